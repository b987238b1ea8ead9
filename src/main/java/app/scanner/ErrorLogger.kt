/*
 * Prints a throwable's stack trace and yields Unit in place of an error.
 */
package app.scanner

import io.reactivex.rxjava3.functions.Function

object ErrorLogger : Function<Throwable, Unit> {

    override fun apply(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
