package app.scanner;

import android.net.Uri;

import app.action.MainSnipWebFragment;
import app.common.ErrorCallback;
import app.ui.util.FragmentUtils;
import app.viewmodel.WebappResultConsumer;
import app.viewmodel.WebappResultTask;
import app.viewmodel.WebappViewModel;

/**
 * type 0 handles a picked image Uri; any other type handles a boolean result for the web fragment.
 */
public final class UriResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final int type;
    public final Object target;

    public UriResultCallback(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onActivityResult(Object obj) {
        switch (type) {
            case 0 -> {
                CameraFragment cameraFragment = (CameraFragment) target;
                Uri uri = (Uri) obj;
                // A null Uri means nothing was picked, so no scanner screen is pushed.
                if (uri != null) {
                    ImageScannerFragment.Companion companion = ImageScannerFragment.Companion;
                    companion.getClass();
                    FragmentUtils.addFragmentToBackStack(cameraFragment, ImageScannerFragment.Companion.newInstance(uri), true, false);
                }
            }
            default -> {
                MainSnipWebFragment mainSnipWebFragment = (MainSnipWebFragment) this.target;
                Boolean bool = (Boolean) obj;
                MainSnipWebFragment.Companion companion2 = MainSnipWebFragment.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bool, "result");
                WebappViewModel webappViewModel = mainSnipWebFragment.getWebappViewModel();
                boolean booleanValue = bool;
                webappViewModel.getClass();
                WebappResultTask resultTask = new WebappResultTask(webappViewModel, booleanValue);
                i8.j_2 single = new i8.f_2<>(resultTask).e(s8.a_2.c);
                x7.i_2 mainThread = w7.b_2.a();
                // ErrorCallback receives failures. WebappResultConsumer receives success along
                // with the same boolean the task was built with.
                e8.c_2 observer = n8.b_2.c(new i8.i_2<>(single, mainThread), new ErrorCallback(1, webappViewModel), new WebappResultConsumer(webappViewModel, booleanValue));
                y7.a_2 compositeDisposable = webappViewModel.compositeDisposable;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(compositeDisposable, "compositeDisposable");
                // Adding the subscription to compositeDisposable lets the view model dispose it
                // along with its other work.
                compositeDisposable.a(observer);
            }
        }
    }
}
