/*
 * Adapts Kotlin lambdas into RxJava consumers and subscribes with them. consumerOf and
 * errorConsumerOf map the shared ignore lambdas to RxJava's built-in empty consumer and
 * missing-error handler. They pass null through and wrap any other lambda in ConsumerAdapter. The
 * subscribe helpers then hand the results to the subscribe calls.
 */
package app.rx

import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.operators.flowable.FlowableInternalHelper
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber
import java.util.Objects

fun <T : Any> Single<T>.subscribeSingleBy(
    onError: (Throwable) -> Unit,
    onSuccess: (T) -> Unit
): Disposable = subscribe(consumerOf(onSuccess), errorConsumerOf(onError))

/**
 * The default IgnoreErrorLambda maps to Functions.ON_ERROR_MISSING instead of being wrapped.
 */
fun <T : Any> Flowable<T>.subscribeFlowableBy(
    onError: (Throwable) -> Unit = IgnoreErrorLambda,
    onNext: (T) -> Unit
): LambdaSubscriber<T> {
    val onNextConsumer = Objects.requireNonNull(consumerOf(onNext), "onNext is null")
    val onErrorConsumer = Objects.requireNonNull(errorConsumerOf(onError), "onError is null")
    val onCompleteAction = Functions.EMPTY_ACTION
    // On subscription this requests an unbounded number of items and does nothing on completion.
    // The returned subscriber can be disposed to cancel.
    val observer = LambdaSubscriber<T>(onNextConsumer, onErrorConsumer, onCompleteAction, FlowableInternalHelper.RequestMax.INSTANCE)
    subscribe(observer)
    return observer
}

fun <T : Any> g3.a_2<T>.subscribeCompletableBy(
    onError: (Throwable) -> Unit,
    onSuccess: (T) -> Unit
) {
    // Passes the success and error consumers, plus a no-op completion action, to c.
    c(consumerOf(onSuccess), errorConsumerOf(onError), Functions.EMPTY_ACTION)
}

@Suppress("UNCHECKED_CAST")
fun <T : Any> consumerOf(onNext: ((T) -> Unit)?): Consumer<T>? = when (onNext) {
    IgnoreValueLambda -> Functions.emptyConsumer<T>()
    // Null passes through, so requireNonNull in subscribeFlowableBy fails with its message.
    null -> null
    else -> ConsumerAdapter(onNext)
}

fun errorConsumerOf(onNext: ((Throwable) -> Unit)?): Consumer<Throwable>? = when (onNext) {
    // The missing-error handler does not swallow errors; RxJava reports them through its global
    // error hook instead of dropping them.
    IgnoreErrorLambda -> Functions.ON_ERROR_MISSING
    null -> null
    else -> ConsumerAdapter(onNext)
}
