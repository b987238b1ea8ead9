/*
 * Holds the two server addresses. When built from a Context it reads them once from string
 * resources, and neither can change afterwards.
 */
package app.config

import android.content.Context
import com.prireren.snip.R

/**
 * The server addresses in force. The defaults are resources; they point at the backend stand-in
 * on this machine.
 */
class SettingsState(val settings: Settings) {

    constructor(context: Context) : this(
        Settings(context.getString(R.string.base_url), context.getString(R.string.web_url))
    )

    /** baseUrl is the API's root and must end in '/'; webUrl is the web app's page. */
    class Settings(@JvmField val baseUrl: String, @JvmField val webUrl: String)
}
