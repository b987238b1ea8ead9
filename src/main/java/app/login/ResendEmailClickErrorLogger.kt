/*
 * A stateless singleton, so every subscription that uses it shares one instance.
 */
package app.login

import io.reactivex.rxjava3.functions.Consumer

/**
 * Prints the trace and swallows the error; the stream gets nothing else.
 */
object ResendEmailClickErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        t.printStackTrace()
    }
}
