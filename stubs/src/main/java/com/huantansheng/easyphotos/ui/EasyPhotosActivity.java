// Stand-in for EasyPhotos (com.huantansheng.easyphotos): a screenless picker that asks Android's camera or content picker for an image.
package com.huantansheng.easyphotos.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** Finishes with RESULT_OK and the picked images, copied into the cache dir, under {@link #RESULT_PHOTOS}. */
public class EasyPhotosActivity extends Activity {

    public static final String RESULT_PHOTOS = "keyOfEasyPhotosResult";
    public static final String EXTRA_CAMERA = "easyPhotos.camera";
    public static final String EXTRA_AUTHORITY = "easyPhotos.authority";
    public static final String EXTRA_COUNT = "easyPhotos.count";
    private static final int REQUEST_PICK = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final String STATE_CAMERA_FILE = "cameraFile";

    private File cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_CAMERA_FILE);
            cameraFile = path == null ? null : new File(path);
            return;
        }
        if (isCamera() && cameraPermissionMissing()) {
            // An app that declares CAMERA may only use the camera app once CAMERA is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            launchPicker();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA_PERMISSION) {
            return;
        }
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            launchPicker();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private boolean isCamera() {
        return getIntent().getBooleanExtra(EXTRA_CAMERA, false);
    }

    private boolean cameraPermissionMissing() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        try {
            String[] declared = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return declared != null && Arrays.asList(declared).contains(Manifest.permission.CAMERA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void launchPicker() {
        Intent request;
        if (isCamera()) {
            request = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            String authority = getIntent().getStringExtra(EXTRA_AUTHORITY);
            if (authority != null) {
                try {
                    cameraFile = newCacheFile("jpg");
                    Uri output = FileProvider.getUriForFile(this, authority, cameraFile);
                    request.putExtra(MediaStore.EXTRA_OUTPUT, output)
                            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (IOException | RuntimeException e) {
                    // No usable provider for that authority: take the camera's thumbnail instead.
                    Log.w("EasyPhotos", "camera output file unavailable", e);
                    cameraFile = null;
                }
            }
        } else {
            request = new Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getIntExtra(EXTRA_COUNT, 1) > 1);
        }
        try {
            startActivityForResult(request, REQUEST_PICK);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.w("EasyPhotos", "no picker available", e);
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (cameraFile != null) {
            outState.putString(STATE_CAMERA_FILE, cameraFile.getPath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == RESULT_OK) {
            try {
                collect(data, photos);
            } catch (IOException e) {
                Log.w("EasyPhotos", "could not copy the picked image", e);
                photos.clear();
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(RESULT_PHOTOS, photos));
        }
        finish();
    }

    private void collect(Intent data, ArrayList<Photo> photos) throws IOException {
        if (isCamera()) {
            if (cameraFile != null && cameraFile.length() > 0) {
                photos.add(new Photo(cameraFile.getPath()));
                return;
            }
            Bitmap thumbnail = data == null ? null : data.getParcelableExtra("data");
            if (thumbnail != null) {
                File file = newCacheFile("jpg");
                try (OutputStream out = new FileOutputStream(file)) {
                    thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                photos.add(new Photo(file.getPath()));
            }
            return;
        }
        if (data == null) {
            return;
        }
        int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
        ClipData clip = data.getClipData();
        if (clip != null) {
            // The system picker does not stop the user at the count, unlike the EasyPhotos album,
            // so items past the count are dropped here.
            for (int i = 0; i < clip.getItemCount() && photos.size() < count; i++) {
                photos.add(copyToCache(clip.getItemAt(i).getUri()));
            }
        } else if (data.getData() != null) {
            photos.add(copyToCache(data.getData()));
        }
    }

    private Photo copyToCache(Uri uri) throws IOException {
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getContentResolver().getType(uri));
        File file = newCacheFile(extension == null ? "jpg" : extension);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return new Photo(file.getPath());
    }

    private File newCacheFile(String extension) throws IOException {
        File dir = new File(getCacheDir(), "easyphotos");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return File.createTempFile("IMG_", "." + extension, dir);
    }
}
