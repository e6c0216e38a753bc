/*
 * Covers the sign-in and registration screens end to end against the BackendServer. A password
 * sign-in sends an approved user to HomeActivity and stores ids in Hawk, while wrong passwords,
 * short phones and wrong codes are refused. An SMS code registers a new phone, which then sets a
 * first password and is routed to identity verification. A signed-in user's next splash routes
 * after about three seconds. The helpers type, click and login wrap findViewById, and routed and
 * idle move the clock where routing waits on postDelayed.
 */
package com.tinder.magicBee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.allspark8.base.BaseDialog;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.AppTestCase;
import com.tinder.magicBee.R;
import com.tinder.magicBee.manager.AccountManager;
import com.tinder.magicBee.ui.activity.login.LoginActivity;
import com.tinder.magicBee.ui.activity.wuliu.VerifyLogisticCompanyIdentityActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SignInTest extends AppTestCase {

    /**
     * A phone with no server user before these tests register it; wrongSmsCodesAreRefused checks
     * that it stays absent.
     */
    private static final String NEW_PHONE = "13900000009";

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /**
     * Launches a fresh LoginActivity, fills the phone and password, and submits; the toast, the
     * next intent or finishing is left for the test to await.
     */
    private LoginActivity login(String phone, String password) {
        LoginActivity activity = launch(LoginActivity.class, new Intent());
        type(activity, R.id.et_login_phone, phone);
        type(activity, R.id.et_login_password, password);
        click(activity, R.id.btn_login_commit);
        return activity;
    }

    @Test
    public void passwordSignInOfAnApprovedFactoryUserReachesHome() {
        LoginActivity activity = login("13800000007", PASSWORD);

        // routed is needed because the move to HomeActivity comes after a delay; the stored
        // identityCode and uid are the values the server returned for this phone.
        assertEquals(HomeActivity.class.getName(), routed(activity).getComponent().getClassName());
        assertEquals("07", Hawk.get("identityCode"));
        assertEquals("10007", Hawk.get(AccountManager.KEY_UID));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        LoginActivity activity = login("13800000007", "wrong");

        waitFor(() -> "账号或密码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Two seconds of clock run so that any delayed route would have fired before the test
        // asserts that none started.
        idle(2000);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(AccountManager.isLogin());
    }

    @Test
    public void phoneThatIsNotElevenCharactersShakesAndSendsNothing() {
        // Ten digits, one short of eleven, so the check fails on the client and no request is
        // sent.
        LoginActivity activity = login("1380000000", PASSWORD);

        assertNotNull(activity.findViewById(R.id.et_login_phone).getAnimation());
        assertEquals(activity.getString(R.string.common_phone_input_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsSignInRegistersANewPhoneThenTheFirstPasswordRoutesToVerification() {
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        type(register, R.id.et_register_phone, NEW_PHONE);
        // The countdown click asks the server for a code; the view turning disabled shows that the
        // countdown has started.
        click(register, R.id.cv_register_countdown);
        waitFor(() -> !register.findViewById(R.id.cv_register_countdown).isEnabled());
        // The code is read back from the last one the server issued for this phone, so the test
        // needs no fixed value.
        type(register, R.id.et_register_code, server.lastCode(NEW_PHONE));
        click(register, R.id.btn_register_commit);
        // Registration routes to PasswordForgetActivity, and the server now holds a user for the
        // phone.
        assertEquals(PasswordForgetActivity.class.getName(), routed(register).getComponent().getClassName());
        assertNotNull(server.state.userByPhone(NEW_PHONE));

        // The password step is launched with an empty intent rather than the routed one.
        PasswordForgetActivity password = launch(PasswordForgetActivity.class, new Intent());
        type(password, R.id.et_register_password1, "b654321");
        type(password, R.id.et_register_password2, "b654321");
        click(password, R.id.btn_password_forget_commit);
        // The prompt appears only after the server answers, so the test waits for a showing
        // BaseDialog before checking the stored password.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof BaseDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("b654321", server.state.userByPhone(NEW_PHONE).password);
        // Confirming the prompt is what triggers the next route.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();

        Intent verify = routed(password);
        assertEquals(VerifyLogisticCompanyIdentityActivity.class.getName(), verify.getComponent().getClassName());
        // No data extra is present, whereas a start for a user with an identity record carries
        // one, as the pending case in the verification tests shows.
        assertFalse(verify.hasExtra("data"));
    }

    @Test
    public void mismatchedPasswordsShakeAndToast() {
        PasswordForgetActivity activity = launch(PasswordForgetActivity.class, new Intent());
        type(activity, R.id.et_register_password1, "b654321");
        type(activity, R.id.et_register_password2, "b654322");
        click(activity, R.id.btn_password_forget_commit);

        assertNotNull(activity.findViewById(R.id.et_register_password2).getAnimation());
        assertEquals(activity.getString(R.string.common_password_input_unlike), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongSmsCodesAreRefused() {
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        type(register, R.id.et_register_phone, NEW_PHONE);
        click(register, R.id.cv_register_countdown);
        waitFor(() -> server.lastCode(NEW_PHONE) != null);

        // Three digits fail the length check on the client and produce the local hint toast, with
        // no request.
        type(register, R.id.et_register_code, "123");
        click(register, R.id.btn_register_commit);
        assertEquals(register.getString(R.string.common_code_error_hint), ShadowToast.getTextOfLatestToast());

        // Picks a six-digit code that certainly differs from the one issued: if the issued code is
        // 000000 it sends 111111, otherwise 000000, so the server must refuse it.
        String wrong = server.lastCode(NEW_PHONE).equals("000000") ? "111111" : "000000";
        type(register, R.id.et_register_code, wrong);
        click(register, R.id.btn_register_commit);
        waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // After two more seconds of clock, no route may have started and the server still holds no
        // user for the phone.
        idle(2000);
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(server.state.userByPhone(NEW_PHONE));
    }

    @Test
    public void aSignedInUsersNextStartRoutesAfterThreeSeconds() throws Exception {
        signIn("13800000007");
        // Storing 1 under if_one marks consent as given, so the splash skips the consent dialog;
        // commit writes the value synchronously, before the splash reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("if_one", Context.MODE_PRIVATE).edit().putInt("if_one", 1).commit();

        SplashActivity next = launch(SplashActivity.class, new Intent());
        // At 2900 ms, just short of three seconds, nothing may have started yet; routed then moves
        // on 100 ms at a time until the route to HomeActivity fires.
        idle(2900);
        assertNull(shadowOf(next).getNextStartedActivity());
        assertEquals(HomeActivity.class.getName(), routed(next).getComponent().getClassName());
    }
}
