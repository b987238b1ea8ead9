/*
 * Binds p_2 to ScheduledTask values and adds no members of its own.
 */
package app.scheduler

import aa.p_2

internal class SchedulerThreadLocal : p_2<ScheduledTask>()
