/*
 * Turns one emitted event into UI actions on a fragment, with the constructor's type choosing how
 * both are read. Type 0 treats the fragment as a VerifyIdentityFragment and the value as a
 * VerifyEvent: success finishes the current activity and opens MainActivity, and the other events
 * show toasts. Any other type treats them as a MainSnipWebFragment and a PdfEvent. These are
 * forwarded to webEventSender, opened as downloads, copied to the clipboard, shown as toasts or
 * used to drive a single progress dialog. The casts are unchecked, so pairing a type with the
 * wrong fragment or value throws ClassCastException.
 */
package verify

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.action.AppEvent
import app.action.MainSnipWebFragment
import app.action.UrlResultCallback
import app.photos.PdfEvent
import app.storage.StorageDirectories
import app.ui.util.FragmentUtils
import com.prireren.snip.R
import com.prireren.snip.ui.MainActivity
import dialogs.ProgressDialog
import org.koin.android.ext.android.get
import kotlin.math.ceil

class EventDispatcher(
    private val type: Int,
    private val fragment: Fragment,
) : Function1<Any, Unit> {
    override fun invoke(value: Any) {
        // Only 0 is matched explicitly; every other integer falls through to the PDF branch.
        when (type) {
            0 -> {
                val identityFragment = fragment as VerifyIdentityFragment
                val event = value as VerifyEvent
                when (event) {
                    is VerifyEvent.Success -> {
                        // The activity reference is read before finish and again for the Intent,
                        // so the new activity is started from the same host that is being
                        // finished.
                        identityFragment.activity?.finish()
                        val intent = Intent(identityFragment.activity, MainActivity::class.java)
                        intent.putExtra("progressType", 2)
                        identityFragment.startActivity(intent)
                    }

                    is VerifyEvent.ShowToast -> identityFragment.showError(event.message)
                    is VerifyEvent.ResendCodeSuccess -> {
                        FragmentUtils.showResourceToast(
                            identityFragment,
                            R.string.code_sent,
                            longDuration = true
                        )
                    }
                }
            }

            else -> {
                val webFragment = fragment as MainSnipWebFragment
                val event = value as PdfEvent
                when (event) {
                    is PdfEvent.Base64PdfFileEvent -> {
                        try {
                            // Dispatching the base64 payload can run out of memory, so it sits
                            // inside the try; the review prompt is only requested if the dispatch
                            // returns normally.
                            webFragment.webEventSender?.dispatch(
                                AppEvent.UploadPdf(event.base64, event.fileName), null
                            )
                            FragmentUtils.requestInAppReview(webFragment)
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                            // Catching OutOfMemoryError keeps the app alive and swaps the upload
                            // for a long toast.
                            FragmentUtils.showResourceToast(
                                webFragment,
                                R.string.not_enough_memory_upload,
                                true
                            )
                        }
                    }

                    is PdfEvent.Base64PdfError -> {
                        // An OutOfMemoryError gets a localized message, while other exceptions
                        // show their raw message, which may be null.
                        FragmentUtils.showToast(
                            webFragment,
                            if (event.ex is OutOfMemoryError) webFragment.getString(R.string.not_enough_memory) else event.ex.message
                        )
                    }

                    is PdfEvent.FileSaved -> webFragment.downloadFile(event.file)
                    is PdfEvent.FileSaveError -> {
                        // A SecurityException asks for the storage write permission instead of
                        // reporting the failure, and any other exception is shown as a toast.
                        if (event.ex is SecurityException) {
                            webFragment.permissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        } else {
                            FragmentUtils.showToast(webFragment, event.ex.message)
                        }
                    }

                    is PdfEvent.TempFileMoved -> webFragment.downloadFile(event.file)
                    is PdfEvent.ImageSavedUri -> {
                        (webFragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE)
                                as ClipboardManager).setPrimaryClip(
                            ClipData.newUri(
                                webFragment.requireContext().contentResolver,
                                "image",
                                event.uri
                            )
                        )
                    }

                    is PdfEvent.GeneratedPdfFromPhotos -> {
                        val fileName = event.fileName
                        // Divides the saved PDF's length by the constant and rounds up, so
                        // 5,000,000 bytes gives about 2.23, which becomes 3 requests. An empty
                        // file gives 0.
                        val numRequests =
                            ceil(webFragment.get<StorageDirectories>().pdfFile().length().toFloat() / 2.239488E6f)
                                .toInt()
                        webFragment.webEventSender?.dispatch(
                            AppEvent.PdfUploadSessionCreate(
                                fileName,
                                numRequests
                            ), UrlResultCallback(webFragment)
                        )
                    }

                    is PdfEvent.ToastError -> FragmentUtils.showToast(webFragment, event.error)
                    is PdfEvent.ReviewApp -> FragmentUtils.requestInAppReview(webFragment)
                    is PdfEvent.ShowProgressDialog -> {
                        // The check is true when there is no dialog or the stored one is not
                        // attached, so repeated show events do not stack dialogs.
                        if (webFragment.progressDialog?.isAdded != true) {
                            val msg = webFragment.getString(R.string.please_wait)
                            val dialog = ProgressDialog()
                            dialog.arguments = bundleOf("msg" to msg)
                            webFragment.progressDialog = dialog
                            dialog.show(webFragment.childFragmentManager, "progressDialog")
                        }
                    }

                    is PdfEvent.DismissProgressDialog -> {
                        webFragment.progressDialog?.dismiss()
                    }

                    PdfEvent.Empty -> {}
                }
                // This runs after every PDF branch, including the OutOfMemoryError catch, because
                // no branch returns early.
                webFragment.webappViewModel.events.onNext(PdfEvent.Empty)
            }
        }
    }
}
