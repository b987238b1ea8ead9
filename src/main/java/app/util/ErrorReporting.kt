package app.util

import retrofit2.HttpException
import java.io.IOException

/** Failed connections and error answers of the server are expected; any other error is reported. */
val Throwable.shouldReport: Boolean
    get() = !(this is IOException || this is HttpException)
