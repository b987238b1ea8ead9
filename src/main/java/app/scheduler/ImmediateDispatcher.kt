package app.scheduler

import a9.h

import v9.v_2

internal object ImmediateDispatcher : v_2() {
  /**
   * Uses the executor held by SharedDispatcher.instance, tagged immediateContext rather than
   * defaultContext.
   */
  override fun c(context: h, runnable: Runnable) {
    SharedDispatcher.instance.executor.submit(runnable, TaskContexts.immediateContext)
  }
}
