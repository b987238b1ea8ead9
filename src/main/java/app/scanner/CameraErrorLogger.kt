/*
 * Prints the stack trace of any throwable it gets and returns Unit in its place.
 */
package app.scanner

import io.reactivex.rxjava3.functions.Function

object CameraErrorLogger : Function<Throwable, Unit> {

    override fun apply(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
