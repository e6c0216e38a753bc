// Stand-in for EasyPhotos (com.huantansheng.easyphotos): the builder that starts the picker.
package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.huantansheng.easyphotos.ui.ResultFragment;

public class AlbumBuilder {

    private final Activity activity;
    private final boolean camera;
    private String authority;
    private int count = 1;

    AlbumBuilder(Activity activity, boolean camera) {
        this.activity = activity;
        this.camera = camera;
    }

    /** The FileProvider authority the camera's full-size output file is shared through. */
    public AlbumBuilder setFileProviderAuthority(String authority) {
        this.authority = authority;
        return this;
    }

    /** The most images the album may return. */
    public AlbumBuilder setCount(int count) {
        this.count = count;
        return this;
    }

    /** Answers the activity's onActivityResult with the photos under {@link EasyPhotosActivity#RESULT_PHOTOS}. */
    public void start(int requestCode) {
        activity.startActivityForResult(pickerIntent(), requestCode);
    }

    /** Answers the callback through a headless fragment; needs a FragmentActivity. */
    public void start(SelectCallback callback) {
        ResultFragment fragment = new ResultFragment();
        fragment.setRequest(pickerIntent(), callback);
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, ResultFragment.TAG)
                .commitNowAllowingStateLoss();
    }

    private Intent pickerIntent() {
        return new Intent(activity, EasyPhotosActivity.class)
                .putExtra(EasyPhotosActivity.EXTRA_CAMERA, camera)
                .putExtra(EasyPhotosActivity.EXTRA_AUTHORITY, authority)
                .putExtra(EasyPhotosActivity.EXTRA_COUNT, count);
    }
}
