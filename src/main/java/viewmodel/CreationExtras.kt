package viewmodel

abstract class CreationExtras internal constructor() {

  // Elements of these extras by their key.
  val extras = mutableMapOf<Any, Any?>()

  /**
   * Equality and hash depend only on the entries, so extras of different subclasses with equal
   * maps compare equal.
   */
  final override fun equals(other: Any?): Boolean = other is CreationExtras && extras == other.extras

  final override fun hashCode(): Int = extras.hashCode()

  final override fun toString(): String = "CreationExtras(extras=$extras)"

  /**
   * Default empty [CreationExtras].
   * This is a [CreationExtras] with no elements.
   */
  object Empty : CreationExtras()
}
