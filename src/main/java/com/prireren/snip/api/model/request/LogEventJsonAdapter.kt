/*
 * Converts LogEvent to and from JSON while honouring the Kotlin defaults of message, event and
 * level when their keys are absent. A bit mask records which defaulted keys were read. When all
 * three were read, the primary constructor is called directly; otherwise the synthetic defaults
 * constructor is found by reflection, cached and passed the mask. timestamp and data have no
 * defaults and stay required.
 */
package com.prireren.snip.api.model.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LogEventJsonAdapter(moshi: Moshi) : JsonAdapter<LogEvent>() {

    private val options = JsonReader.Options.of("timestamp", "message", "event", "level", "data")

    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType, emptySet(), "timestamp")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "message")
    private val eventsAdapter = moshi.adapter<LogEvent.Events>(LogEvent.Events::class.java, emptySet(), "event")
    private val dataAdapter = moshi.adapter<LogEvent.Data>(LogEvent.Data::class.java, emptySet(), "data")

    @Volatile
    private var constructorRef: Constructor<LogEvent>? = null

    override fun fromJson(reader: JsonReader): LogEvent {
        var timestamp: Long? = null
        var message: String? = null
        var event: LogEvent.Events? = null
        var level: String? = null
        var data: LogEvent.Data? = null

        // Set all bits to indicate all values are absent; the bit of each
        // defaulted parameter is cleared once its value has been read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp", "timestamp", reader)
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message", "message", reader)
                    // Bits 1, 2 and 3 stand for message, event and level by parameter position,
                    // while bits 0 and 4 stay set because timestamp and data have no defaults.
                    mask = mask and 2.inv()
                }
                2 -> {
                    event = eventsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    level = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("level", "level", reader)
                    mask = mask and 8.inv()
                }
                4 -> data = dataAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -15 is -1 with bits 1 to 3 cleared, so all defaulted keys were read. If only message
        // arrived, mask is -3 and the reflective branch runs.
        if (mask == -15) {
            if (timestamp == null) throw Util.missingProperty("timestamp", "timestamp", reader)
            if (data == null) throw Util.missingProperty("data_", "data", reader)

            // The mask proves message, event and level were assigned, so these !! checks hold.
            return LogEvent(timestamp = timestamp, message = message!!, event = event!!, level = level!!, data = data)
        } else {
            // The parameter list matches the synthetic constructor: the five properties, an Int
            // mask and the marker type that separates it from the primary one.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.constructorRef ?:
            LogEvent::class.java.getDeclaredConstructor(
                    Long::class.javaPrimitiveType, String::class.java, LogEvent.Events::class.java, String::class.java,
                    LogEvent.Data::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            if (timestamp == null) throw Util.missingProperty("timestamp", "timestamp", reader)
            if (data == null) throw Util.missingProperty("data_", "data", reader)

            // Still-set bits make the constructor substitute "", WEBAPP_ERROR and "" for an absent
            // message, event and level, and the trailing null fills the marker slot.
            return localConstructor.newInstance(timestamp, message, event, level, data, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: LogEvent?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("timestamp")
        this.longAdapter.toJson(writer, value.timestamp)
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("event")
        eventsAdapter.toJson(writer, value.event)
        writer.name("level")
        stringAdapter.toJson(writer, value.level)
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LogEvent)"
}
