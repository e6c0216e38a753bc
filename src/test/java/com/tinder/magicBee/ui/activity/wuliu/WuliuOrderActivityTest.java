/*
 * Drives the logistics order list through Robolectric for a partner account and a driver account.
 * It covers the tabs and their count labels, row contents, reporting vehicles, the detail screen
 * of handled and rejected orders, and a driver reporting nodes until the order is finished. Each
 * test signs in through open, then reads the list only through helpers: ids and waitRows read the
 * adapter's data, row forces a layout so view holders exist, and counts reads the tab labels.
 * Screens started from the list are launched by hand from the captured intent, and their result is
 * handed back with receiveResult, so the list changes only after that step.
 */
package com.tinder.magicBee.ui.activity.wuliu;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tinder.magicBee.AppTestCase;
import com.tinder.magicBee.R;
import com.tinder.magicBee.http.Empty.GetLogisticsDriverOrderListBean;
import com.tinder.magicBee.http.Empty.GetLogisticsPartnerOrderListBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class WuliuOrderActivityTest extends AppTestCase {

    /**
     * Signs in before launching, so the list loads the orders of that account.
     */
    private WuliuOrderActivity open(String phone) throws Exception {
        signIn(phone);
        return launch(WuliuOrderActivity.class, new Intent());
    }

    /**
     * Maps the list adapter's items to their ids in display order. An item that is not a partner
     * bean is read as a driver bean, which lets one helper serve both accounts.
     */
    private static List<String> ids(Activity a) {
        List<String> out = new ArrayList<>();
        for (Object o : ((BaseQuickAdapter<?, ?>) ((RecyclerView) a.findViewById(R.id.recy_placetype)).getAdapter()).getData()) {
            out.add(o instanceof GetLogisticsPartnerOrderListBean.ContentBean
                    ? ((GetLogisticsPartnerOrderListBean.ContentBean) o).getId() : ((GetLogisticsDriverOrderListBean.ContentBean) o).getId());
        }
        return out;
    }

    private static void waitRows(Activity a, String... ids) {
        // Holds only when the ids match in count and order and the list is visible, so waitRows(a,
        // "P002") stays false while P001 is still above it.
        waitFor(() -> ids(a).equals(Arrays.asList(ids)) && a.findViewById(R.id.recy_placetype).getVisibility() == View.VISIBLE);
    }

    private static View row(Activity a, int position) {
        RecyclerView rv = a.findViewById(R.id.recy_placetype);
        // Lays the list out at a fixed 1080x1920 first; without a layout no view holder is bound
        // and findViewHolderForAdapterPosition returns null.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Object parent, int id) {
        // Takes either an activity or a row view, so the same helper reads screen labels and row
        // labels.
        View v = parent instanceof Activity ? ((Activity) parent).findViewById(id) : ((View) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static void tab(Activity a, int id, int position) {
        ((TabLayout) a.findViewById(id)).getTabAt(position).select();
        // Runs what the tab selection posted to the main looper, so it has taken effect before the
        // caller checks rows.
        ShadowLooper.idleMainLooper();
    }

    private static void counts(Activity a, String... counts) {
        // Three counts are read against the partner's three tab labels in order, and any other
        // number against the driver's two. For example, counts(a, "2", "2", "1") expects daichuli
        // "2", yichuli "2" and beibohui "1".
        int[] ids = counts.length == 3 ? new int[]{R.id.daichuli, R.id.yichuli, R.id.beibohui} : new int[]{R.id.jinixngzhong, R.id.yiwancheng};
        waitFor(() -> {
            // Labels are compared as exact text.
            for (int i = 0; i < ids.length; i++) if (!counts[i].equals(text(a, ids[i]))) return false;
            return true;
        });
    }

    /** Fills the vehicle form opened by the intent and submits it; returns the finished form. */
    private static InputVehicleInfomationActivity fillIn(Intent intent, String licenseno) {
        // The intent is launched as given, so its extras decide which order the form reports for;
        // the caller checks the outcome on the returned form, such as whether it is finishing or
        // which toast it showed.
        InputVehicleInfomationActivity input = launch(InputVehicleInfomationActivity.class, intent);
        ((TextView) input.findViewById(R.id.et_driver_name)).setText("赵师傅");
        ((TextView) input.findViewById(R.id.et_driver_mobile)).setText("13900000001");
        ((TextView) input.findViewById(R.id.et_licenseno)).setText(licenseno);
        input.findViewById(R.id.btn_commit).performClick();
        return input;
    }

    @Test
    public void partnerSeesEachTabsOrdersWithMatchingCounts() throws Exception {
        WuliuOrderActivity a = open("13800000004");
        waitRows(a, "P001", "P002");
        // Agrees with the rows of the three tabs checked below: two, two and one.
        counts(a, "2", "2", "1");
        View first = row(a, 0);
        assertEquals("浙江省杭州市余杭区", text(first, R.id.tv_address));
        assertEquals("120元/吨", text(first, R.id.tv_freight));
        // Waiting rows offer the vehicle report, while the rejected row checked below offers
        // filling in again.
        assertEquals("上报车辆信息", text(first, R.id.tv_cancel_order));
        assertEquals("上海市浦东新区", text(row(a, 1), R.id.tv_address));
        tab(a, R.id.tablayout, 1);
        waitRows(a, "P003", "P004");
        tab(a, R.id.tablayout, 2);
        waitRows(a, "P005");
        assertEquals("重新填写车辆信息", text(row(a, 0), R.id.tv_cancel_order));
    }

    /** Reports a vehicle for the waiting order in that row and hands the form's result back to the list. */
    private static void report(WuliuOrderActivity a, int position) {
        // Clicking the row starts the form; its intent is taken from the list and launched
        // separately.
        row(a, position).performClick();
        Intent intent = nextStarted(a);
        InputVehicleInfomationActivity input = fillIn(intent, "浙B10000");
        waitFor(input::isFinishing);
        // The form must end with RESULT_OK before that result is given to the list.
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
        // Hands the form's result to the list by hand; the list changes only after this.
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, null);
    }

    @Test
    public void reportingVehiclesMovesAWaitingOrderOnOnceAllAreReported() throws Exception {
        WuliuOrderActivity a = open("13800000004");
        waitRows(a, "P001", "P002");
        report(a, 0);
        // P001 needed one vehicle, so a single report moves it on: waiting goes from 2 to 1 and
        // handled from 2 to 3, while rejected stays at 1.
        waitRows(a, "P002");
        counts(a, "1", "3", "1");
        // P002 needs two vehicles: after one it stays waiting with one left.
        report(a, 0);
        waitFor(() -> "还需上报1/2辆".equals(text(row(a, 0), R.id.tv_required_vehicle_num)));
        // P002 keeps its place in the waiting tab, and the counts stay unchanged.
        assertEquals(Arrays.asList("P002"), ids(a));
        counts(a, "1", "3", "1");
    }

    @Test
    public void emptyRequiredFieldsAreRefusedBeforeSending() {
        // A plate of a single space is refused with a toast and the form stays open; the test
        // opens only the form, with no sign-in or list.
        InputVehicleInfomationActivity input = fillIn(new Intent().putExtra("id", "P001").putExtra("UseDate", "2026-08-10").putExtra("flage", "1"), " ");
        assertEquals("请填写完整车辆信息", ShadowToast.getTextOfLatestToast());
        assertFalse(input.isFinishing());
    }

    @Test
    public void rejectedOrderCanBeReportedAgainFromItsDetail() throws Exception {
        WuliuOrderActivity a = open("13800000004");
        waitRows(a, "P001", "P002");
        tab(a, R.id.tablayout, 2);
        waitRows(a, "P005");
        row(a, 0).performClick();
        Intent detailIntent = nextStarted(a);
        // The rejected tab opens its detail with selectType "03".
        assertEquals("03", detailIntent.getStringExtra("selectType"));
        LogisticsOrderInfoActivity detail = launch(LogisticsOrderInfoActivity.class, detailIntent);
        waitFor(() -> detail.findViewById(R.id.btn_again).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_again).performClick();
        Intent inputIntent = nextStarted(detail);
        // The form opened from the detail carries the rejected order's driver order, D3.
        assertEquals("D3", inputIntent.getStringExtra("driverOrderId"));
        InputVehicleInfomationActivity input = fillIn(inputIntent, "皖A99999");
        waitFor(input::isFinishing);
        shadowOf(detail).receiveResult(inputIntent, Activity.RESULT_OK, null);
        // Once the form returns RESULT_OK the detail finishes, and its own result code is what the
        // list receives next.
        assertTrue(detail.isFinishing());
        shadowOf(a).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        // Back under review: out of the rejected tab, which is now empty, and counted as handled.
        counts(a, "2", "3", "0");
        waitFor(() -> a.findViewById(R.id.lin_null).getVisibility() == View.VISIBLE);
    }

    @Test
    public void handledOrderDetailShowsItsDriversAndNodes() throws Exception {
        WuliuOrderActivity a = open("13800000004");
        waitRows(a, "P001", "P002");
        tab(a, R.id.tablayout, 1);
        waitRows(a, "P003", "P004");
        row(a, 0).performClick();
        LogisticsOrderInfoActivity detail = launch(LogisticsOrderInfoActivity.class, nextStarted(a));
        ViewGroup orders = detail.findViewById(R.id.lin_driver_orders);
        // the order text, the again button, the 派车信息 label, then one view per driver order
        waitFor(() -> orders.getChildCount() == 4);
        String s = ((TextView) orders.getChildAt(3)).getText().toString();
        // The driver entry starts with name, phone and plate, then has one line per node with its
        // state: the first node executed, the later ones pending or not executed.
        assertTrue(s, s.startsWith("张司机  13800000006\n车牌号：浙A12345"));
        assertTrue(s, s.contains("\n到达装货地：已执行 ") && s.contains("\n装货完成：待执行") && s.endsWith("\n上报到厂凭证：未执行"));
        // A handled order offers no report-again button.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_again).getVisibility());
    }

    @Test
    public void driverReportsNodesInTurnUntilTheOrderIsFinished() throws Exception {
        WuliuOrderActivity a = open("13800000006");
        waitRows(a, "D1");
        // For the driver there are two labels, in progress then finished, one order each.
        counts(a, "1", "1");
        row(a, 0).performClick();
        Intent intent = nextStarted(a);
        LogisticsDriverOrderDisposeActivity d = launch(LogisticsDriverOrderDisposeActivity.class, intent);
        // The dispose screen names the next node to report once it has loaded.
        waitFor(() -> "上报节点：装货完成".equals(text(d, R.id.tv_next_node)));

        d.findViewById(R.id.tv_photos).performClick();
        // Tapping tv_photos starts the picker, whose answer is simulated below.
        Intent picker = nextStarted(d);
        // The file is created in the app cache with three bytes, so the picked photo points at an
        // existing, non-empty file.
        File photo = File.createTempFile("load", ".jpg", d.getCacheDir());
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<Photo> photos = new ArrayList<>(Arrays.asList(new Photo(photo.getPath())));
        // The photo list goes under the extra key the picker library returns, which the screen
        // uses to count photos.
        shadowOf(d).receiveResult(picker, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos));
        assertEquals("已添加1张照片", text(d, R.id.tv_photos));
        ((TextView) d.findViewById(R.id.et_remark)).setText("已装车");
        // The first report completes the loading node, recording the remark and the photo count on
        // it.
        d.findViewById(R.id.btn_report).performClick();
        waitFor(() -> text(d, R.id.tv_nodes).contains("\n装货完成：已执行 "));
        assertTrue(text(d, R.id.tv_nodes).contains(" 已装车 照片1张\n上报到厂凭证：待执行"));

        // The second report completes the last node: the report area hides and the order reads as
        // finished.
        d.findViewById(R.id.btn_report).performClick();
        waitFor(() -> d.findViewById(R.id.lin_report).getVisibility() == View.GONE);
        assertTrue(text(d, R.id.tv_order_info).endsWith("状态：已完成"));
        shadowOf(a).receiveResult(intent, shadowOf(d).getResultCode(), null);
        // After the result is handed back, the order moves from in progress to finished, so 1,1
        // becomes 0,2, and the emptied tab shows the empty view.
        counts(a, "0", "2");
        waitFor(() -> a.findViewById(R.id.lin_null).getVisibility() == View.VISIBLE);
    }

    @Test
    public void partnerWithoutOrdersSeesTheEmptyView() throws Exception {
        // This is changed in the server state before open, so sign-in and the first load already
        // see status 2 for identity 10002.
        server.state.identities.get("10002").status = 2;
        WuliuOrderActivity a = open("13800000002");
        waitFor(() -> a.findViewById(R.id.lin_null).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.recy_placetype).getVisibility());
    }
}
