/*
 * Opens the exchange for a call inside an OkHttp interceptor chain. It checks that the call still
 * expects exchanges and has no open request or response body, then takes a connection from the
 * call's exchange finder. It builds an HTTP/2 or HTTP/1 codec and records the resulting Exchange
 * on the call. Finally it hands the request to the next interceptor on a chain copy that carries
 * that exchange.
 */
package net.alvalix

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.ExchangeCodec
import okhttp3.internal.http.RealInterceptorChain
import okhttp3.internal.http1.Http1ExchangeCodec
import okhttp3.internal.http2.Http2ExchangeCodec
import java.io.IOException
import java.util.concurrent.TimeUnit

object ConnectInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val call = realChain.call

        // These state checks take the call's lock, the same lock used further down when both
        // bodies are marked open.
        synchronized(call) {
            check(call.expectMoreExchanges) { "released" }
            check(!call.responseBodyOpen)
            check(!call.requestBodyOpen)
        }
        val finder = call.exchangeFinder!!
        val connection = finder.a()

        val client = call.client
        val socket = connection.socket!!
        val source = connection.source!!
        val sink = connection.sink!!
        val http2Connection = connection.http2Connection
        // HTTP/2 connections get their own codec; otherwise apply the chain's timeouts for HTTP/1.
        val exchangeCodec: ExchangeCodec = if (http2Connection != null) {
            Http2ExchangeCodec(client, connection, realChain, http2Connection)
        } else {
            val duration = realChain.readTimeoutMillis
            socket.soTimeout = duration
            source.timeout().timeout(duration.toLong(), TimeUnit.MILLISECONDS)
            sink.timeout().timeout(
                realChain.writeTimeoutMillis.toLong(),
                TimeUnit.MILLISECONDS
            )
            Http1ExchangeCodec(client, connection, source, sink)
        }

        val exchange = Exchange(
            call,
            call.eventListener,
            finder,
            exchangeCodec
        )

        call.interceptorScopedExchange = exchange
        call.exchange = exchange

        // Both body flags are set before proceeding, so another pass through this interceptor for
        // the same call fails the checks above.
        synchronized(call) {
            call.requestBodyOpen = true
            call.responseBodyOpen = true
        }

        // A call canceled while the connection was being set up throws here instead of proceeding
        // with the request.
        if (call.canceled) {
            throw IOException("Canceled")
        }

        return realChain.copy(
            exchange = exchange
        ).proceed(realChain.request)
    }
}
