/*
 * Builds a send intent for the file through the owning fragment and opens the system chooser on
 * it.
 */
package app.webbridge

import android.content.Intent
import java.io.File

internal class ShareFileLambda(
    private val owner: WebFragment,
    private val file: File,
) : Function0<Unit> {
    override operator fun invoke() {
        val intent = owner.createFileIntent(file, "android.intent.action.SEND")
        // No chooser opens when no intent could be built.
        if (intent != null) {
            owner.startActivity(Intent.createChooser(intent, null))
        }
    }
}
