/*
 * Routes the photo picker's Uri for one MainSnipWebFragment, choosing by whether
 * fileChooserCallback is set when the result arrives.
 */
package app.media

import android.net.Uri
import androidx.activity.result.ActivityResultCallback
import app.action.FileChooserCallback
import app.action.MainSnipWebFragment
import app.scanner.ImageScannerFragment

/**
 * The photo picker's answer. The page's file input gets it when one is waiting; otherwise it was
 * the keyboard toolbar's gallery pick, and the image opens in the scanner.
 */
class ImagePickedCallback(private val fragment: MainSnipWebFragment) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(result: Uri?) {
        // A waiting chooser gets the result even when it is null, so a cancelled pick still
        // reaches it; only the scanner path drops null.
        if (fragment.fileChooserCallback != null) FileChooserCallback(fragment).onActivityResult(result)
        else if (result != null) fragment.navigateTo(ImageScannerFragment.newInstance(result))
    }
}
