/*
 * Closed set of UI events; JsFunctionCall carries a JSON snip response.
 */
package app.camera.scanner

sealed interface SnipUiEvent {
    data object Empty : SnipUiEvent
    data class JsFunctionCall(val data: String) : SnipUiEvent
}
