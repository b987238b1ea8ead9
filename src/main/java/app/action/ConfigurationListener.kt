/*
 * On each configuration change it receives, asks the fragment to send its locale again; the new
 * configuration itself is not read.
 */
package app.action

import android.content.res.Configuration
import androidx.core.util.Consumer

/** Sends the app's language to the web app again when the configuration changes. */
class ConfigurationListener(private val fragment: MainSnipWebFragment) : Consumer<Configuration> {
    override fun accept(value: Configuration) {
        fragment.updateAppLocale()
    }
}
