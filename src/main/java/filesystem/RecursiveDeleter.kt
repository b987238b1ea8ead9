/*
 * Deletes the tree under directoryProvider.directory after clearing guard's busy flag, and reports
 * whether every entry is gone.
 */
package filesystem

import photos.PhotoDirectories
import prefs.AppPrefs

class RecursiveDeleter(
    val directoryProvider: PhotoDirectories,
    val guard: AppPrefs
) {

    fun deleteRecursively(): Boolean {
        val rootDir = directoryProvider.directory
        guard.setBusy(false)
        var result = true

        // Children come before their directory, so each directory is empty when it is deleted; a
        // failed entry sets false but the walk continues.
        rootDir.walkBottomUp().forEach { f ->
            val success = f.delete() || !f.exists()
            if (!success) result = false
        }

        return result
    }
}
