/*
 * Rx function that returns its fixed view for every Unit input.
 */
package fragment

import android.view.View

import io.reactivex.rxjava3.functions.Function

class ViewMapper<T, R>(val view: View) : Function<Unit, View> {

    override fun apply(t: Unit): View = view
}
