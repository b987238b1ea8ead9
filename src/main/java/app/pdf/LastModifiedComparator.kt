/*
 * Orders files newest first by last-modified time.
 */
package app.pdf

import java.io.File
import java.util.Comparator

class LastModifiedComparator : Comparator<File> {
    override fun compare(o1: File, o2: File): Int {
        // Arguments are swapped: times 100 and 200 give 1, so the older file sorts after the newer
        // one.
        return o2.lastModified().compareTo(o1.lastModified())
    }
}
