package app.camera.scanner

import io.reactivex.rxjava3.functions.Function

/**
 * Rx function that prints each throwable's stack trace.
 */
object StackTracePrinter : Function<Throwable, Unit> {
    override fun apply(error: Throwable) {
        error.printStackTrace()
    }
}
