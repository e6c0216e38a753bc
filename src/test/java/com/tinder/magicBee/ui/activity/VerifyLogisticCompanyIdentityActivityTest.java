/*
 * Follows the identity-verification screen through the splash that opens it. nextStart marks
 * consent as given, launches SplashActivity and advances the clock until an intent is queued, and
 * each test launches VerifyLogisticCompanyIdentityActivity from that intent. The tests cover a new
 * user who picks a kind and identity, fills the form, region and photo and ends up pending;
 * refusal of a blank required field before sending; the driver form with plate and vehicle type;
 * and a rejected record shown prefilled and resubmitted. Assertions read both the screen and the
 * server's identities map, keyed by user id.
 */
package com.tinder.magicBee.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tinder.magicBee.AppTestCase;
import com.tinder.magicBee.R;
import com.tinder.magicBee.http.Empty.IdentityAuthenticationBean;
import com.tinder.magicBee.ui.activity.wuliu.VerifyLogisticCompanyIdentityActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.Identity;

public class VerifyLogisticCompanyIdentityActivityTest extends AppTestCase {

    /**
     * The status text the screen shows once a submission is pending; tests wait for it as the sign
     * that the server accepted the submit.
     */
    private static final String PENDING = "您的认证信息已提交，平台会在3个工作日内审核处理，请耐心等待";

