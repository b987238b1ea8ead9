package app.scanner

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.withStarted
import kotlinx.coroutines.CoroutineScope

class GoBackWhenStarted(
  private val fragment: BaseImageScannerFragment,
  private val host: BaseImageScannerFragment
) : suspend (CoroutineScope) -> Unit {
  // Launched as a coroutine block, it goes back.
  override suspend fun invoke(scope: CoroutineScope) = goBack()

  // Pops the back stack up to and including "snipWeb" once the view lifecycle is at least STARTED
  suspend fun goBack() {
    fragment.viewLifecycleOwner.lifecycle.withStarted {
      // Waits until STARTED, then pops through host's parent manager, which may differ from
      // fragment's.
      host.parentFragmentManager.popBackStack("snipWeb", FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
  }
}
