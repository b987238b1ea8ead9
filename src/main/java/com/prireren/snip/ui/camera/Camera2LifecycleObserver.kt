/*
 * Turns three lifecycle callbacks into camera work for the controller's cameraView. onCreate,
 * onResume and onDestroy each wrap a new CameraTask in i_2, combine it with r3.a_2.a through t_2,
 * attach a logger through o_2, and start it by calling c with the same three d3.a_2 values. Apart
 * from the task code, only the logger differs between the three calls. onDestroy is the last
 * callback this observer receives.
 */
package com.prireren.snip.ui.camera

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import g3.i_2
import g3.o_2
import g3.t_2
import app.camera.scanner.CameraController
import app.camera.scanner.CameraTask
import app.camera.scanner.ErrorLogConsumer
import app.camera.scanner.PassThroughLogger
import app.camera.scanner.StackTraceLogger
import java.util.Objects

/**
 * Drives the camera view from lifecycle events. Create, resume and destroy each schedule a
 * CameraTask with codes 1, 0 and 2. Start, stop and pause do nothing.
 */
class Camera2LifecycleObserver(
    private val presenter: CameraController,
    private val fragmentContract: LifecycleOwner
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        val source = i_2(CameraTask(presenter.cameraView, 2))
        val scheduler = r3.a_2.a
        // Fails fast with a NullPointerException carrying "scheduler is null".
        Objects.requireNonNull(scheduler, "scheduler is null")
        // Destroy uses PassThroughLogger, while create uses ErrorLogConsumer and resume uses
        // StackTraceLogger.
        o_2(t_2(source, scheduler), PassThroughLogger)
            .c(d3.a_2.d, d3.a_2.e, d3.a_2.c)
        // Detaches only after the destroy task is scheduled, so this observer gets no further
        // callbacks.
        fragmentContract.lifecycle.removeObserver(this)
    }

    override fun onCreate(owner: LifecycleOwner) {
        val source = i_2(CameraTask(presenter.cameraView, 1))
        val scheduler = r3.a_2.a
        Objects.requireNonNull(scheduler, "scheduler is null")
        o_2(t_2(source, scheduler), ErrorLogConsumer)
            .c(d3.a_2.d, d3.a_2.e, d3.a_2.c)
    }


    /**
     * These three keep the empty defaults of DefaultLifecycleObserver.
     */
    override fun onStop(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {
        val source = i_2(CameraTask(presenter.cameraView, 0))
        val scheduler = r3.a_2.a
        Objects.requireNonNull(scheduler, "scheduler is null")
        o_2(t_2(source, scheduler), StackTraceLogger)
            .c(d3.a_2.d, d3.a_2.e, d3.a_2.c)
    }

}
