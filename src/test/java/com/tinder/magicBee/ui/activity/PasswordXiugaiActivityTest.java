/*
 * Drives PasswordXiugaiActivity's three password fields and its submit button against the server.
 * Matching entries change the stored password and show a tip that closes the screen after about
 * two seconds. Mismatched entries are caught on the client, and a wrong old password surfaces the
 * server's message. submit signs in as one fixed user and keeps that user's server-side record, so
 * that assertions can read the password directly.
 */
package com.tinder.magicBee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.allspark8.base.BaseDialog;
import com.tinder.magicBee.AppTestCase;
import com.tinder.magicBee.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.User;

public class PasswordXiugaiActivityTest extends AppTestCase {

    /**
     * The server-side record for the signed-in phone, read after the click to see whether the
     * password really changed.
     */
    private User user;

    /**
     * The arguments fill the three fields in order: old password, new password, then its repeat;
     * the result of the click is left for each test to await.
     */
    private PasswordXiugaiActivity submit(String old, String first, String second) throws Exception {
        signIn("13800000004");
        user = server.state.userByPhone("13800000004");
        PasswordXiugaiActivity a = launch(PasswordXiugaiActivity.class, new Intent());
        ((EditText) a.findViewById(R.id.et_password_reset_password1)).setText(old);
        ((EditText) a.findViewById(R.id.et_password_reset_password2)).setText(first);
        ((EditText) a.findViewById(R.id.et_password_reset_password3)).setText(second);
        a.findViewById(R.id.btn_password_reset_commit).performClick();
        return a;
    }

    @Test
    public void matchingEntriesChangeThePasswordAndCloseAfterTheTip() throws Exception {
        PasswordXiugaiActivity a = submit(PASSWORD, "b654321", "b654321");
        // The reply arrives on another thread, so the test waits until the latest dialog is a
        // BaseDialog before reading the tip.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("密码修改成功", ((TextView) tip.findViewById(R.id.tv_tips_message)).getText().toString());
        assertEquals("b654321", user.password);
        // At 1900 ms the screen is still open; another 100 ms reaches 2000 ms, when the tip is
        // gone and the activity is finishing, which places the close delay between 1900 and 2000
        // ms.
        idle(1900);
        assertFalse(a.isFinishing());
        idle(100);
        assertFalse(tip.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void mismatchedEntriesShakeAndSendNothing() throws Exception {
        PasswordXiugaiActivity a = submit(PASSWORD, "b654321", "b654322");
        // The mismatch is handled without the server: a toast, an animation on the repeat field,
        // no dialog at all, and an unchanged password on the server.
        assertEquals(a.getString(R.string.common_password_input_unlike), ShadowToast.getTextOfLatestToast());
        assertNotNull(a.findViewById(R.id.et_password_reset_password3).getAnimation());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(PASSWORD, user.password);
    }

    @Test
    public void aWrongOldPasswordShowsTheServersMessage() throws Exception {
        PasswordXiugaiActivity a = submit("x000000", "b654321", "b654321");
        // Only the toast is waited for; afterwards the password must be unchanged and the activity
        // must not be finishing.
        waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(PASSWORD, user.password);
        assertFalse(a.isFinishing());
    }
}
