/*
 * Each property is delegated to a PreferenceProperty built from the shared "session" preferences,
 * a key and a default. Reads and writes therefore go through that file rather than through fields.
 */
package app.session

import android.content.Context
import app.prefs.PreferenceProperty

/**
 * The signed-in session and the app's small stored choices, each one SharedPreferences entry.
 */
class SessionRepository(context: Context) {

    /**
     * MODE_PRIVATE limits the file to this app. The platform returns one shared instance per name,
     * so every repository on a context sees the same values.
     */
    private val preferences = context.getSharedPreferences("session", Context.MODE_PRIVATE)

    /** The login token; empty when signed out. */
    var token: String by PreferenceProperty(preferences, "token", "")

    /**
     * Written by LoginLoadingConsumer when a login subscription starts.
     */
    var email: String by PreferenceProperty(preferences, "email", "")

    /** Made once on first start (SessionIdProvider). */
    var installId: String by PreferenceProperty(preferences, "installId", "")

    /** Names of the one-time events already sent (INSTALL, INITIAL_LOGIN). */
    var sentEvents: Set<String> by PreferenceProperty(preferences, "sentEvents", HashSet<String>())

    /** The paper chosen on the drawing screen: 0 plain, 1 grid, 2 ruled. */
    var drawingMode: Int by PreferenceProperty(preferences, "drawingMode", 0)

    /** Whether photos left from an unfinished PDF are offered back. */
    var restorePhotos: Boolean by PreferenceProperty(preferences, "restorePhotos", false)

    var pdfPasteFailed: Boolean by PreferenceProperty(preferences, "pdfPasteFailed", false)

    /** The web app's snip configuration (JSON), delimiters included. */
    var delimiters: String by PreferenceProperty(preferences, "delimiters", "")
}
