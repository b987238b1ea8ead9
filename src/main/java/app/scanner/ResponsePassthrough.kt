package app.scanner

import com.prireren.snip.api.model.response.SnipResponse
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Passes [SnipResponse] from backend through, ignoring the second value.
 */
object ResponsePassthrough : BiFunction<SnipResponse, Unit, SnipResponse> {
    /**
     * The response is returned unchanged, and the Unit value only sets when the result is
     * emitted.
     */
    override fun apply(response: SnipResponse, finishedScanEvent: Unit) = response
}
