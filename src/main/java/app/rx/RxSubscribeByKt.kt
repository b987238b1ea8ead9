package app.rx

import java.util.Objects

fun <T : Any> Z2.j_2<T>.subscribeSingleBy(
    onError: (Throwable) -> Unit,
    onSuccess: (T) -> Unit
): e3.d_2 = e(consumerOf(onSuccess), errorConsumerOf(onError))

/**
 * The default IgnoreErrorLambda maps to d3.a_2.e instead of being wrapped.
 */
fun <T : Any> Z2.c_2<T>.subscribeObservableBy(
    onError: (Throwable) -> Unit = IgnoreErrorLambda,
    onNext: (T) -> Unit
): j3.c_2<T> {
    val onNextConsumer = Objects.requireNonNull(consumerOf(onNext), "onNext is null")
    val onErrorConsumer = Objects.requireNonNull(errorConsumerOf(onError), "onError is null")
    val onCompleteAction = d3.a_2.c
    // The observer itself is returned so the caller keeps a handle to this subscription.
    val observer = j3.c_2<T>(onNextConsumer, onErrorConsumer, onCompleteAction, f3.f_2.INSTANCE)
    e(observer)
    return observer
}

fun <T : Any> g3.a_2<T>.subscribeCompletableBy(
    onError: (Throwable) -> Unit,
    onSuccess: (T) -> Unit
) {
    c(consumerOf(onSuccess), errorConsumerOf(onError), d3.a_2.c)
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> consumerOf(onNext: ((T) -> Unit)?): b3.d_2<T>? = when (onNext) {
    // The match uses lambda identity, so only this exact instance is swapped; any other empty
    // lambda is wrapped.
    IgnoreValueLambda -> d3.a_2.d as b3.d_2<T>
    // Null passes through, so requireNonNull in subscribeObservableBy fails with its message.
    null -> null
    else -> ConsumerAdapter(onNext)
}

fun errorConsumerOf(onNext: ((Throwable) -> Unit)?): b3.d_2<Throwable>? = when (onNext) {
    IgnoreErrorLambda -> d3.a_2.e
    null -> null
    else -> ConsumerAdapter(onNext)
}
