/*
 * Fetches a remote resource as an InputStream. f turns the stored url and headers into a request,
 * keeps the data callback and starts a call from the factory, passing this object as the handler
 * whose c (response) and d (IOException) methods pass the outcome on to that callback. b closes
 * the stream and response kept by c and drops the callback, and cancel stops the call started in
 * f. The call, callback, response and stream fields are shared by these methods, so f has to run
 * first for the others to have anything to act on.
 */
package app.fetch;

import android.util.Log;

import b0.f_2;

import b3.c_2;

import com.bumptech.glide.j_2;
import com.bumptech.glide.load.HttpException;
import com.bumptech.glide.load.data.d_2;

import ga.a0_2;
import ga.e0_2;
import ga.e_2;
import ga.g0_2;
import ga.u_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import k9.h;

import l2.i_2;

import s9.m_2;

public final class OkHttpFetcher implements d_2<InputStream>, e_2 {
    public final ga.d_2.a_2 callFactory;
    /**
     * Volatile so that cancel, possibly running on another thread, sees the call assigned in f.
     */
    public volatile ga.d_2 call;
    public d_2.a_2<? super InputStream> callback;
    public c_2 responseBody;
    public g0_2 response;
    public final i_2 request;

    public OkHttpFetcher(ga.d_2.a_2 callFactory, i_2 url) {
        this.callFactory = callFactory;
        this.request = url;
    }

    @Override // com.bumptech.glide.load.data.d_2
    public final Class<InputStream> a() {
        return InputStream.class;
    }

    @Override // com.bumptech.glide.load.data.d_2
    public final void b() {
        // A failure to close the stream is swallowed, so the response is still closed and the
        // callback still cleared below.
        try {
            InputStream inputStream = this.responseBody;
            if (inputStream != null) {
                inputStream.close();
            }
        } catch (IOException ignored) {
        }
        // The response is closed after its stream, and only when c stored one.
        g0_2 body = this.response;
        if (body != null) {
            body.close();
        }
        this.callback = null;
    }

    @Override // ga.e_2
    public final void c(e0_2 result) {
        g0_2 body = result.h_2;
        // The response is kept before the success check, so b can close it whether the stream was
        // delivered or an error was.
        this.response = body;
        if (result.q) {
            f_2.e(body, "Argument must not be null");
            // The body's length goes with its stream into the wrapper that becomes responseBody
            // and is handed to the callback.
            long contentLength = body.a();
            c_2 stream = new c_2(this.response.g().X(), contentLength);
            this.responseBody = stream;
            this.callback.d(stream);
            return;
        }
        // When the success flag is false, no stream is kept, so a later b only closes the
        // response.
        this.callback.c(new HttpException(result.d, result.e, null));
    }

    @Override // com.bumptech.glide.load.data.d_2
    public final void cancel() {
        // Copying the volatile field to a local makes the null check and the cancel act on the
        // same call.
        ga.d_2 currentCall = this.call;
        if (currentCall != null) {
            currentCall.cancel();
        }
    }

    @Override // ga.e_2
    public final void d(IOException iOException) {
        // Level 3 is Log.DEBUG; the exception reaches the callback whether or not it is logged.
        if (Log.isLoggable("OkHttpFetcher", 3)) {
            Log.d("OkHttpFetcher", "OkHttp failed to obtain result", iOException);
        }
        this.callback.c(iOException);
    }

    @Override // com.bumptech.glide.load.data.d_2
    public final f2.a_2 e() {
        return f2.a_2.REMOTE;
    }

    @Override // com.bumptech.glide.load.data.d_2
    public final void f(j_2 priority, d_2.a_2<? super InputStream> dataCallback) {
        String substring;
        a0_2.a_2 requestBuilder = new a0_2.a_2();
        String d = this.request.d();
        h.f(d, "url");
        // Map WebSocket schemes to their HTTP equivalents
        if (m_2.x(d, "ws:", true)) {
            substring = d.substring(3);
            h.e(substring, "substring(...)");
            d = "http:".concat(substring);
        } else if (m_2.x(d, "wss:", true)) {
            substring = d.substring(4);
            h.e(substring, "substring(...)");
            d = "https:".concat(substring);
        }
        h.f(d, "<this>");
        u_2.a_2 urlBuilder = new u_2.a_2();
        urlBuilder.c(null, d);
        requestBuilder.a = urlBuilder.a();
        // Each name/value entry from the request's map is added to the builder's headers.
        for (Map.Entry entry : this.request.b.a().entrySet()) {
            String str = (String) entry.getKey();
            String str2 = (String) entry.getValue();
            h.f(str, "name");
            h.f(str2, "value");
            requestBuilder.c.a(str, str2);
        }
        a0_2 okRequest = new a0_2(requestBuilder);
        // The callback is stored before the call starts because c and d read it when the outcome
        // arrives.
        this.callback = dataCallback;
        this.call = this.callFactory.a(okRequest);
        this.call.m(this);
    }
}
