package egl

import android.opengl.EGL14
import eglwrappers.EglConfig
import eglwrappers.EglContext
import eglwrappers.EglDefaults
import eglwrappers.EglDisplay

class EglStateHolder {
    lateinit var display: EglDisplay
    lateinit var context: EglContext
    var config: EglConfig? = null

    /**
     * Calling this again skips the EGL calls, because display is then NO_DISPLAY.
     */
    fun release() {
        if (display !== EglDefaults.NO_DISPLAY) {
            // The context is detached from this thread first, so destroying it is not deferred
            // while it is still current.
            EGL14.eglMakeCurrent(display.raw, EglDefaults.NO_SURFACE.raw, EglDefaults.NO_SURFACE.raw, EglDefaults.NO_CONTEXT.raw)
            EGL14.eglDestroyContext(display.raw, context.raw)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(display.raw)
        }

        display = EglDefaults.NO_DISPLAY
        context = EglDefaults.NO_CONTEXT
        config = null
    }

    /**
     * Fallback for a holder that is collected without release() having been called.
     */
    protected fun finalize() {
        release()
    }
}
