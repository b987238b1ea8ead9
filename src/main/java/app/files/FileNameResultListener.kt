/*
 * Builds the PDF on an IO thread. Back on the main thread, it either saves the file under the
 * entered name or passes the error to ErrorHandler kind 0.
 */
package app.files

import android.os.Bundle
import app.action.MainSnipWebFragment
import app.photos.BuildPdfCallable
import app.photos.ErrorHandler
import app.photos.FileSaveHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Fragment results of the web screen. kind 1: the PDF name typed in EnterNameDialog. The PDF is
 * made from the photos off the main thread, then handed to the web app under that name.
 */
class FileNameResultListener(
    kind: Int,
    private val fragment: MainSnipWebFragment
) : (String, Bundle) -> Unit {

    override fun invoke(key: String, result: Bundle) {
        val viewModel = fragment.webappViewModel
        // The name is read under the request key itself, and a missing one becomes empty rather
        // than null.
        val name = result.getString(key).orEmpty()
        Single.fromCallable(BuildPdfCallable(viewModel))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { FileSaveHandler(viewModel, name).invoke(it) },
                { ErrorHandler(viewModel, 0).invoke(it) }
            )
            .addTo(viewModel.disposables)
    }
}
