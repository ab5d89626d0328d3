/*
 * Exposes the image, play icon, file name, resolution and size views of a gallery list item as
 * final fields. Static helpers inflate the gallery image layout or bind a view already built from
 * it. Overloads without a component argument pass the default component on to deprecated
 * overloads, which call ViewDataBinding with list_item_gallery_image. The root layout is not one
 * of the fields; the implementation class keeps it.
 */
package com.calraria.selfinspectionapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.calraria.selfinspectionapp.R;

public abstract class ListItemGalleryImageBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView imgFile;

    @NonNull
    public final AppCompatImageView imgPlay;

    @NonNull
    public final AppCompatTextView txtFileName;

    @NonNull
    public final AppCompatTextView txtImgSize;

    @NonNull
    public final AppCompatTextView txtResolution;

    /**
     * Receives views that the implementation has already cast from its mapped array. The argument
     * order differs from the array order, so txtImgSize comes from slot 5 and txtResolution from
     * slot 4.
     */
    public ListItemGalleryImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView imgFile, AppCompatImageView imgPlay, AppCompatTextView txtFileName,
            AppCompatTextView txtImgSize, AppCompatTextView txtResolution) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgFile = imgFile;
        this.imgPlay = imgPlay;
        this.txtFileName = txtFileName;
        this.txtImgSize = txtImgSize;
        this.txtResolution = txtResolution;
    }

    @NonNull
    public static ListItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only provides layout parameters, and the caller adds
        // the view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ListItemGalleryImageBinding bind(@NonNull View view) {
        // Binds a view that is already inflated; the view must come from the gallery image layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListItemGalleryImageBinding>inflateInternal(inflater, R.layout.list_item_gallery_image, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ListItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ListItemGalleryImageBinding>inflateInternal(inflater, R.layout.list_item_gallery_image, null, false, component);
    }

    @Deprecated
    public static ListItemGalleryImageBinding bind(@NonNull View view, @Nullable Object component) {
        return (ListItemGalleryImageBinding)bind(component, view, R.layout.list_item_gallery_image);
    }
}
