package app.network

import app.api.getError
import retrofit2.HttpException

/** The message of the error body's first entry, or null. */
fun HttpException.httpError(): String? = getError()?.message
