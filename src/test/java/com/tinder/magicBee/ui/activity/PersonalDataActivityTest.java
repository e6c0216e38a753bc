/*
 * Exercises PersonalDataActivity after a password sign-in as one fixed phone. It covers the avatar
 * upload (handed to FindFragmentTest.pickAvatar), the two notification switches, feedback
 * validation, the denied call permission and logging out. open launches the screen and waits until
 * the name field has text, and every test goes through it, so later clicks act on a filled screen.
 */
package com.tinder.magicBee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.permissions.PermissionFragment;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.AppTestCase;
import com.tinder.magicBee.R;
import com.tinder.magicBee.http.Empty.UserInfoBean;
import com.tinder.magicBee.manager.AccountManager;
import com.tinder.magicBee.ui.activity.login.LoginActivity;
import com.tinder.magicBee.ui.fragment.FindFragment;
import com.tinder.magicBee.ui.fragment.FindFragmentTest;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.User;

public class PersonalDataActivityTest extends AppTestCase {

    private static final String PHONE = "13800000004";

    private PersonalDataActivity open() {
        PersonalDataActivity a = launch(PersonalDataActivity.class, new Intent());
        // A non-empty name is the readiness signal, because the screen fills it after launch
        // rather than in setup.
        waitFor(() -> ((TextView) a.findViewById(R.id.name)).length() > 0);
        return a;
    }

    @Test
    public void aPickedImageIsUploadedAndBecomesTheAvatar() throws Exception {
        signIn(PHONE);
        FindFragmentTest.pickAvatar(open(), R.id.iv_person_data_avatar, server.state.userByPhone(PHONE));
    }

    @Test
    public void messagesOffHidesTheRingtoneRowAndTheServerKeepsBothFlags() throws Exception {
        signIn(PHONE);
        PersonalDataActivity a = open();
        User user = server.state.userByPhone(PHONE);
        a.findViewById(R.id.switch_ringtone).performClick();
        // The switch_ringtone click is observed through voiceFlag in the cached user info reaching
        // 0; waiting here keeps that update from racing the next click.
        waitFor(() -> ((UserInfoBean) Hawk.get(AccountManager.KEY_USERINFO)).getVoiceFlag() == 0);
        // switch_voice then hides layout_ringtone, and the server must end with both msgFlag and
        // voiceFlag at 0, so the second change did not undo the first.
        a.findViewById(R.id.switch_voice).performClick();
        waitFor(() -> a.findViewById(R.id.layout_ringtone).getVisibility() == View.GONE);
        assertEquals(0, (int) user.msgFlag);
        assertEquals(0, (int) user.voiceFlag);
    }

    /**
     * Opens the feedback dialog and reaches its input by position, as the second child of the
     * layout holding the title. It types the text, confirms, and returns the latest toast text.
     */
    private static String feedback(PersonalDataActivity a, String text) {
        a.findViewById(R.id.layout_change_feedback).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.tv_ui_title).getParent()).getChildAt(1)).setText(text);
        dialog.findViewById(R.id.tv_ui_confirm).performClick();
        // This returns the latest toast even if this call showed none, so each case is told apart
        // only by its own toast text.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void feedbackNeedsTextWithoutEmoji() throws Exception {
        signIn(PHONE);
        PersonalDataActivity a = open();
        // The same dialog path runs three times: plain text is accepted, and the empty text and
        // the text with an emoji are each refused with a different toast.
        assertEquals("反馈成功", feedback(a, "很好用"));
        assertEquals("输入内容不能为空", feedback(a, ""));
        assertEquals("不支持输入Emoji表情符号", feedback(a, "好用😀"));
    }

    @Test
    public void aDeniedCallOpensThePermissionSettings() throws Exception {
        signIn(PHONE);
        PersonalDataActivity a = open();
        a.findViewById(R.id.layout_change_kefu).performClick();
        // Confirming the call dialog starts the permission request, which leaves a
        // PermissionFragment under its tag.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
        PermissionFragment asking = (PermissionFragment) a.getSupportFragmentManager().findFragmentByTag(PermissionFragment.TAG);
        // No system prompt answers under Robolectric, so the result is handed to the fragment
        // directly, with CALL_PHONE denied.
        asking.onRequestPermissionsResult(1025, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // After the denial, the next started intent must be the system's app-details settings
        // screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted(a).getAction());
    }

    @Test
    public void logOutClearsTheUserAndLeavesOnlyLogin() throws Exception {
        signIn(PHONE);
        // A HomeActivity is opened first so that the test can see logging out finish it as well,
        // not only the current screen.
        HomeActivity home = launch(HomeActivity.class, new Intent().putExtra("fragment", FindFragment.class));
        PersonalDataActivity a = open();
        a.findViewById(R.id.bt_login_out).performClick();
        assertFalse(Hawk.contains(AccountManager.KEY_USERINFO));
        assertEquals(LoginActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertTrue(home.isFinishing());
        assertTrue(a.isFinishing());
    }
}
