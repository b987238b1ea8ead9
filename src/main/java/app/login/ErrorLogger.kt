/*
 * Reactive error consumer that prints each received throwable's stack trace.
 */
package app.login

import io.reactivex.rxjava3.functions.Consumer

object ErrorLogger : Consumer<Throwable> {

    override fun accept(t: Throwable) = t.printStackTrace()
}
