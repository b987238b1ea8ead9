/*
 * Converts a JSON object with token, message and mfa_method keys to LoginResponse and back.
 * fromJson collects the three strings, skips unknown keys and rejects explicit nulls. It requires
 * token and message, and lets an absent mfa_method take the class default by calling the
 * reflective default-arguments constructor with a bitmask. That constructor is looked up once and
 * kept in constructorRef. toJson always writes all three keys, in a fixed order.
 */
package com.prireren.snip.api.model.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginResponseJsonAdapter (moshi: Moshi) : JsonAdapter<LoginResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("token", "message", "mfa_method")

    /**
     * One String adapter is shared by all three keys.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "token")

    @Volatile
    private var constructorRef: Constructor<LoginResponse>? = null

    override fun fromJson(reader: JsonReader): LoginResponse {
        reader.beginObject()
        var token: String? = null
        var message: String? = null
        var mfaMethod: String? = null

        // Mask for constructor
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    token = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("token", "token", reader)
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                }
                2 -> {
                    mfaMethod = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mfaMethod", "mfa_method", reader)
                    // Bit 2 stands for mfaMethod, the third parameter, and -1 with that bit
                    // cleared is -5. Only this parameter has a default, so the token and message
                    // branches leave the mask alone.
                    mask0 = -5
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This branch is reached only when mfa_method was read, so mfaMethod is non-null. The
        // ordinary constructor can be used once the two required strings are checked.
        if (mask0 == -5) {
            // All parameters
            if (token == null) {
                throw Util.missingProperty("token", "token", reader)
            }
            if (message == null) {
                throw Util.missingProperty("message", "message", reader)
            }

            return LoginResponse(
                token = token,
                message = message,
                mfaMethod = mfaMethod!!
            )
        }
        // For example, {"token":"t","message":"m"} leaves mask0 at -1. This path then passes a
        // null mfaMethod with bit 2 set, and the constructor substitutes the default.
        var constructor: Constructor<LoginResponse>? = constructorRef
        if (constructor == null) {
            // The arguments are the three strings, the int mask, then a marker passed as null.
            constructor = LoginResponse::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = constructor
        }

        // The required keys are checked here, after the lookup, so a missing token or message
        // throws before the constructor is called.
        if (token == null) {
            throw Util.missingProperty("token", "token", reader)
        }
        if (message == null) {
            throw Util.missingProperty("message", "message", reader)
        }

        return constructor.newInstance(token, message, mfaMethod, mask0, null)
    }


    override fun toJson(writer: JsonWriter, value: LoginResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("mfa_method")
        stringAdapter.toJson(writer, value.mfaMethod)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LoginResponse)"
    }


}
