/*
 * Clears the back-press handler's consumed flag, but only when the owner's u() returns true.
 */
package app.webbridge

internal class ClearPendingFlagLambda(
    private val state: BackPressHandler,
    private val owner: WebFragment,
) : Function0<Unit> {
    override operator fun invoke() {
        if (owner.u()) {
            state.consumed = false
        }
        return
    }
}
