package app.scheduler

import v9.c0_2

internal class RunnableTask(
  @JvmField val block: Runnable,
  timeNanos: Long,
  context: TaskContext,
): ScheduledTask(timeNanos, context) {
  /**
   * If the block throws, the finally step still runs and the exception then propagates.
   */
  override fun run() {
    try {
      block.run()
    } finally {
      // Fails if the context was cleared while the block ran
      context.javaClass
    }
  }
  override fun toString(): String = "Task[${block::class.java.simpleName}@${c0_2.b(block)}, $timeNanos, $context]"
}
