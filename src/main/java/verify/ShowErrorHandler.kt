/*
 * Maps each backup-screen event to a fragment action: either an error display or a switch to
 * MainActivity.
 */
package verify

import android.content.Intent
import com.prireren.snip.ui.MainActivity

/**
 * Backup-screen events: a toast message is shown as the error; success finishes the login
 * activity and opens MainActivity with progressType 2.
 */
class ShowErrorHandler(private val fragment: VerifyBackupFragment) : (VerifyUiEvent) -> Unit {
    override fun invoke(event: VerifyUiEvent) {
        when (event) {
            is VerifyUiEvent.ShowToast -> fragment.showError(event.message)
            VerifyUiEvent.Success -> {
                // finish only marks the activity as finishing, so the fragment is still attached
                // when startActivity runs below.
                fragment.activity?.finish()
                fragment.startActivity(Intent(fragment.activity, MainActivity::class.java).putExtra("progressType", 2))
            }
        }
    }
}
