package app.di2

import kotlin.reflect.KClass

class DefinitionParameters(val values: MutableList<Any?> = mutableListOf()) {
    private var index: Int = 0

    // Prefers the value at the current position and moves on; otherwise falls back to the first matching value.
    fun takeNext(clazz: KClass<*>): Any? {
        if (values.isEmpty()) return null
        // Index stops at lastIndex, so later calls keep reading the last value. A mismatch never
        // advances it and falls back to the first match.
        return values.get(index).takeIf { clazz.isInstance(it) }?.also {
            if (index < values.lastIndex) {
                index += 1
            }
        } ?: values.firstOrNull { clazz.isInstance(it) }

    }

    override fun equals(other: Any?): Boolean {
        return this === other || (other is DefinitionParameters && values == other.values)
    }

    override fun hashCode(): Int {
        return values.hashCode() * 31
    }

    override fun toString(): String {
        return "DefinitionParameters$values"
    }
}
