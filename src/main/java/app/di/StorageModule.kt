/*
 * Registers SnipSource as a single, so the whole container shares one instance.
 */
package app.di

import app.snip.SnipSource
import org.koin.core.module.Module

/** Body of AppModules.storageModule: the snip upload API. */
class StorageModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { StorageDefinitions(1).invoke(this, it) as SnipSource }
    }
}
