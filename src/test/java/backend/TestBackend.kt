/*
 * Helpers for tests that talk to a local BackendServer. startBackend starts the server and loads a
 * Koin module that provides SettingsState built from the server's api/ and app/ URLs. setOnline
 * changes what Robolectric's ConnectivityManager reports for the active network.
 */
package backend

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.config.SettingsState
import java.nio.file.Paths
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Starts the backend stand-in on a free port and points the app's settings at it. */
fun startBackend(freeUploads: Int): BackendServer =
    BackendServer.start(0, Paths.get(BackendServer.DEFAULT_ACCOUNTS), freeUploads).also {
        // The bound port is read back from the server because port 0 let the OS choose it.
        val url = "http://127.0.0.1:${it.port()}/"
        loadKoinModules(module { single { SettingsState(SettingsState.Settings(url + "api/", url + "app/")) } })
    }

/** Puts the device on or off the network, as the app's connectivity check reads it. */
fun setOnline(on: Boolean) {
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    // Going offline sets the active network's capabilities to null, not to a set that merely lacks
    // INTERNET.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, if (on) capabilities else null)
}
