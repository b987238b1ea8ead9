/*
 * Gets a view model from a ViewModelStore through a Koin-backed ViewModelFactory, with no
 * qualifier and no parameter supplier.
 */
package viewmodel.create

import org.koin.core.scope.Scope
import viewmodel.factory.ViewModelFactory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.MutableCreationExtras
import kotlin.reflect.KClass

object ViewModelCreator {

    fun createViewModel(
        vmClass: KClass<out ViewModel>,
        store: ViewModelStore,
        extras: MutableCreationExtras,
        scope: Scope
    ): ViewModel {
        val vm = vmClass.java
        val qualifier = null
        val factory: ViewModelProvider.Factory =
            ViewModelFactory(vmClass, scope, qualifier, null)
        val provider = ViewModelProvider(store, factory, extras)
        // View models of a non-root scope are keyed by the scope id
        val key: String? = if (!scope.isRoot) "" + scope.id else null
        // A root scope uses the provider's default class-based key, so it shares one instance per
        // class. For example, a scope with id abc reads and stores its entry under the key abc
        // instead.
        return when (key) {
            null -> provider[vm]
            else -> provider[key, vm]
        }
    }
}
