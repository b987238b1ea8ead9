/*
 * Error consumer whose only action is printing the stack trace.
 */
package app.auth

import io.reactivex.rxjava3.functions.Consumer

object ErrorPrintConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.printStackTrace()
    }
}
