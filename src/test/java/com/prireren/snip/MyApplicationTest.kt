/*
 * Checks that starting the app leaves Koin able to resolve UserApi. It also checks that, of two
 * errors handed to RxJavaPlugins, only the RuntimeException and not the IOException ends up in the
 * Crashlytics report list. stopKoin after each test lets the next test's application start Koin
 * afresh.
 */
package com.prireren.snip

import app.api.UserApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyApplicationTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun startLoadsTheModulesAndReportsOnlyReportableUndeliverableErrors() {
        // The network module is loaded: the API resolves with its settings, session and version.
        GlobalContext.get().get<UserApi>()

        val reports = FirebaseCrashlytics.getInstance().reports
        // The Crashlytics instance is a singleton shared across tests, so reports left by earlier
        // tests are dropped first.
        reports.clear()
        // Both arrive wrapped in UndeliverableException; a connection failure is expected in use.
        RxJavaPlugins.onError(IOException("offline"))
        RxJavaPlugins.onError(RuntimeException("broken"))
        // (The ANR watchdogs of earlier tests may report too; only the Rx errors are looked at.)
        assertEquals(listOf("broken"), reports.filterIsInstance<UndeliverableException>().map { it.cause?.message })
    }
}
