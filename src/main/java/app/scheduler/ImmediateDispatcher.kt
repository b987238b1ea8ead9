/*
 * Sends each runnable given to c to the shared instance's executor, tagged with the immediate task
 * context.
 */
package app.scheduler

import kotlin.coroutines.CoroutineContext

import v9.v_2

internal object ImmediateDispatcher : v_2() {
  override fun c(context: CoroutineContext, runnable: Runnable) {
    SharedDispatcher.instance.executor.submit(runnable, TaskContexts.immediateContext)
  }
}
