/*
 * ViewModelProvider factory that resolves view models from a Koin scope, and it works only when
 * CreationExtras are passed.
 */
package viewmodel.factory

import org.koin.androidx.viewmodel.parameter.AndroidParametersHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

class ViewModelFactory(
    val modelClass: KClass<out ViewModel>,
    val scope: Scope,
    val qualifier: Qualifier?,
    val paramsProvider: (() -> ParametersHolder)?
) : ViewModelProvider.Factory {

    /**
     * Always throws, so providers must call the overload that takes CreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.")
    }

    override fun <T : ViewModel> create(
        modelClass: Class<T>,
        extras: CreationExtras
    ): T {
        // Holds the optional paramsProvider together with the extras for the scope lookup.
        val parameters = AndroidParametersHolder(paramsProvider, extras)
        // Resolves the class given at construction, not the requested one. The erased cast then
        // passes, so any mismatch fails later at the caller.
        val instance = scope.get(
            ViewModelSupplier(parameters),
            this.modelClass,
            qualifier
        )
        @Suppress("UNCHECKED_CAST")
        return instance as T
    }
}
