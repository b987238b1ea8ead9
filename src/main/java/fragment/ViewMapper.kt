package fragment

import android.view.View

import b3.e_2

class ViewMapper<T, R>(val view: View) : e_2<Unit, View> {

    /**
     * Ignores the Unit input and always emits the same view.
     */
    override fun a(t: Unit): View = view
}
