package app.camera.scanner

import com.prireren.snip.api.model.response.SnipResponse

/**
 * Prints error stack traces; f returns the response unchanged, ignoring value.
 */
class PassThroughLogger : b3.e_2<Throwable, Unit>, b3.b_2<SnipResponse, Int?, SnipResponse> {

    override fun a(error: Throwable) {
        error.printStackTrace()
    }

    override fun f(response: SnipResponse, value: Int?) = response

    /**
     * INSTANCE and PASS_THROUGH are two separate objects.
     */
    companion object {
        val INSTANCE = PassThroughLogger()
        val PASS_THROUGH = PassThroughLogger()
    }
}