    /** A later start of the app for the signed-in user: the splash routes by the identity status. */
    private Intent nextStart() {
        RuntimeEnvironment.getApplication().getSharedPreferences("if_one", Context.MODE_PRIVATE).edit().putInt("if_one", 1).commit();
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        // The first 3000 ms covers the splash's fixed delay; each poll then adds 1000 ms until the
        // splash has queued an intent.
        idle(3000);
        waitFor(() -> {
            idle(1000);
            // peek leaves the intent in the queue, so the get below can still return it.
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        return shadowOf(splash).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Waits for a dialog showing the text and clicks it. */
    private static void choose(String text) {
        // found collects matches across polls, and the first match is clicked.
        // FIND_VIEWS_WITH_TEXT matches case-insensitively by containment, so a label that contains
        // the text also counts.
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                // The search starts from the decor view, so any view in the dialog's window is
                // found, not only views with ids.
                dialog.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
            return !found.isEmpty();
        });
        found.get(0).performClick();
    }

    @Test
    public void newUserPicksKindFillsFormAndIsPendingOnTheNextStart() throws Exception {
        // signIn always sends PASSWORD, so this user's password is set to it on the server first.
        server.state.userByPhone("13800000001").password = PASSWORD;
        signIn("13800000001");
        VerifyLogisticCompanyIdentityActivity verify = launch(VerifyLogisticCompanyIdentityActivity.class, nextStart());
        assertEquals(View.GONE, verify.findViewById(R.id.tv_verify_status).getVisibility());

        verify.findViewById(R.id.tv_verify_kind).performClick();
        // Tapping the kind finishes this screen and starts ShenFenActivity; picking cl_unit there
        // starts a new verification screen, so the test launches each started intent itself.
        assertTrue(verify.isFinishing());
        ShenFenActivity shenFen = launch(ShenFenActivity.class, nextStarted(verify));
        shenFen.findViewById(R.id.cl_unit).performClick();
        verify = launch(VerifyLogisticCompanyIdentityActivity.class, nextStarted(shenFen));
        assertEquals("事业单位", text(verify, R.id.tv_verify_kind));
        assertEquals("单位名称", text(verify, R.id.tv_verify_company_label));

        verify.findViewById(R.id.tv_verify_identity).performClick();
        choose("纸厂");
        // Choosing this identity makes the company block visible.
        assertEquals(View.VISIBLE, verify.findViewById(R.id.ll_verify_company).getVisibility());
        type(verify, R.id.et_verify_name, "钱新");
        type(verify, R.id.et_verify_mobile, "13800000001");
        type(verify, R.id.et_verify_company, "广州造纸研究所");
        type(verify, R.id.et_verify_company_number, "12440000MB0000001X");
        type(verify, R.id.et_verify_licenseno, "440100000000001");
        type(verify, R.id.et_verify_address, "天河路1号");
        verify.findViewById(R.id.tv_verify_region).performClick();
        ListView regions = ShadowDialog.getLatestDialog().findViewById(R.id.lv_address);
        // Position 1 is clicked at each of the three levels of the address list, which gives the
        // region text asserted below and the area code the server stores.
        for (int level = 0; level < 3; level++) {
            regions.performItemClick(null, 1, 1);
        }
        assertEquals("广东省广州市天河区", text(verify, R.id.tv_verify_region));

        verify.findViewById(R.id.tv_verify_photo).performClick();
        // Any bytes serve here; later checks read only the file's path and name.
        File photo = new File(verify.getCacheDir(), "licence.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<Photo> photos = new ArrayList<>();
        photos.add(new Photo(photo.getPath()));
        // Answers the picker's started intent with RESULT_OK and the photo list under the
        // EasyPhotos result key, the way the picker would after a selection.
        shadowOf(verify).receiveResult(shadowOf(verify).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        assertEquals("已上传1张", text(verify, R.id.tv_verify_photo));

        verify.findViewById(R.id.btn_verify_commit).performClick();
        // An effectively final copy for the lambda, because verify is reassigned later.
        VerifyLogisticCompanyIdentityActivity submitted = verify;
        waitFor(() -> PENDING.equals(text(submitted, R.id.tv_verify_status)));
        // The server keys identities by user id; this is the record of the user signed in above.
        Identity stored = server.state.identities.get("10001");
        assertEquals(Integer.valueOf(1), stored.status);
        assertEquals("07", stored.identityCode);
        assertEquals("440106", stored.areaCode);
        assertTrue(stored.attachments.get(0).fileUrl.endsWith("licence.jpg"));

        // A second nextStart now carries the pending record as a data extra with status 1, and the
        // screen opens it with the company field disabled and no submit button.
        Intent pending = nextStart();
        assertEquals(Integer.valueOf(1), ((IdentityAuthenticationBean) pending.getParcelableExtra("data")).getStatus());
        verify = launch(VerifyLogisticCompanyIdentityActivity.class, pending);
        assertEquals(PENDING, text(verify, R.id.tv_verify_status));
        assertEquals("广州造纸研究所", text(verify, R.id.et_verify_company));
        assertFalse(verify.findViewById(R.id.et_verify_company).isEnabled());
        assertEquals(View.GONE, verify.findViewById(R.id.btn_verify_commit).getVisibility());
    }

    @Test
    public void anEmptyRequiredFieldIsRefusedBeforeSending() throws Exception {
        signIn("13800000003");
        VerifyLogisticCompanyIdentityActivity verify = launch(VerifyLogisticCompanyIdentityActivity.class, nextStart());
        // A lone space is refused just like an empty field.
        type(verify, R.id.et_verify_company, " ");

        verify.findViewById(R.id.btn_verify_commit).performClick();

        assertEquals("请输入企业名称", ShadowToast.getTextOfLatestToast());
        // A request would show the loading dialog as it starts.
        assertNull(ShadowDialog.getLatestDialog());
        // The record keeps its earlier status 3, so nothing reached the server.
        assertEquals(Integer.valueOf(3), server.state.identities.get("10003").status);
    }

    @Test
    public void aDriverGivesPlateAndVehicleTypeInsteadOfTheOrganisation() throws Exception {
        signIn("13800000003");
        VerifyLogisticCompanyIdentityActivity verify = launch(VerifyLogisticCompanyIdentityActivity.class, nextStart());
        verify.findViewById(R.id.tv_verify_identity).performClick();
        // Picking this identity hides the company block and shows the driver block.
        choose("司机");
        assertEquals(View.GONE, verify.findViewById(R.id.ll_verify_company).getVisibility());
        assertEquals(View.VISIBLE, verify.findViewById(R.id.ll_verify_driver).getVisibility());

        // Each submit is refused for the first missing driver field in turn, vehicle type and then
        // plate, and the third submit goes through.
        verify.findViewById(R.id.btn_verify_commit).performClick();
        assertEquals("请选择车辆类型", ShadowToast.getTextOfLatestToast());
        verify.findViewById(R.id.tv_verify_vehicle).performClick();
        choose("平板货车");
        // Emptied so the plate check is reached, whatever the field was prefilled with.
        type(verify, R.id.et_verify_licenseno, "");
        verify.findViewById(R.id.btn_verify_commit).performClick();
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        type(verify, R.id.et_verify_licenseno, "浙B88888");
        verify.findViewById(R.id.btn_verify_commit).performClick();

        waitFor(() -> PENDING.equals(text(verify, R.id.tv_verify_status)));
        Identity stored = server.state.identities.get("10003");
        assertEquals("06", stored.identityCode);
        assertEquals("02", stored.vehicleType);
        assertEquals("浙B88888", stored.licenseno);
        // A driver's stored record holds no company.
        assertNull(stored.company);
        vehicleShown("平板货车");

        // User 10006's record is set to status 3 before the test signs in as that user, then the
        // check is that its vehicle type is also shown by name.
        server.state.identities.get("10006").status = 3;
        signIn("13800000006");
        vehicleShown("高栏货车");
    }

    /** The record that the next start opens shows the dictionary's name of its vehicle type. */
    private void vehicleShown(String name) {
        VerifyLogisticCompanyIdentityActivity record = launch(VerifyLogisticCompanyIdentityActivity.class, nextStart());
        // Waits rather than asserting at once, because the name appears only some time after
        // launch.
        waitFor(() -> name.equals(text(record, R.id.tv_verify_vehicle)));
    }

    @Test
    public void rejectedUserSeesTheRecordPrefilledAndResubmits() throws Exception {
        signIn("13800000003");
        VerifyLogisticCompanyIdentityActivity verify = launch(VerifyLogisticCompanyIdentityActivity.class, nextStart());
        // The status line shows the rejection together with the reason stored on the server.
        assertEquals("审核未通过：营业执照不清晰", text(verify, R.id.tv_verify_status));
        assertEquals("物流合作伙伴", text(verify, R.id.tv_verify_identity));
        assertEquals("宁波通运物流有限公司", text(verify, R.id.et_verify_company));
        assertEquals("浙江省宁波市海曙区", text(verify, R.id.tv_verify_region));
        assertEquals("已上传1张", text(verify, R.id.tv_verify_photo));

        // Only the company number changes; the other fields, including the uploaded photo, stay as
        // they were prefilled from the record.
        type(verify, R.id.et_verify_company_number, "91330200MA2B000099");
        verify.findViewById(R.id.btn_verify_commit).performClick();

        waitFor(() -> PENDING.equals(text(verify, R.id.tv_verify_status)));
        Identity stored = server.state.identities.get("10003");
        assertEquals(Integer.valueOf(1), stored.status);
        // Resubmitting clears the stored reason and puts the status back to pending.
        assertNull(stored.reason);
        assertEquals("91330200MA2B000099", stored.companyNumber);
        assertEquals("宁波通运物流有限公司", stored.company);
        // The attachment keeps the file name from the earlier record, so the unchanged photo is
        // sent again as it was.
        assertEquals("license_10003.jpg", stored.attachments.get(0).fileName);
    }
}
