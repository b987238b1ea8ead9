package app.network.auth;

import http.HttpRequest;
import http.HttpResponse;
import http.RequestInterceptor;

import pipeline.RequestChain;

import android.content.Context;
import android.content.Intent;

import prefs.Preferences;

import com.prireren.snip.api.model.response.ErrorItem;
import com.prireren.snip.api.model.response.ErrorResponse;
import com.prireren.snip.ui.login.LoginActivity;

import errors.ErrorCode;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import result.Failures;
import result.UnitValue;

import collections.Lists;

import json.JsonMapper;
import jsonutil.JsonDefaults;

public final class AuthInterceptor implements RequestInterceptor {
    // 0 adds the token cookie and user agent; any other value handles 401 responses
    public final int mode;
    public final ApiSession session;

    public AuthInterceptor(ApiSession apiSession, int mode) {
        this.mode = mode;
        this.session = apiSession;
    }

    @Override
    public final HttpResponse intercept(RequestChain chain) {
        switch (this.mode) {
            // A "Token" header only marks the request: it is swapped for a Cookie carrying the
            // stored token and is never sent itself. Requests without it get no cookie here.
            case 0: {
                ApiSession apiSession = this.session;
                HttpRequest request = chain.request;
                HttpRequest.Builder builder = request.newBuilder();
                if (request.headers.get("Token") != null) {
                    Preferences preferences = apiSession.preferences;
                    String cookie = String.format("token=%s", Arrays.copyOf(new Object[]{(String) preferences.tokenDelegate.getValue(preferences, Preferences.properties[0])}, 1));
                    builder.headers.add("Cookie", cookie);
                    builder.headers.remove("Token");
                }
                // Every request in this mode gets the User-Agent, whether or not it carries the
                // token.
                String userAgent = "Demo Scanner App Android App v" + apiSession.version;
                builder.headers.add("User-Agent", userAgent);
                return chain.proceed(new HttpRequest(builder));
            }
            default: {
                ApiSession apiSession = this.session;
                Context context = apiSession.context;
                HttpRequest request = chain.request;
                // The request is sent first; only a 401 response is looked at.
                HttpResponse response = chain.proceed(request);
                if (response.code == 401) {
                    String body = response.body.string();
                    try {
                        JsonMapper jsonMapper = apiSession.jsonMapper;
                        String errorId = null;
                        // The error id comes from the first entry of errors. A null parse result,
                        // a missing list or an empty list leaves it null, so no logout happens.
                        ErrorResponse errorResponse = (ErrorResponse) jsonMapper.adapter(ErrorResponse.class, JsonDefaults.NO_ANNOTATIONS, null).fromJson(body);
                        if (errorResponse != null) {
                            List<ErrorItem> list = errorResponse.errors;
                            if (list != null) {
                                ErrorItem errorItem = (ErrorItem) Lists.firstOrNull(list);
                                if (errorItem != null) {
                                    errorId = errorItem.id;
                                }
                            }
                        }
                        // Only an invalid-access-token error clears the stored token and opens
                        // login as a fresh task; other 401s keep the token.
                        if (Objects.equals(errorId, ErrorCode.INVALID_ACCESS_TOKEN.value())) {
                            apiSession.preferences.setToken("");
                            Intent intent = new Intent(context, LoginActivity.class);
                            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                            intent.setFlags(268468224);
                            context.startActivity(intent);
                        }
                        UnitValue unit = UnitValue.INSTANCE;
                    } catch (Throwable throwable) {
                        Failures.create(throwable);
                    }
                    // Any 401 is sent once more with the same request, whatever the error id, and
                    // that second response is returned as is.
                    return chain.proceed(request);
                }
                return response;
            }
        }
    }
}
