package com.prireren.snip

import android.app.Application

import a8.d_2

import androidx.lifecycle.t_2

import app.action.MultiActionHandler

import com.bumptech.glide.Glide

import app.holder.b_2

import gb.a_2

import io.reactivex.rxjava3.exceptions.UndeliverableException

import k4.c_2

import org.koin.core.error.KoinApplicationAlreadyStartedException

class MyApplication: Application() {

    override fun onCreate() {
        super.onCreate()

        // Register the global Koin application; only one may be started
        val appDeclaration = MultiActionHandler(this, 1)
        // The null check and assignment share one lock, so two concurrent starts can't both pass;
        // the second throws.
        synchronized(a_2.a) {
            val koinApplication = b_2()
            if (a_2.b != null) {
                throw KoinApplicationAlreadyStartedException("A Koin Application has already been started")
            }
            a_2.b = koinApplication.a
            appDeclaration.invoke(koinApplication)
            koinApplication.a.a()
        }

        c_2.a().c()

        q8.a_2.a = UndeliverableErrorHandler

        val watchdog = d3.c_2()
        watchdog.g = null
        watchdog.b = x5.a_2()
        watchdog.start()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // Passes the same trim level on to Glide.
        Glide.a(applicationContext).onTrimMemory(level)
    }

    object UndeliverableErrorHandler : d_2<Throwable> {
        /**
         * Only an UndeliverableException whose non-null cause passes t_2.j is forwarded;
         * everything else is dropped silently.
         */
        override fun accept(exception: Throwable) {
            if (exception is UndeliverableException) {
                val cause = exception.cause
                if (cause != null && t_2.j(cause)) {
                    c_2.a().b(exception)
                }
            }
        }
    }
}
