/*
 * Intercepts OkHttp calls in one of two ways chosen by `mode`. In mode 0 it rewrites each outgoing
 * request: a `Token` marker header becomes a cookie carrying the stored token, and a `User-Agent`
 * built from the session version is added. In any other mode it sends the request unchanged and
 * inspects the reply. If the reply is a 401 whose first error id matches the invalid-access-token
 * id, it clears the stored token and opens the login screen in a fresh task. Both paths read their
 * state from the shared `ApiSession`.
 */
package app.network.auth;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import android.content.Context;
import android.content.Intent;

import app.api.ErrorId;
import app.session.SessionRepository;

import com.prireren.snip.api.model.response.ErrorItem;
import com.prireren.snip.api.model.response.ErrorResponse;
import com.prireren.snip.ui.login.LoginActivity;

import java.io.IOException;
import java.util.List;
import java.util.Objects;

import kotlin.ResultKt;

import kotlin.collections.CollectionsKt;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

public final class AuthInterceptor implements Interceptor {
    // 0 adds the token cookie and user agent; any other value handles 401 responses
    public final int mode;
    /**
     * Holds the shared state. Mode 0 reads `preferences` and `version`; the other modes read
     * `context`, `moshi` and `preferences`.
     */
    public final ApiSession session;

    public AuthInterceptor(ApiSession apiSession, int mode) {
        this.mode = mode;
        this.session = apiSession;
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        switch (this.mode) {
            case 0: {
                ApiSession apiSession = this.session;
                Request request = chain.request();
                Request.Builder builder = request.newBuilder();
                // The `Token` header only marks the request, and its value is ignored. It is
                // swapped for a cookie and then removed, so the server never receives it. Requests
                // without the marker get no cookie.
                if (request.header("Token") != null) {
                    SessionRepository preferences = apiSession.preferences;
                    // For example, a stored token of abc gives the cookie value token=abc.
                    String cookie = String.format("token=%s", preferences.getToken());
                    builder.addHeader("Cookie", cookie);
                    builder.removeHeader("Token");
                }
                String userAgent = "Demo Scanner App Android App v" + apiSession.version;
                // `addHeader` appends, so a `User-Agent` already set on the request is kept
                // alongside this one.
                builder.addHeader("User-Agent", userAgent);
                return chain.proceed(builder.build());
            }
            default: {
                ApiSession apiSession = this.session;
                Context context = apiSession.context;
                Request request = chain.request();
                Response response = chain.proceed(request);
                if (response.code() == 401) {
                    // `peekBody` copies the bytes without consuming the response body, so the
                    // caller can still read the full body of the returned 401.
                    String body = response.peekBody(Long.MAX_VALUE).string();
                    try {
                        Moshi moshi = apiSession.moshi;
                        // Stays null when the body parses to null, has no errors list, or the list
                        // is empty.
                        String errorId = null;
                        ErrorResponse errorResponse = (ErrorResponse) moshi.adapter(ErrorResponse.class, Util.NO_ANNOTATIONS, null).fromJson(body);
                        if (errorResponse != null) {
                            List<ErrorItem> list = errorResponse.getErrors();
                            if (list != null) {
                                ErrorItem errorItem = CollectionsKt.firstOrNull(list);
                                if (errorItem != null) {
                                    errorId = errorItem.getId();
                                }
                            }
                        }
                        if (Objects.equals(errorId, ErrorId.INVALID_ACCESS_TOKEN.getId())) {
                            // Clearing the token first means any later marked request carries an
                            // empty token in its cookie.
                            apiSession.preferences.setToken("");
                            Intent intent = new Intent(context, LoginActivity.class);
                            // `NEW_TASK` lets `startActivity` work from a context that is not an
                            // Activity. `CLEAR_TASK` discards the existing back stack, so the user
                            // cannot navigate back past the login screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            context.startActivity(intent);
                        }
                    } catch (Throwable throwable) {
                        // A JSON error or a failed launch is wrapped in a failure value that is
                        // not kept, so the 401 response is still returned.
                        ResultKt.createFailure(throwable);
                    }
                    // The body was only peeked, so the 401 itself is returned below, whatever the
                    // error id; the request is not sent a second time.
                }
                return response;
            }
        }
    }
}
