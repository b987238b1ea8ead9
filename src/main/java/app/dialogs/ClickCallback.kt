/*
 * Routes a tap on one of the editor toolbar's labels by its view id; ids not listed are ignored.
 * Web commands go through webEventSender and are skipped while it is null, but the labels that
 * open screens work regardless.
 */
package app.dialogs

import android.os.Build
import android.view.View
import app.action.AppEvent
import app.action.MainSnipWebFragment
import app.drawing.DrawingFragment
import app.scanner.CameraFragment
import app.ui.util.configureInsetsController
import app.ui.util.showResourceToast
import com.prireren.snip.R

/** The keyboard toolbar of the note editor: each label sends its command to the web app or opens a screen. */
class ClickCallback(private val kind: Int, private val fragment: MainSnipWebFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val sender = fragment.webEventSender
        when (view.id) {
            R.id.drawing_label -> sender?.dispatch(AppEvent.MakeDrawingImage(), null)
            R.id.fx_label -> sender?.dispatch(AppEvent.MakeDrawingEquation(), null)
            R.id.header_label -> sender?.dispatch(AppEvent.AddHeaderSymbol, null)
            R.id.full_drawing_label -> {
                // The same flag is raised on every path that leaves for another screen: drawing,
                // picker and camera.
                fragment.isEditNote = true
                fragment.navigateTo(DrawingFragment())
            }
            R.id.gallery_label -> {
                fragment.isEditNote = true
                fragment.launchFilePicker()
            }
            R.id.photo_label -> {
                // isInMultiWindowMode exists only from API 24, so older devices skip this check
                // and always open the camera.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && fragment.requireActivity().isInMultiWindowMode) {
                    fragment.showResourceToast(R.string.screen_not_support_split, true)
                } else {
                    fragment.isEditNote = true
                    fragment.navigateTo(CameraFragment())
                }
            }
            // Preview mode is sent first and the insets controller set second; the close label
            // does only the second step.
            R.id.preview_label -> {
                sender?.dispatch(AppEvent.PreviewMode, null)
                fragment.configureInsetsController()
            }
            R.id.close_label -> fragment.configureInsetsController()
        }
    }
}
