// Stand-in for EasyPhotos (com.huantansheng.easyphotos): headless fragment that turns the picker's result into a SelectCallback call.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

public final class ResultFragment extends Fragment {

    public static final String TAG = "EasyPhotos.ResultFragment";
    private static final int REQUEST_CODE = 1;

    private Intent pickerIntent;
    private SelectCallback callback;

    public void setRequest(Intent pickerIntent, SelectCallback callback) {
        this.pickerIntent = pickerIntent;
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Recreated by the system without a caller to answer.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            return;
        }
        startActivityForResult(pickerIntent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE || callback == null) {
            return;
        }
        SelectCallback answer = callback;
        callback = null;
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        ArrayList<Photo> photos = data == null ? null : data.getParcelableArrayListExtra(EasyPhotosActivity.RESULT_PHOTOS);
        if (resultCode == Activity.RESULT_OK && photos != null) {
            answer.onResult(photos, false);
        } else {
            answer.onCancel();
        }
    }
}
