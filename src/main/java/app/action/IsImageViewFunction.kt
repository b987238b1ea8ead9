/*
 * Predicate object that is true only for ImageView values.
 */
package app.action

import android.widget.ImageView

object IsImageViewFunction : Function1<Any?, Boolean> {
    override fun invoke(value: Any?): Boolean {
        return value is ImageView
    }
}
