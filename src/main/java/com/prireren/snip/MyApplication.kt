package com.prireren.snip

import android.app.Application

import app.action.MultiActionHandler

import app.util.shouldReport

import com.bumptech.glide.Glide

import com.github.anrwatchdog.ANRError
import com.github.anrwatchdog.ANRWatchDog

import com.google.firebase.crashlytics.FirebaseCrashlytics

import io.reactivex.rxjava3.exceptions.UndeliverableException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.plugins.RxJavaPlugins

import org.koin.core.context.startKoin

class MyApplication: Application() {

    override fun onCreate() {
        super.onCreate()

        // Register the global Koin application; only one may be started
        val appDeclaration = MultiActionHandler(this, 1)
        // A second start throws KoinApplicationAlreadyStartedException.
        startKoin(appDeclaration)

        FirebaseCrashlytics.getInstance().sendUnsentReports()

        RxJavaPlugins.setErrorHandler(UndeliverableErrorHandler)

        val watchdog = ANRWatchDog()
        watchdog.setReportMainThreadOnly()
        watchdog.setANRListener(AnrReporter)
        watchdog.start()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the same trim level on to Glide.
        Glide.get(applicationContext).onTrimMemory(level)
    }

    object UndeliverableErrorHandler : Consumer<Throwable> {
        /**
         * Only an UndeliverableException whose non-null cause passes shouldReport is forwarded;
         * everything else is dropped silently.
         */
        override fun accept(exception: Throwable) {
            if (exception is UndeliverableException) {
                val cause = exception.cause
                if (cause != null && cause.shouldReport) {
                    FirebaseCrashlytics.getInstance().recordException(exception)
                }
            }
        }
    }

    /** A main thread blocked past the watchdog's timeout is reported as a non-fatal error. */
    object AnrReporter : ANRWatchDog.ANRListener {
        override fun onAppNotResponding(error: ANRError) {
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }
}
