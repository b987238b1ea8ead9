/*
 * Enum of the two tracked events, install and initial login.
 */
package app.events

/**
 * The one-time events sent through EventApi; value is the event's name on the server and its key
 * in SessionRepository.sentEvents.
 */
enum class EventType(val value: String) {
    INSTALL("install"),
    INITIAL_LOGIN("initial_login"),
}
