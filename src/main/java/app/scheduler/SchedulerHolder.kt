/*
 * Single-instance object inheriting all its behavior from g_2, with no members of its own.
 */
package app.scheduler

import androidx.datastore.preferences.protobuf.g_2

object SchedulerHolder : g_2()
