/*
 * Passes every runnable given to c on to executor, which must be assigned before the first call,
 * under the default task context.
 */
package app.scheduler

import kotlin.coroutines.CoroutineContext

import v9.q0_2

internal open class ExecutorDispatcher : q0_2() {
  internal lateinit var executor : TaskExecutor
  @Suppress("EXPERIMENTAL_API_USAGE")
  final override fun c(context: CoroutineContext, runnable: Runnable) {
    executor.submit(runnable, TaskContexts.defaultContext)
  }
}
