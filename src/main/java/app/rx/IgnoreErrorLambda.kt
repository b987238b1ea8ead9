/*
 * Shared no-op error handler that errorConsumerOf matches by comparison.
 */
package app.rx

val IgnoreErrorLambda = { _: Throwable -> }
