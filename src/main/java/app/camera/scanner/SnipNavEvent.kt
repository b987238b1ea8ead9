/*
 * Closed set of navigation events; ReviewApp follows five confident responses.
 */
package app.camera.scanner

sealed interface SnipNavEvent {
    data object Empty : SnipNavEvent
    data object ReviewApp : SnipNavEvent
}
