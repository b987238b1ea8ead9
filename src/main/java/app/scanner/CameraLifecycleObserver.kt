package app.scanner

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Opens the camera on create and resume and closes it on pause and destroy, each on the io
 * scheduler. Errors are logged and turned into Unit, so no subscription ends with an error.
 */
class CameraLifecycleObserver(
    private val adapter: CameraAdapter,
    private val lifecycleOwner: LifecycleOwner
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        Observable.fromCallable(CameraOpenTask(adapter.cameraView))
            .subscribeOn(Schedulers.io())
            .onErrorReturn(CameraErrorLogger)
            .subscribe()
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {
        Observable.fromCallable(CameraOpenTask(adapter.cameraView))
            .subscribeOn(Schedulers.io())
            .onErrorReturn(ErrorLogger)
            .subscribe()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Frees the camera for other apps while paused; onResume opens it again.
        Observable.fromCallable(CameraCloseTask(adapter.cameraView))
            .subscribeOn(Schedulers.io())
            .onErrorReturn(StackTraceLogger)
            .subscribe()
    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {
        Observable.fromCallable(CameraCloseTask(adapter.cameraView))
            .subscribeOn(Schedulers.io())
            .onErrorReturn(StackTraceLogger)
            .subscribe()

        // Drops the callbacks and output file so the adapter stops delivering results after
        // destroy.
        with(adapter) {
            pictureCallback = null

            photoCallback = null

            errorListener = null

            outputFile = null
        }

        // Unregisters itself, so a reused lifecycle owner does not call it again.
        lifecycleOwner.lifecycle.removeObserver(this)
    }

}
