/*
 * Stores and loads one SharedPreferences entry through Kotlin property delegation, choosing the
 * typed getter or putter by a value's runtime type.
 */
package app.prefs

import android.content.SharedPreferences
import java.io.Serializable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Delegate that reads and writes a single [SharedPreferences] entry. The type of
 * [defaultValue] decides which accessor is used for reading.
 */
class PreferenceProperty<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: Serializable
) : ReadOnlyProperty<Any?, T> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Reading dispatches on the default's runtime type, not on T; for example a default of 0
        // reads via getInt, and any other default type throws IllegalArgumentException.
        return when (defaultValue) {
            is String -> preferences.getString(key, defaultValue)
            is Int -> preferences.getInt(key, defaultValue)
            is Boolean -> preferences.getBoolean(key, defaultValue)
            is Set<*> -> preferences.getStringSet(key, defaultValue as Set<String>)
            else -> throw IllegalArgumentException()
        } as T
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Each write opens its own edit and saves it with apply(); a null or unsupported value
        // falls to the else branch and throws.
        when (value) {
            is String -> preferences.edit().putString(key, value).apply()
            is Int -> preferences.edit().putInt(key, value).apply()
            is Boolean -> preferences.edit().putBoolean(key, value).apply()
            is Set<*> -> preferences.edit().putStringSet(key, value as Set<String>).apply()
            else -> throw IllegalArgumentException()
        }
    }
}
