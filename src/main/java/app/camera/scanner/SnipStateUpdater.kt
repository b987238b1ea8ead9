package app.camera.scanner

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

internal class SnipStateUpdater(
    private val viewModel: SnipViewModel
) : Consumer<Disposable> {
    /**
     * Runs on subscribe, so Loading goes out before any response arrives.
     */
    override fun accept(disposable: Disposable) {
        viewModel.uiEvents.h(ScanResult.Loading)
    }
}
