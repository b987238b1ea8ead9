/*
 * Registers Moshi, Retrofit and the three API interfaces as singles, one instance each per
 * container. ScannerContract is registered as a factory, so each lookup builds a new one.
 */
package app.di

import app.api.EventApi
import app.api.LogApi
import app.api.UserApi
import app.scanner.ScannerContract
import com.squareup.moshi.Moshi
import org.koin.core.module.Module
import retrofit2.Retrofit

/** Body of AppModules.networkModule: Moshi, the Retrofit stack, and the APIs made from it. */
class NetworkModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { Moshi.Builder().build() }
        // The definition objects return Object, so each result is cast to the type it is
        // registered under.
        module.single { NetworkDefinitions(1).invoke(this, it) as Retrofit }
        module.single { SessionDefinitions(1).invoke(this, it) as UserApi }
        module.single { ScreenDefinitions(1).invoke(this, it) as EventApi }
        module.single { PreviewDefinitions(1).invoke(this, it) as LogApi }
        module.factory { CameraViewDefinitions(1).invoke(this, it) as ScannerContract }
    }
}
