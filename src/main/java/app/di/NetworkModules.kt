package app.di

import app.api.EventApi
import app.api.LogApi
import app.api.UserApi
import app.scanner.CameraAdapter
import app.snip.SnipSource
import com.squareup.moshi.Moshi
import org.koin.dsl.ModuleDeclaration
import retrofit2.Retrofit

/** Body of AppModules.networkModule: Moshi, the Retrofit stack, and the APIs made from it. */
val networkModuleDeclaration: ModuleDeclaration = {
    single { Moshi.Builder().build() }
    single { NetworkDefinitions(1).invoke(this, it) as Retrofit }
    single { SessionDefinitions(1).invoke(this, it) as UserApi }
    single { ScreenDefinitions(1).invoke(this, it) as EventApi }
    single { PreviewDefinitions(1).invoke(this, it) as LogApi }
    factory { CameraViewDefinitions(1).invoke(this, it) as CameraAdapter }
}

/** Body of AppModules.storageModule: the snip upload API. */
val storageModuleDeclaration: ModuleDeclaration = {
    single { StorageDefinitions(1).invoke(this, it) as SnipSource }
}
