/*
 * Camera screen for capturing PDF pages. It asks for the camera permission, attaches the scanner
 * once it is granted, offers to restore photos left from an unfinished session, and shows the
 * latest page with a page count. Listings reach the view through the view model's subject:
 * loadPhotos, or this fragment's own io listing, pushes FilesFoundEvent or ErrorEvent, and the
 * results subscription updates the viewer and badge. The session repository's restorePhotos flag
 * is written in onDestroy, read in onViewCreated and saved across recreation. Tapping the photo
 * viewer opens the preview fragment.
 */
package app.pdf

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import app.util.NetworkUtils
import app.photos.PdfViewModel
import app.photos.ResultHandler
import app.scanner.FragmentEventHandler
import app.scanner.ScannerContract
import app.session.SessionRepository
import app.ui.util.FragmentViewBindingDelegate
import app.ui.util.disposeOnDestroy
import app.ui.util.showResourceToast
import com.jakewharton.rxbinding4.view.clicks
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.prireren.snip.R
import com.prireren.snip.databinding.FragmentGartaRaBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GartaRaFragment : Fragment(R.layout.fragment_pdf_camera) {

    /**
     * Resolved in onViewCreated with this view's camera view, so any use before that throws; a new
     * view gets a new scanner.
     */
    private lateinit var camera: ScannerContract
    val binding by FragmentViewBindingDelegate { FragmentGartaRaBinding.bind(it.requireView()) }

    /**
     * Activity-scoped and shared with PdfImagePreviewFragment; its savedStateHandle carries the
     * isCreatingPdfFlow flag read in onViewCreated.
     */
    private val sharedViewModel: PdfViewModel by activityViewModel()
    /**
     * Fragment-scoped, so its subject and compositeDisposable outlive a destroyed view and are
     * disposed only when the view model is cleared.
     */
    val viewModel: PdfConversionViewModel by viewModel()
    val sessionRepository: SessionRepository by inject()

    /**
     * Registered as a field initializer because activity result launchers must be registered
     * before the fragment is created.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) startCameraIfPermitted()
        }

    /** Set when the prompt is shown, whose answer resumes this screen; cleared in onStop. */
    private var permissionAsked = false

    /** The restore question; it goes with the activity, and a recreated view asks again. */
    private var restoreDialog: AlertDialog? = null

    /**
     * Asks again on every return to the screen while the permission is missing, but not on the
     * resume that the prompt itself causes. A grant starts the camera
     * through the launcher callback.
     */
    override fun onResume() {
        super.onResume()
        if (!permissionAsked && ContextCompat
                .checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            permissionAsked = true
            // The flag is set before launching so the resume that follows the system prompt does
            // not launch a second request.
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onStop() {
        super.onStop()
        permissionAsked = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so a recreated fragment reads the flag as it stood at save time, even if the
        // repository value changes later.
        outState.putBoolean("isRestorePhotos", sessionRepository.restorePhotos)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        camera = get {
            parametersOf(binding.cameraView)
        }
        camera.setOnError(FragmentEventHandler(2, this))

        // Called here for the case where the permission is already granted; otherwise the launcher
        // callback makes this call after a grant.
        startCameraIfPermitted()
        // either ask or restore
        if (sessionRepository.restorePhotos) {
            // The dialog must be answered, since it cannot be cancelled. It is kept so onDestroy
            // can dismiss it.
            restoreDialog = AlertDialog.Builder(requireActivity())
                .setTitle(R.string.restore_title)
                .setPositiveButton(R.string.yes, RestoreYesListener(this))
                .setNegativeButton(R.string.no, RestoreNoListener(this))
                .setCancelable(false)
                .show()
        }

        // A missing saved state falls back to the repository value.
        val restorePhotos: Boolean =
            savedInstanceState?.getBoolean("isRestorePhotos") ?: sessionRepository.restorePhotos
        // For example, both restore flags false and isCreatingPdfFlow false or never set leads to
        // loadPhotos, which sorts newest first. A saved restore flag of true leads to the else
        // branch instead.
        if (!restorePhotos && !sessionRepository.restorePhotos &&
            sharedViewModel.savedStateHandle.get<Boolean>("isCreatingPdfFlow") != true
        ) {
            viewModel.loadPhotos()
        } else {
            // listFiles returns null for a missing or unreadable directory. The empty array then
            // hides the viewer. The view model is resolved here, on the main thread, since its lazy
            // is not thread-safe and a first read on the io thread would make a second one.
            val fileStore = viewModel.fileStore
            // Unlike loadPhotos, this listing keeps the order listFiles gives and emits failures
            // as ErrorEvent, which clears the restore flag below.
            Single.fromCallable { fileStore.photosDirectory().listFiles() ?: emptyArray() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = { viewModel.resultSubject.onNext(PdfEvent.ErrorEvent(it)) },
                    onSuccess = { viewModel.resultSubject.onNext(PdfEvent.FilesFoundEvent(it)) }
                )
                .addTo(viewModel.compositeDisposable)
        }

        with(binding) {
            // Runs once before the first draw, after layout, so the hit rect holds real bounds;
            // the listener then removes itself.
            OneShotPreDrawListener.add(view, CropRectUpdater(view, binding))
            closeIcon.setOnClickListener { requireActivity().onBackPressed() }
            NetworkUtils.throttleClicks(takePhotoButton.clicks(), 500L)
                .subscribe { camera.takePicture(ResultHandler(1, this@GartaRaFragment)) }
            // Replaces this fragment in its own container (id is the fragment's container id) and
            // adds a back stack entry, so back returns here.
            photoViewer.setOnClickListener {
                parentFragmentManager.beginTransaction()
                    .replace(id, PdfImagePreviewFragment())
                    .addToBackStack(null)
                    .commit()
            }

            // Portrait gives BOTTOM; landscape or an undefined orientation gives RIGHT.
            val orientation = if (resources.configuration.orientation ==
                ORIENTATION_PORTRAIT
            ) {
                TooltipDrawable.Orientation.BOTTOM
            } else {
                TooltipDrawable.Orientation.RIGHT
            }
            tooltip.background = TooltipDrawable(requireContext(), orientation)

            closeTooltipIcon.setOnClickListener {
                tooltip.isVisible = false
                closeTooltipIcon.isVisible = false
            }
        }

        // Bound to the view lifecycle. The subject does not replay, so only events emitted after
        // this subscription arrive. The listings above deliver on the main thread after
        // onViewCreated returns, so they are caught.
        viewModel.results
            .subscribeBy(
                onError = {
                    FirebaseCrashlytics.getInstance().recordException(it)
                },
                onNext = {
                    when (it) {
                        is PdfEvent.FilesFoundEvent -> {
                            // An empty listing hides the viewer and badge; three files show a
                            // badge of "3".
                            setPhotoViewerVisible(it.files.isNotEmpty())
                            binding.badgeView.text = it.files.size.toString()
                        }
                        // A new page: the viewer shows it and the badge counts the pages.
                        is PdfEvent.CroppedBitmapEvent -> {
                            setPhotoViewerVisible(true)
                            binding.photoViewer.setImageBitmap(it.bitmap)
                            binding.badgeView.text = it.countOfFiles.toString()
                        }
                        is PdfEvent.AllPdfFilesDeleted -> setPhotoViewerVisible(false)
                        is PdfEvent.ErrorEvent -> {
                            // Cleared here, but onDestroy recomputes it from the directory unless
                            // a configuration change is under way.
                            sessionRepository.restorePhotos = false
                            setPhotoViewerVisible(false)
                            binding.backgroundCamera.isEnabled = true
                            FirebaseCrashlytics.getInstance().recordException(it.ex)
                        }

                        else -> Unit
                    }
                }
            )
            .disposeOnDestroy(viewLifecycleOwner)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissed so the dialog window does not outlive the activity it was shown in.
        restoreDialog?.dismiss()
        // Photos left behind when the flow is left unfinished are offered back on its next start.
        if (activity?.isChangingConfigurations != true) {
            // A missing directory makes list() return null, which counts as empty, so the flag
            // becomes false; two leftover files make it true.
            sessionRepository.restorePhotos =
                !viewModel.fileStore.photosDirectory().list().isNullOrEmpty()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // isInMultiWindowMode exists only from API 24, hence the version check before leaving the
        // screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && requireActivity().isInMultiWindowMode) {
            showResourceToast(R.string.screen_not_support_split, true)
            parentFragmentManager.popBackStack()
        }
    }

    private fun startCameraIfPermitted() {
        // The isActive check keeps the scanner from being attached twice when both onViewCreated
        // and the permission callback reach here.
        if (!camera.isActive() &&
            ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            camera.attach(viewLifecycleOwner)
        }
    }

    private fun setPhotoViewerVisible(isVisible: Boolean) {
        with(binding) {
            photoViewer.isVisible = isVisible
            badgeView.isVisible = isVisible
        }
    }

    /**
     * Copies the crop rectangle view's hit rect, its bounds in its parent's coordinates, into the
     * background camera view. The view parameter is not used.
     */
    private class CropRectUpdater(
        view: View,
        private val binding: FragmentGartaRaBinding
    ) : Runnable {

        override fun run() {
            val cropRect = Rect()
            binding.cropRectView.getHitRect(cropRect)
            binding.backgroundCamera.setCropRect(cropRect)
        }
    }
}
