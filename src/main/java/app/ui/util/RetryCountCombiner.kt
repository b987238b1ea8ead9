/*
 * Combines an error and a retry count by ignoring the error and returning the count.
 */
package app.ui.util

import io.reactivex.rxjava3.functions.BiFunction

object RetryCountCombiner : BiFunction<Throwable, Int, Int> {
    override fun apply(error: Throwable, retryCount: Int) = retryCount
}
