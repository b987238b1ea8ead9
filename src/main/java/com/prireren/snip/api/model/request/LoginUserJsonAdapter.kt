/*
 * Converts LoginUser to and from a JSON object with the required string keys email and password.
 * Reading stores each value in a nullable local and skips other keys, then throws after the
 * closing brace if either key was never seen. Writing emits both keys in that order.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LoginUserJsonAdapter(moshi: Moshi) : JsonAdapter<LoginUser>() {

    private val options = JsonReader.Options.of("email", "password")

    /**
     * One adapter serves both fields; the "email" name only labels the lookup.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "email")

    override fun fromJson(reader: JsonReader): LoginUser {
        var email: String? = null
        var password: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
                // A JSON null for either key throws at once instead of falling through to the
                // missing-property check.
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password", "password", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        if (email == null) throw Util.missingProperty("email", "email", reader)
        if (password == null) throw Util.missingProperty("password", "password", reader)

        return LoginUser(email = email, password = password)
    }

    /**
     * Passing null throws, so callers that may hold null need the nullSafe wrapper named in the
     * message.
     */
    override fun toJson(writer: JsonWriter, value: LoginUser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginUser)"
}
