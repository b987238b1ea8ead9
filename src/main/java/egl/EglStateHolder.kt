/*
 * Holds an EGL display, context and optional config, and tears them down in release, which
 * finalize also calls.
 */
package egl

import android.opengl.EGL14
import com.otaliastudios.opengl.internal.EGL_NO_CONTEXT
import com.otaliastudios.opengl.internal.EGL_NO_DISPLAY
import com.otaliastudios.opengl.internal.EGL_NO_SURFACE
import com.otaliastudios.opengl.internal.EglConfig
import com.otaliastudios.opengl.internal.EglContext
import com.otaliastudios.opengl.internal.EglDisplay

class EglStateHolder {
    lateinit var display: EglDisplay
    lateinit var context: EglContext
    var config: EglConfig? = null

    fun release() {
        if (display !== EGL_NO_DISPLAY) {
            // The order matters: unbind the current surfaces and context, destroy the context,
            // free this thread's EGL state, then terminate the display.
            EGL14.eglMakeCurrent(display.native, EGL_NO_SURFACE.native, EGL_NO_SURFACE.native, EGL_NO_CONTEXT.native)
            EGL14.eglDestroyContext(display.native, context.native)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(display.native)
        }

        // Resetting to the no-display marker makes any later release call skip the EGL teardown.
        display = EGL_NO_DISPLAY
        context = EGL_NO_CONTEXT
        config = null
    }

    protected fun finalize() {
        release()
    }
}
