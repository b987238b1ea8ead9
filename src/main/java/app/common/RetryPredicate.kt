/*
 * Counts failures and allows another run while the count stays under three.
 */
package app.common

import io.reactivex.rxjava3.functions.Predicate

/** Lets a failed call run again, up to MAX_ATTEMPTS in all; attempts counts the runs so far. */
class RetryPredicate(private var attempts: Int) : Predicate<Throwable> {
    /**
     * Starting from 0, the first and second failures return true and the third returns false, so
     * the call runs three times; the count stays in the instance.
     */
    override fun test(error: Throwable): Boolean = ++attempts < MAX_ATTEMPTS

    companion object {
        const val MAX_ATTEMPTS = 3
    }
}
