/*
 * Shared no-op value handler that consumerOf maps to an empty consumer.
 */
package app.rx

val IgnoreValueLambda = { _: Any -> }
