/*
 * Exposes the generated EnterCodeLayout attribute array, re-read from R.styleable on every access.
 */
package res

import com.prireren.snip.R

/**
 * Attribute sets of the code-entry views; EnterCodeLayout reads index 0 cell size, 1 cell count,
 * 2 spacing.
 */
object ViewStyleables {
    val EnterCodeLayout: IntArray get() = R.styleable.EnterCodeLayout
}
