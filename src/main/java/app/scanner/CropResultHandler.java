package app.scanner;

import android.graphics.Rect;

import java.io.File;

import app.crop.CropFrameController;
import app.ui.util.FragmentUtils;

/**
 * Opens the full-image screen for the captured file, using the current crop frame.
 */
public final class CropResultHandler implements j9.l_2 {
    public final CameraFragment fragment;
    public final File file;

    public CropResultHandler(CameraFragment cameraFragment, File file) {
        this.fragment = cameraFragment;
        this.file = file;
    }

    @Override
    public final Object k(Object obj) {
        File file = (File) obj;
        CameraFragment cameraFragment = this.fragment;
        q9.e_2<Object>[] kPropertyArr = CameraFragment.delegatedProperties;
        // Proceeds only when a file was produced and b_4 is at least 7; otherwise nothing opens.
        if (file != null && cameraFragment.b_4 >= 7) {
            FullImageFragment.Companion companion = FullImageFragment.Companion;
            // The path comes from the file given to the constructor, not from the callback
            // argument.
            String absolutePath = this.file.getAbsolutePath();
            k9.h.e(absolutePath, "getAbsolutePath(...)");
            CropFrameController cropFrameController = cameraFragment.cropController;
            // cropController must be set before a capture result arrives, or this throws instead
            // of opening the screen.
            if (cropFrameController == null) {
                k9.h.m("cropController");
                throw null;
            }
            Rect rect = cropFrameController.getInsetHitRect();
            companion.getClass();
            FragmentUtils.addFragmentToBackStack(cameraFragment, FullImageFragment.Companion.newInstance(absolutePath, rect), 10);
        }
        return w8.l_2.a;
    }
}
