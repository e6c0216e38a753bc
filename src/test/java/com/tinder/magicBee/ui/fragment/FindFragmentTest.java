/*
 * Checks the profile tab shown in HomeActivity: the name and masked phone, that the layout fits
 * the window, that an album pick is uploaded and becomes the avatar, and that confirming the call
 * dialog starts a phone call. Each test signs in as PHONE and opens HomeActivity with FindFragment
 * requested through the "fragment" extra. pickAvatar answers the image picker by hand, then waits
 * until the server's user and the locally stored user info agree on the new avatar.
 */
package com.tinder.magicBee.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.AppTestCase;
import com.tinder.magicBee.R;
import com.tinder.magicBee.http.Empty.UserInfoBean;
import com.tinder.magicBee.manager.AccountManager;
import com.tinder.magicBee.ui.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.User;

public class FindFragmentTest extends AppTestCase {

    private static final String PHONE = "13800000004";

    private HomeActivity open() throws Exception {
        signIn(PHONE);
        // The extra names the fragment class that HomeActivity opens with.
        return launch(HomeActivity.class, new Intent().putExtra("fragment", FindFragment.class));
    }

    /** Picks 相册 in the avatar menu, answers the picker with a file and waits until it is the stored avatar. */
    public static void pickAvatar(Activity activity, int avatarId, User user) throws Exception {
        activity.findViewById(avatarId).performClick();
        ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_menu_list)).getChildAt(1).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EasyPhotosActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The default passed here is true, so this passes only when the camera was switched off
        // explicitly.
        assertFalse(picker.intent.getBooleanExtra(EasyPhotosActivity.EXTRA_CAMERA, true));
        // A real three-byte file, so the upload has content to send.
        File image = File.createTempFile("avatar", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra("keyOfEasyPhotosResult", new ArrayList<>(List.of(new Photo(image.getPath())))));
        // Both the server's user and the user info cached in Hawk must hold the same new URL,
        // which shows that the upload finished and the local copy was refreshed.
        waitFor(() -> user.avatarUrl != null
                && user.avatarUrl.equals(((UserInfoBean) Hawk.get(AccountManager.KEY_USERINFO)).getAvatarUrl()));
        // The stored file name is the picked file's name after "/files/1_".
        assertTrue(user.avatarUrl.endsWith("/files/1_" + image.getName()));
    }

    @Test
    public void showsTheNameAndTheMaskedPhone() throws Exception {
        HomeActivity home = open();
        assertEquals("王物流", ((TextView) home.findViewById(R.id.name)).getText().toString());
        // Only the middle four digits are masked: 13800000004 becomes 138****0004.
        assertEquals("138****0004", ((TextView) home.findViewById(R.id.phone)).getText().toString());
        // laid out, the title bar leaves room for the name and every row on screen
        ShadowLooper.idleMainLooper();
        View last = home.findViewById(R.id.lin_fabujiage);
        int[] at = new int[2];
        last.getLocationInWindow(at);
        assertTrue(home.findViewById(R.id.name).getHeight() > 0);
        // The bottom edge of the last row, its y in the window plus its height, must not pass the
        // decor view's height.
        assertTrue(at[1] + last.getHeight() <= home.getWindow().getDecorView().getHeight());
    }

    @Test
    public void aPickedImageIsUploadedAndBecomesTheAvatar() throws Exception {
        pickAvatar(open(), R.id.iv_find_circle, server.state.userByPhone(PHONE));
    }

    @Test
    public void confirmingTheCallDialogCallsCustomerService() throws Exception {
        HomeActivity home = open();
        // Granted first, so confirming leads straight to the call intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        home.findViewById(R.id.lin_phone).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        Intent call = nextStarted(home);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:00000000000", call.getDataString());
    }
}
