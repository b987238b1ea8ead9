/*
 * A Source whose getState returns the current model State.
 */
package app.state.source

import model.State

interface StateSource : Source {

    fun getState(): State

}
