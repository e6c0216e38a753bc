/*
 * Tests the consent dialog that SplashActivity shows on a first start, and its routing on later
 * starts. On a first start, the message's clickable span opens the privacy policy in
 * BrowserActivity while the dialog stays up. Confirming writes 1 under if_one and goes to
 * LoginActivity. Cancelling swaps in a second dialog whose confirm brings the consent dialog back
 * with nothing stored. Once if_one is 1, a signed-out user, or one whose stored login token was
 * replaced, is sent to LoginActivity and the splash finishes.
 */
package com.tinder.magicBee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.allspark8.base.BaseDialog;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.AppTestCase;
import com.tinder.magicBee.R;
import com.tinder.magicBee.http.Empty.LoginBean;
import com.tinder.magicBee.manager.AccountManager;
import com.tinder.magicBee.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

public class SplashActivityTest extends AppTestCase {

    private SplashActivity splash() {
        return launch(SplashActivity.class, new Intent());
    }

    /**
     * Always acts on whichever dialog is latest, so it follows the swap from one dialog to the
     * next.
     */
    private static void click(int id) {
        ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).performClick();
    }

    @Test
    public void firstStartAsksForConsentLinksThePolicyAndAgreeingStoresItAndMovesOn() {
        SplashActivity activity = splash();
        BaseDialog consent = (BaseDialog) ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        TextView message = consent.findViewById(R.id.tv_ui_message);
        Spanned text = (Spanned) message.getText();
        // Calls the first clickable span directly, as a tap on the linked text would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        Intent policy = nextStarted(activity);
        assertEquals(BrowserActivity.class.getName(), policy.getComponent().getClassName());
        // Only the end of the URL is fixed by this test; the part before it is not checked.
        assertTrue(policy.getStringExtra("url").endsWith("privacyPolicy.html"));
        assertTrue(consent.isShowing());

        click(R.id.tv_ui_confirm);

        // if_one becomes 1 only after agreeing; when nothing was stored the default 0 is read
        // back, which the decline test relies on.
        assertEquals(1, activity.getSharedPreferences("if_one", Context.MODE_PRIVATE).getInt("if_one", 0));
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void decliningOffersASecondPromptThatCanReopenTheFirst() {
        SplashActivity activity = splash();
        BaseDialog consent = (BaseDialog) ShadowDialog.getLatestDialog();

        click(R.id.tv_ui_cancel);
        BaseDialog second = (BaseDialog) ShadowDialog.getLatestDialog();
        // assertNotSame shows that a new dialog replaced the consent one, rather than the same
        // dialog being relabelled.
        assertNotSame(consent, second);
        assertTrue(second.isShowing());
        assertEquals("退出应用", ((TextView) second.findViewById(R.id.tv_ui_cancel)).getText().toString());

        // Confirming the second dialog brings back a dialog with the consent confirm label, while
        // the activity keeps running and if_one stays unset.
        click(R.id.tv_ui_confirm);
        BaseDialog again = (BaseDialog) ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertEquals("同意", ((TextView) again.findViewById(R.id.tv_ui_confirm)).getText().toString());
        assertFalse(activity.isFinishing());
        assertEquals(0, activity.getSharedPreferences("if_one", Context.MODE_PRIVATE).getInt("if_one", 0));
    }

    @Test
    public void aLaterStartClosesTheSplashForSignInWhenSignedOutOrWhenTheStatusRequestFails() throws IOException {
        // if_one is preset so the consent dialog is skipped, and no sign-in has run yet, so this
        // splash sees a signed-out user.
        RuntimeEnvironment.getApplication().getSharedPreferences("if_one", Context.MODE_PRIVATE).edit().putInt("if_one", 1).commit();
        SplashActivity signedOut = splash();
        assertEquals(LoginActivity.class.getName(), routed(signedOut).getComponent().getClassName());
        assertTrue(signedOut.isFinishing());

        LoginBean login = signIn("13800000004");
        // Only the token in the stored login is changed; the Authorization header that signIn put
        // into EasyConfig is left as it was.
        login.setToken("expired");
        Hawk.put(AccountManager.KEY_LOGINUSERINFO, login);
        SplashActivity expired = splash();
        assertEquals(LoginActivity.class.getName(), routed(expired).getComponent().getClassName());
        assertTrue(expired.isFinishing());
    }
}
