package viewmodel

/**
 * MutableCreationExtras is a [CreationExtras] that allows for modification of the contained
 * extras.
 *
 * @param initialExtras Initial [CreationExtras] to set within the [MutableCreationExtras].
 */
internal class MutableCreationExtras(initialExtras: CreationExtras = Empty) :
    CreationExtras() {

  init {
    // Copies the entries so later writes leave initialExtras unchanged; the values themselves are
    // shared.
    extras.putAll(initialExtras.extras)
  }

}
