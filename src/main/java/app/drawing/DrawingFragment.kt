/*
 * Hosts a finger-drawing canvas whose strokes and redo history are seeded from DrawingViewModel,
 * and keeps the undo, redo and scan buttons' enabled states in step with the canvas. Background
 * radio buttons pick a paper drawable, and the chosen index is stored in SessionRepository. On a
 * throttled scan click, a drawing with paths is rendered to a bitmap, saved on the io scheduler
 * through the view model's FileRepository, and reported back as an event on eventStream. A Success
 * event replaces this screen with FullImageFragment. Paths outlive the view only through
 * onDestroyView, and the orientation captured in onViewCreated is written back in onStop.
 */
package app.drawing

import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import app.util.NetworkUtils
import app.photos.Resource
import app.scanner.FullImageFragment
import app.session.SessionRepository
import app.ui.util.FragmentViewBindingDelegate
import app.ui.util.addFragmentToBackStack
import app.ui.util.disposeOnDestroy
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentDrawingBinding
import com.prireren.snip.ui.draw.DrawModeButton
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DrawingFragment : Fragment(R.layout.fragment_drawing) {
  /**
   * Stays -1 until onViewCreated captures the activity's requested orientation, which onStop then
   * restores.
   */
  private var originalOrientation: Int = -1
  private val settings: SessionRepository by inject()
  val binding by FragmentViewBindingDelegate { FragmentDrawingBinding.bind(it.requireView()) }
  private val viewModel by viewModel<DrawingViewModel>()

  override fun onStop() {
    super.onStop()
    requireActivity().requestedOrientation = originalOrientation

  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Strokes are handed to the view model only on a configuration change such as rotation; on an
    // ordinary exit they go away with the view.
    if (activity?.isChangingConfigurations == true) {
      // The canvas's own lists are stored as they are; the copies made at the seeding step below
      // keep the restored canvas from sharing them.
      viewModel.drawnPaths = binding.drawingView.drawnPaths
      viewModel.redoPaths = binding.drawingView.redoPaths
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    originalOrientation = requireActivity().requestedOrientation

    // The subscription ends with the view, and only Success events act here; an Error sent by
    // ErrorSubscriber is not handled on this screen.
    viewModel.eventStream
      .subscribeBy(
        onError = { it.printStackTrace() },
        onNext = { resource ->
          if (resource is Resource.Success) parentFragmentManager.popBackStack()
          // In its place the full-image screen shows the saved drawing and, with no crop, uploads
          // it as a drawn image; "snipWeb" lets it go back to the web screen as from the camera.
          if (resource is Resource.Success) {
            addFragmentToBackStack(FullImageFragment.newInstance(resource.data, null), name = "snipWeb")
          }
        },
      )
      .disposeOnDestroy(viewLifecycleOwner)

    with(binding) {

      // A fresh stroke always makes undo available and turns redo off.
      drawingView.onStartDrawing = {
        undoButton.isEnabled = true
        redoButton.isEnabled = false
      }
      // Copies, so the canvas edits its own lists rather than those held by the view model.
      drawingView.drawnPaths = viewModel.drawnPaths.toMutableList()
      drawingView.redoPaths = viewModel.redoPaths.toMutableList()
      // After an erase, both buttons are recomputed from whatever paths remain.
      drawingView.onErasedLine = {
        undoButton.isEnabled = drawingView.drawnPaths.isNotEmpty()
        redoButton.isEnabled = drawingView.redoPaths.isNotEmpty()
      }
      drawingView.outOfMemoryListener = {
        AlertDialog.Builder(requireContext())
          .setTitle(R.string.drawing_too_big)
          .setMessage(R.string.drawing_too_big_body)
          .setPositiveButton(android.R.string.ok, null)
          .show()
      }
      // Scan and the pen and eraser buttons work only while the canvas holds something.
      drawingView.onCanvasEmptyChanged = { isEmpty ->
        binding.scanButton.isEnabled = !isEmpty
        binding.drawButtons.isEnabled = !isEmpty
      }
      backButton.setOnClickListener { parentFragmentManager.popBackStack() }
      // Throttled scan clicks; only a drawing with paths is rendered, then saved off the main thread.
      NetworkUtils.throttleClicks(scanButton.clicks(), 1000L)
        .subscribe({
          // An empty drawing is neither rendered nor saved. The bitmap is rendered here on the main
          // thread and saved inside the Single, after subscribeOn(io).
          if (drawingView.drawnPaths.isNotEmpty()) {
            val model = viewModel
            val drawn = drawingView.drawToBitmap()
            // The save is tied to the view model's disposables, not the view, so it is cancelled
            // only in onCleared; TextSubscriber or ErrorSubscriber turns its outcome into an
            // event.
            Single.create<String> { emitter ->
              emitter.onSuccess(model.fileRepository.value.saveBitmap(drawn, false).path)
            }
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(TextSubscriber(model), ErrorSubscriber(model))
              .addTo(model.disposables)
          }
        }) {
          // Errors in the click stream itself are only logged.
          it.printStackTrace()
        }
      // The mode is the checked button's position among the group's children, so the third button
      // stores 2. The listener is set before the saved mode is re-checked, so restoring it also
      // applies that button's paper; a null paper leaves the background unchanged.
      drawBackgrounds.backgroundGroup.setOnCheckedChangeListener { group, checkedId ->
        val mode = group.children.indexOfFirst { it.id == checkedId }
        settings.drawingMode = mode
        // The canvas takes the chosen paper, drawn by the same button's drawable.
        drawingView.bitmapBackgroundDrawable =
          group.findViewById<DrawModeButton>(checkedId).paperDrawable() ?: return@setOnCheckedChangeListener
      }
      (drawBackgrounds.backgroundGroup.getChildAt(settings.drawingMode) as RadioButton).isChecked =
        true
      // Only erase_button turns the eraser on. The pen color comes from the checked button's tint,
      // so every button in this group needs a background tint.
      drawButtons.setOnCheckedChangeListener { group, checkedId ->
        val button = group.findViewById<RadioButton>(checkedId)
        drawingView.eraserEnabled = checkedId == R.id.erase_button
        drawingView.setPenColor(button.backgroundTintList!!.defaultColor)
      }

      // Undo, then set each button by whether its list still has paths.
      undoButton.setOnClickListener {
        drawingView.undo()
        undoButton.isEnabled = drawingView.drawnPaths.isNotEmpty()
        redoButton.isEnabled = drawingView.redoPaths.isNotEmpty()
      }
      redoButton.run {
        // This is overridden at the end of the block once the view model's redo history has been
        // checked.
        isEnabled = false
        setOnClickListener {
          drawingView.redo()
          undoButton.isEnabled = drawingView.drawnPaths.isNotEmpty()
          redoButton.isEnabled = drawingView.redoPaths.isNotEmpty()
        }
        // Redo starts enabled only when a redo history was restored from the view model.
        isEnabled = viewModel.redoPaths.isNotEmpty()
      }
    }

  }


}
