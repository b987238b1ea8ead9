package app.camera.scanner

import com.prireren.snip.api.model.response.SnipResponse
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function

/**
 * Prints error stack traces; the two-argument apply returns the response unchanged, ignoring value.
 */
class PassThroughLogger : Function<Throwable, Unit>, BiFunction<SnipResponse, Int?, SnipResponse> {

    override fun apply(error: Throwable) {
        error.printStackTrace()
    }

    override fun apply(response: SnipResponse, value: Int?) = response

    /**
     * INSTANCE and PASS_THROUGH are two separate objects.
     */
    companion object {
        val INSTANCE = PassThroughLogger()
        val PASS_THROUGH = PassThroughLogger()
    }
}
