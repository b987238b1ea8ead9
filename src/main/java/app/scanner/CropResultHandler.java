/*
 * Opens the full-image screen for a captured photo when a crop result arrives. The incoming file
 * only decides whether to proceed. The path shown comes from the file given at construction, and
 * the rectangle comes from the camera fragment's crop controller, so FullImageFragment receives
 * both together.
 */
package app.scanner;

import android.graphics.Rect;

import java.io.File;

import app.crop.CropFrameController;
import app.ui.util.FragmentUtils;

public final class CropResultHandler implements kotlin.jvm.functions.Function1<Object, kotlin.Unit> {
    public final CameraFragment fragment;
    public final File file;

    public CropResultHandler(CameraFragment cameraFragment, File file) {
        this.fragment = cameraFragment;
        this.file = file;
    }

    @Override
    public final kotlin.Unit invoke(Object obj) {
        File file = (File) obj;
        CameraFragment cameraFragment = this.fragment;
        // Proceeds only when a file was produced and the camera screen is resumed; otherwise
        // nothing opens.
        if (file != null && cameraFragment.isResumed()) {
            String absolutePath = this.file.getAbsolutePath();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
            CropFrameController cropFrameController = cameraFragment.getCropController();
            if (cropFrameController == null) {
                // An unset crop controller throws here rather than passing a null rectangle on.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("cropController");
                throw null;
            }
            Rect rect = cropFrameController.getInsetHitRect();
            FragmentUtils.addFragmentToBackStack(cameraFragment, FullImageFragment.Companion.newInstance(absolutePath, rect), true, false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
