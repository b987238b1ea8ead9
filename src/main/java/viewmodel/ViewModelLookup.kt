package viewmodel

import androidx.lifecycle.r0_2
import androidx.lifecycle.s0_2
import androidx.lifecycle.t0_2
import kotlin.reflect.KClass
import v9.c0_2

internal class ViewModelLookup(
    val store: t0_2,
    val factory: s0_2.b_2,
    val defaultExtras: CreationExtras
){
    private val lock = c0_2()

    /**
     * Returns the view model stored in [store] under [key] if it is an instance of [modelClass].
     * Otherwise creates one with [factory], stores it under [key] and clears the one it replaces.
     *
     * @param modelClass The [KClass] of type [T] to instantiate within the given [store] if an
     * instance does not already exist.
     * @param key The retrieval key used to query the given [store].
     * @return An existing or newly created instance of [T].
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : r0_2> getViewModel(modelClass: KClass<T>, key: String): T {
        // Lookup, creation and store update run under one lock, so concurrent callers for one key
        // cannot each create a model.
        return synchronized(lock) {
            val viewModel = store.a[key]
            // isInstance is false for null, so a missing key also leads to creation; a model of
            // another class under key gets replaced.
            if (modelClass.isInstance(viewModel)) {
                (factory as? s0_2.d_2)?.let {
                    // When the factory is also an s0_2.d_2, it receives every reused model before
                    // it is returned.
                    it.d(viewModel!!)
                }
                return viewModel as T
            }
            // A copy, so adding the key never alters defaultExtras.
            val mutableExtras = MutableCreationExtras(defaultExtras)
            mutableExtras.extras[s0_2.a] = key
            // Falls back to the older factory methods when the newer ones are not implemented.
            return try {
                // Tries b, then c, then a, each only when the previous throws AbstractMethodError;
                // other exceptions propagate and nothing is stored.
                factory.b(modelClass, mutableExtras)
            } catch (e: AbstractMethodError) {
                try {
                    factory.c(modelClass.java, mutableExtras)
                } catch (e: AbstractMethodError) {
                    factory.a(modelClass.java)
                }
            }.also {
                // put returns the replaced model; a() is called only when one existed.
                store.a.put(key, it)?.a()
            } as T
        }
    }
}
