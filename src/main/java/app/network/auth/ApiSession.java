/*
 * An immutable holder of four dependencies, set once in the constructor and read through public
 * final fields. It has no behaviour of its own, so everyone who holds one instance sees the same
 * values.
 */
package app.network.auth;

import android.content.Context;

import app.session.SessionRepository;

import com.squareup.moshi.Moshi;

/** What both AuthInterceptor modes share: the stored session, the version name, the context and Moshi. */
public final class ApiSession {
    public final Context context;
    public final Moshi moshi;
    public final SessionRepository preferences;
    public final String version;

    public ApiSession(Context context, Moshi moshi, SessionRepository preferences, String version) {
        this.context = context;
        this.moshi = moshi;
        this.preferences = preferences;
        this.version = version;
    }
}
