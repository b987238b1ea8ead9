/*
 * Builds an open or share intent for a file and shows the system chooser, with no title, from the
 * fragment.
 */
package app.common

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.Fragment
import app.ui.util.showResourceToast
import app.util.NetworkUtils
import com.prireren.snip.R
import java.io.File

/** Hands a saved file to another app: kind 1 opens it, any other kind shares it. */
class FileAction(private val fragment: Fragment, private val file: File, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // A detached fragment has no context, so the action then does nothing.
        val context = fragment.context ?: return
        val action = if (kind == 1) Intent.ACTION_VIEW else Intent.ACTION_SEND
        try {
            fragment.startActivity(Intent.createChooser(NetworkUtils.createFileIntent(context, action, file), null))
        } catch (e: ActivityNotFoundException) {
            fragment.showResourceToast(R.string.activity_not_found, true)
        }
    }
}
