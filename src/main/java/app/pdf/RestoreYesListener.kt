/*
 * Handles the accept button of the restore dialog. Only restorePhotos is cleared, so the files
 * stay and no event is sent.
 */
package app.pdf

import android.content.DialogInterface

/** Keeps the earlier photos as pages of this PDF; they are not offered again. */
class RestoreYesListener(private val fragment: GartaRaFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        fragment.sessionRepository.restorePhotos = false
    }
}
