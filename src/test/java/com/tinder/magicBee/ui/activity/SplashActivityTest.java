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
import com.tinder.magicBee.AppTestCase;
import com.tinder.magicBee.R;
import com.tinder.magicBee.ui.activity.login.LoginActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class SplashActivityTest extends AppTestCase {

    private SplashActivity splash() {
        return launch(SplashActivity.class, new Intent());
    }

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
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(message);
        Intent policy = nextStarted(activity);
        assertEquals(BrowserActivity.class.getName(), policy.getComponent().getClassName());
        assertTrue(policy.getStringExtra("url").endsWith("privacyPolicy.html"));
        assertTrue(consent.isShowing());

        click(R.id.tv_ui_confirm);

        assertEquals(1, activity.getSharedPreferences("if_one", Context.MODE_PRIVATE).getInt("if_one", 0));
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void decliningOffersASecondPromptThatCanReopenTheFirst() {
        SplashActivity activity = splash();
        BaseDialog consent = (BaseDialog) ShadowDialog.getLatestDialog();

        click(R.id.tv_ui_cancel);
        BaseDialog second = (BaseDialog) ShadowDialog.getLatestDialog();
        assertNotSame(consent, second);
        assertTrue(second.isShowing());
        assertEquals("退出应用", ((TextView) second.findViewById(R.id.tv_ui_cancel)).getText().toString());

        click(R.id.tv_ui_confirm);
        BaseDialog again = (BaseDialog) ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        assertEquals("同意", ((TextView) again.findViewById(R.id.tv_ui_confirm)).getText().toString());
        assertFalse(activity.isFinishing());
        assertEquals(0, activity.getSharedPreferences("if_one", Context.MODE_PRIVATE).getInt("if_one", 0));
    }
}
