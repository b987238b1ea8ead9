/*
 * Predicate that is true only for LineCornerView instances; null and every other value give false.
 */
package app.crop

import callbacks.UnaryFunction
import com.prireren.snip.ui.cropcontrol.LineCornerView

object LineCornerFilter : UnaryFunction<Any?, Boolean> {
    override fun invoke(input: Any?): Boolean {
        return input is LineCornerView
    }

}
