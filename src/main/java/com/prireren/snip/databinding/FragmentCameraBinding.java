/*
 * Inflates or binds the camera screen: a ConstraintLayout holding the camera preview, a crop
 * background, a nested crop control and four image views. bind casts the root first, then finds
 * seven child IDs in order. It updates id before each lookup, so a failed one raises a
 * NullPointerException naming that ID. The crop_control_layout view is not kept directly; it is
 * handed to ImageCropControlBinding.bind, and the returned binding is stored as cropControl.
 * Whatever that call does therefore runs between the crop_background and image_picker lookups.
 */
package com.prireren.snip.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.prireren.snip.R;
import com.prireren.snip.ui.cropcontrol.BackgroundCameraView;
import com.otaliastudios.cameraview.CameraView;

import androidx.viewbinding.ViewBinding;

public final class FragmentCameraBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final CameraView cameraView;
    public final ImageView closeIcon;
    public final BackgroundCameraView cropBackground;
    public final ImageCropControlBinding cropControl;
    public final ImageView imagePicker;
    public final ImageView imgFlash;
    public final ImageView takePhotoButton;

    /**
     * Parameter order is root, camera view, close icon, crop background, crop control binding,
     * then image picker, flash icon and shutter button; the last three are all ImageViews, so only
     * position tells them apart.
     */
    public FragmentCameraBinding(ConstraintLayout rootView, CameraView cameraView, ImageView imageView, BackgroundCameraView backgroundCameraView, ImageCropControlBinding imageCropControlBinding, ImageView imageView2, ImageView imageView3, ImageView imageView4) {
        this.rootView = rootView;
        this.cameraView = cameraView;
        this.closeIcon = imageView;
        this.cropBackground = backgroundCameraView;
        this.cropControl = imageCropControlBinding;
        this.imagePicker = imageView2;
        this.imgFlash = imageView3;
        this.takePhotoButton = imageView4;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentCameraBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentCameraBinding bind(View rootView) {
        // Casting before any lookup means a root that is not a ConstraintLayout throws
        // ClassCastException ahead of every missing-view error.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // The camera preview is looked up under cameraView2, an ID that differs from the field
        // name cameraView.
        int id = R.id.cameraView2;
        CameraView cameraView = (CameraView) ViewBindings.findChildViewById(rootView, R.id.cameraView2);
        if (cameraView != null) {
            id = R.id.close_icon;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.close_icon);
            if (imageView != null) {
                id = R.id.crop_background;
                BackgroundCameraView backgroundCameraView = (BackgroundCameraView) ViewBindings.findChildViewById(rootView, R.id.crop_background);
                if (backgroundCameraView != null) {
                    id = R.id.crop_control_layout;
                    View view = ViewBindings.findChildViewById(rootView, R.id.crop_control_layout);
                    if (view != null) {
                        // Only reached once crop_control_layout is found; bind is given that
                        // subtree rather than the whole root.
                        ImageCropControlBinding imageCropControlBinding = ImageCropControlBinding.bind(view);
                        id = R.id.image_picker;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_picker);
                        if (imageView2 != null) {
                            id = R.id.img_flash;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.img_flash);
                            if (imageView3 != null) {
                                id = R.id.take_photo_button;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.take_photo_button);
                                if (imageView4 != null) {
                                    return new FragmentCameraBinding(constraintLayout, cameraView, imageView, backgroundCameraView, imageCropControlBinding, imageView2, imageView3, imageView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the full package:type/entry name, so a missing take_photo_button
        // is reported with its package and id prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
