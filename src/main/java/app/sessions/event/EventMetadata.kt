/*
 * Carries a session id, a Long timestamp and custom string key-value pairs.
 */
package app.sessions.event

data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String>
)
