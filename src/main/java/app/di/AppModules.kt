/*
 * Builds each Koin module once, when its object is first used; @JvmField exposes them to Java as
 * static fields.
 */
package app.di

import org.koin.dsl.module

/** The modules that MyApplication starts (MultiActionHandler kind 1). */
object AppModules {
    @JvmField
    val appModule = module(moduleDeclaration = AppModule())

    @JvmField
    val networkModule = module(moduleDeclaration = NetworkModule())

    @JvmField
    val storageModule = module(moduleDeclaration = StorageModule())
}

object ViewModelModules {
    @JvmField
    val viewModelModule = module(moduleDeclaration = ModuleBuilder(0))
}
