/*
 * Passes the picked document's Uri, or null when the picker returned no data, to a new
 * FileChooserCallback for the fragment.
 */
package app.common

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.action.FileChooserCallback
import app.action.MainSnipWebFragment

/** The document picker's answer for the page's text-file input; a cancel answers null. */
class TextFileResultCallback(private val kind: Int, private val fragment: MainSnipWebFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        FileChooserCallback(fragment).onActivityResult(result.data?.data)
    }
}
