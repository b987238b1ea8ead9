/*
 * Receives activity results for two screens, with type choosing how the result is read. Type 0
 * treats it as a picked image Uri and, when one was picked, opens the image scanner on it over the
 * camera screen. Any other type treats it as a boolean result for the web screen and runs
 * CopyToDownloadsCallable with it on the IO scheduler. The outcome is delivered on the main
 * thread, and the subscription is kept in the PDF view model's disposables.
 */
package app.scanner;

import android.net.Uri;

import app.action.MainSnipWebFragment;
import app.ui.util.FragmentUtils;
import app.photos.FileHandler;
import app.photos.NavigationHandler;
import app.photos.PdfViewModel;
import app.photos.CopyToDownloadsCallable;

public final class UriResultCallback<T> implements androidx.activity.result.ActivityResultCallback<T> {
    public final int type;
    public final Object target;

    public UriResultCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onActivityResult(T obj) {
        switch (type) {
            case 0 -> {
                CameraFragment cameraFragment = (CameraFragment) target;
                Uri uri = (Uri) obj;
                // A null Uri, as from a cancelled picker, opens nothing.
                if (uri != null) {
                    FragmentUtils.addFragmentToBackStack(cameraFragment, ImageScannerFragment.Factory.newInstance(uri), true, false);
                }
            }
            default -> {
                MainSnipWebFragment mainSnipWebFragment = (MainSnipWebFragment) this.target;
                Boolean bool = (Boolean) obj;
                // A null boolean fails this check before any task is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bool, "result");
                PdfViewModel webappViewModel = mainSnipWebFragment.getWebappViewModel();
                CopyToDownloadsCallable resultTask = new CopyToDownloadsCallable(webappViewModel, bool);
                // Subscribing on the IO scheduler keeps the copy work off the main thread;
                // observeOn below brings the result back to it.
                io.reactivex.rxjava3.core.Single<Object> single = io.reactivex.rxjava3.core.Single.fromCallable(resultTask).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
                // NavigationHandler receives failures. FileHandler receives success along
                // with the same boolean the task was built with.
                io.reactivex.rxjava3.disposables.Disposable observer = io.reactivex.rxjava3.kotlin.SubscribersKt.subscribeBy(single.observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()), new NavigationHandler(0, webappViewModel), new FileHandler(webappViewModel, bool));
                io.reactivex.rxjava3.disposables.CompositeDisposable compositeDisposable = webappViewModel.disposables;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
                // Keeping the subscription in the view model's composite ties the copy to that
                // view model, so it can be disposed with its other work.
                compositeDisposable.add(observer);
            }
        }
    }
}
