/*
 * Handles the outcome of the call-phone permission request made from FindFragment. When every
 * requested permission is granted, it places a call at once to the fixed tel: URI; on denial, it
 * opens the permission settings page.
 */
package com.tinder.magicBee.ui.fragment;

import android.content.Intent;
import android.net.Uri;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

class CallPhonePermissionCallback implements OnPermissionCallback {

    private final FindFragment fragment;

    CallPhonePermissionCallback(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        // A partial grant places no call. ACTION_CALL dials directly rather than opening the
        // dialer.
        if (all) {
            Intent intent = new Intent(Intent.ACTION_CALL);
            intent.setData(Uri.parse("tel:00000000000"));
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onDenied(List<String> permissions, boolean never) {
        // This runs whether or not the denial is permanent, since the never flag is not checked.
        XXPermissions.startPermissionActivity(fragment.getActivity(), permissions);
    }
}
