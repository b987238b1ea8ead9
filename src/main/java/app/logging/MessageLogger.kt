/*
 * Sends each HTTP logging interceptor line to OkHttp's platform log at INFO level.
 */
package app.logging

import okhttp3.internal.platform.Platform
import okhttp3.logging.HttpLoggingInterceptor

class MessageLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        Platform.get().log(message, Platform.INFO, null)
    }
}
