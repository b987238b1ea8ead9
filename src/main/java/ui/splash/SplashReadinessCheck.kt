/*
 * Readiness test that the splash pre-draw listeners cast the stored condition to.
 */
package ui.splash

interface SplashReadinessCheck {

    fun isReady(): Boolean
}
