package app.scanner

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import app.data.Repository
import app.storage.FileRepository
import app.model.ImageOperation
import app.photos.ResultConsumer
import app.session.SessionRepository
import app.snip.SnipSource
import app.storage.StorageDirectories
import java.util.Objects
import java.util.concurrent.TimeUnit

class SnipViewModel(
        val tag: String,
        val savedState: androidx.lifecycle.h0_2,
        val repository: Repository,
        val snipSource: Lazy<SnipSource>,
        val cache: StorageDirectories,
        val token: Lazy<FileRepository>,
        val settings: SessionRepository
) : ViewModel() {

    lateinit var helperSubject: t8.a_2
    var disposable: e8.c_2<*>? = null

    val eventSubject: r8.c_2<UiState> = r8.c_2<UiState>()
    /**
     * This is the same object as eventSubject, not a separate stream.
     */
    val events: r8.c_2<UiState> = eventSubject
    val stateSubject: r8.a_2<SnipState> = r8.a_2<SnipState>()
    /**
     * This is the same object as stateSubject, and ConfidenceCounter pushes ReviewAppState into
     * it.
     */
    val state: r8.a_2<SnipState> = stateSubject

    override fun onCleared() {
        // Disposing here stops any pipeline still running once the view model is cleared.
        disposable?.let { b8.a_2.a(it) }
    }

    fun startPipeline(
            resultObservable: x7.j_2<*>,
            imageOperation: ImageOperation
    ): e8.c_2<*> {
        // UploadMapper and ResultCombiner are applied first. ResetConsumer and then
        // ResponseConsumer observe each response.
        val responses = i8.d_2(
                i8.c_2(
                        i8.e_2(
                                resultObservable,
                                UploadMapper(this, imageOperation),
                                ResultCombiner(this)
                        ).e(s8.a_2.c),
                        ResetConsumer(this)
                ),
                ResponseConsumer(this)
        )
        val completionValue = Unit
        Objects.requireNonNull(completionValue, "completionValue is null")
        val helperDone = f8.a_2(helperSubject, completionValue)
        // ResponsePassthrough combines each response with helperDone, which is built from the
        // current helperSubject.
        val zipped = i8.m_2(
                arrayOf<x7.l_2<*>>(
                        responses,
                        helperDone
                ),
                c8.a_2.a_3(ResponsePassthrough)
        )
        val unit = TimeUnit.SECONDS
        val scheduler = s8.a_2.b
        Objects.requireNonNull(unit, "unit is null")
        Objects.requireNonNull(scheduler, "scheduler is null")
        return n8.b_2.c(
                i8.d_2(
                        i8.i_2(
                                i8.k_2(
                                        zipped,
                                        scheduler
                                ),
                                w7.b_2.a()
                        ),
                        ConfidenceCounter(this)
                ),
                ResultConsumer(this, 1),
                ErrorHandler(0, this)
        )
    }

    fun processBitmap(bitmap: Bitmap) {
        // A fresh helperSubject must exist before startPipeline reads it. Calling startPipeline
        // first would throw, because the property is lateinit.
        helperSubject = t8.a_2()
        // Dispose the previous pipeline so only the latest bitmap's responses reach the subjects.
        disposable?.let { b8.a_2.a(it) }
        disposable = startPipeline(
                i8.f_2(
                        BitmapSaveTask(
                                0,
                                this,
                                bitmap
                        )
                ),
                ImageOperation.CROP_IMAGE
        )
    }
}
