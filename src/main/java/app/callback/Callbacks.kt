/*
 * Stateless generic class: every instance equals any other Callbacks and hashes to 0.
 */
package app.callback

class Callbacks<T> {
  override fun equals(other: Any?): Boolean = this === other || other is Callbacks<*>

  override fun hashCode(): Int = 0

  override fun toString(): String = "Callbacks(onClose=null)"
}
