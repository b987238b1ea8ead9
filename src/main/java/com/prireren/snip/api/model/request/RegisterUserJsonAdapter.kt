/*
 * Converts RegisterUser to and from a JSON object with email, password and improve_prireren. email
 * and password are required. improve_prireren may be absent; in that case fromJson builds the
 * object through a default-argument constructor, found by reflection and cached in constructorRef,
 * so that the class's own default applies. toJson always writes all three keys.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class RegisterUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterUser>() {
    /**
     * The index order is 0 for email, 1 for password and 2 for improve_prireren; the when branches
     * in fromJson depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("email", "password", "improve_prireren")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "email")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
            "improvePrireren")

    /**
     * Holds the constructor after the first reflective lookup. It is volatile so that a
     * constructor stored by one thread is visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<RegisterUser>? = null

    override fun fromJson(reader: JsonReader): RegisterUser {
        var email: String? = null
        var password: String? = null
        // This is only a placeholder. When improve_prireren is absent, bit 2 stays set and the
        // constructor's own default replaces this value.
        var improvePrireren = false
        // All bits are set at the start. Set bits tell the default-argument constructor which
        // parameters to fill with their declared defaults.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    email = stringAdapter.fromJson(reader)
                    // An explicit null fails here. A key that never appears fails after endObject
                    // with missingProperty instead.
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }

                1 -> {
                    password = stringAdapter.fromJson(reader)
                    if (password == null) {
                        throw Util.unexpectedNull("password", "password", reader)
                    }
                }

                2 -> {
                    improvePrireren = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("improvePrireren",
                            "improve_prireren", reader)
                    // Clears bit 2 (value 4), the third parameter, which marks improvePrireren as
                    // given.
                    mask = mask and -5
                }
            }
        }
        reader.endObject()

        // -5 is -1 with only bit 2 cleared, which means improve_prireren was read, so the direct
        // constructor is used without reflection.
        return if (mask == -5) {
            RegisterUser(email = email ?: throw Util.missingProperty("email", "email", reader),
                    password = password ?: throw Util.missingProperty("password", "password", reader),
                    improvePrireren = improvePrireren)
        } else {
            var constructorReference = constructorRef
            if (constructorReference == null) {
                constructorReference = RegisterUser::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = constructorReference
            }
            // Arguments are evaluated left to right, so a missing email or password throws
            // missingProperty before newInstance runs. The mask and a null for the marker
            // parameter follow the three values.
            constructorReference.newInstance(email ?: throw Util.missingProperty("email", "email", reader),
                    password ?: throw Util.missingProperty("password", "password", reader), improvePrireren, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: RegisterUser?) {
        if (value_ == null) {
            // A null value is accepted only after the adapter is wrapped with nullSafe();
            // otherwise it throws here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("email")
        stringAdapter.toJson(writer, value_.email)
        writer.name("password")
        stringAdapter.toJson(writer, value_.password)
        writer.name("improve_prireren")
        booleanAdapter.toJson(writer, value_.improvePrireren)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RegisterUser)"
}
