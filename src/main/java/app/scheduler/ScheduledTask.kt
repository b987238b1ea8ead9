/*
 * Base runnable holding a mutable nanosecond time and a task context, both defaulted.
 */
package app.scheduler

internal abstract class ScheduledTask(@JvmField var timeNanos: Long = 0, @JvmField var context: TaskContext = TaskContexts.defaultContext) : Runnable
