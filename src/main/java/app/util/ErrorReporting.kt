package app.util

import java.io.IOException
import retrofit2.HttpException

/**
 * Whether an error is worth a crash report: connection failures and the server's own HTTP
 * answers are expected in use, so they are not reported.
 */
val Throwable.shouldReport: Boolean
    get() = this !is IOException && this !is HttpException
