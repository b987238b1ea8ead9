/*
 * Converts VerifyMfaRequest to and from a JSON object with keys pass_code and remember. fromJson
 * reads the object key by key and records in a bit mask whether remember appeared. It then builds
 * the request through the ordinary constructor when remember was present, or through a reflected
 * constructor that applies the default when it was absent. toJson writes both keys in a fixed
 * order, and the reflected constructor is looked up once and cached.
 */
package com.prireren.snip.api.model.request

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@OptIn(ExperimentalStdlibApi::class)
class VerifyMfaRequestJsonAdapter(
        moshi: Moshi,
): JsonAdapter<VerifyMfaRequest>() {

    /**
     * Order matters here: selectName returns 0 for pass_code and 1 for remember, and these indexes
     * pick the when branches in fromJson.
     */
    private val options = JsonReader.Options.of(
            "pass_code",
            "remember",
    )

    private val passCodeAdapter = moshi.adapter<String>(String::class.java, emptySet(), "passCode")

    private val rememberAdapter = moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "remember")

    @Volatile
    private var constructorCache: Constructor<VerifyMfaRequest>? = null;

    override fun fromJson(reader: JsonReader): VerifyMfaRequest {
        reader.beginObject()
        // All bits start set. Reading remember clears bit 1, so -1 means remember was absent and
        // 0xfffffffd means it was present.
        var mask0 = -1
        var argPassCode: String? = null
        var argRemember: Boolean = false

        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                // A JSON null for pass_code fails at once. A repeated key overwrites the earlier
                // value.
                0 ->
                    argPassCode =
                            this.passCodeAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("passCode", "pass_code", reader)
                1 -> {
                    val toInt_remember =
                            this.rememberAdapter.fromJson(reader)
                                    ?: throw Util.unexpectedNull("remember", "remember", reader)
                    argRemember = toInt_remember
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader aligned with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"pass_code":"123456","remember":true} leaves mask0 at 0xfffffffd and takes
        // this branch. {"pass_code":"123456"} leaves it at -1, so the reflected constructor is
        // used and remember gets its default.
        return if (mask0 == 0xfffffffd.toInt()) {
            VerifyMfaRequest(
                    passCode = argPassCode ?: throw Util.missingProperty("passCode", "pass_code", reader),
                    remember = argRemember,
            )
        } else {
            @Suppress("CAST_NEVER_SUCCEEDS")
            val localConstructor: Constructor<VerifyMfaRequest> =
                    this.constructorCache
                            ?: VerifyMfaRequest::class.java.getDeclaredConstructor(
                                    String::class.java,
                                    Boolean::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                            )
                                    .also { this.constructorCache = it }
            // The mask tells the constructor which arguments to replace with their defaults. A
            // missing pass_code still fails here, before anything is built.
            localConstructor.newInstance(
                    argPassCode ?: throw Util.missingProperty("passCode", "pass_code", reader),
                    argRemember,
                    mask0,
                    null,
            )
        }
    }

    /**
     * Null input throws instead of producing JSON null. pass_code is always named before remember.
     */
    override fun toJson(writer: JsonWriter, value_: VerifyMfaRequest?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pass_code")
        passCodeAdapter.toJson(writer, value_!!.passCode)
        writer.name("remember")
        rememberAdapter.toJson(writer, value_!!.remember)
        writer.endObject()
    }

    /**
     * The capacity of 38 is the exact length of the text: 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("VerifyMfaRequest").append(')')
    }
}
