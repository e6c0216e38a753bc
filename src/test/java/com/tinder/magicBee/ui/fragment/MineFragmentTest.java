/*
 * Robolectric tests of MineFragment as shown inside HomeActivity, driven against the backend
 * server's state: each test signs in by phone number, opens the tab, and compares the order ids in
 * the list's adapter with expected ids. The helpers act like a user: they open the filter popup,
 * pick address levels, dates and menu rows, switch tabs, and tap rows, then check which activity
 * was started. Most helpers read the latest dialog or popup that Robolectric recorded, so each
 * must be called right after the tap that shows that window. Ids are compared in adapter order, so
 * both the filtering and the sort order are checked.
 */
package com.tinder.magicBee.ui.fragment;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.tinder.magicBee.AppTestCase;
import com.tinder.magicBee.R;
import com.tinder.magicBee.app.AppApplication;
import com.tinder.magicBee.http.Empty.GetLogisticsVehicleDemandOrderListBean.ContentBean;
import com.tinder.magicBee.http.Empty.IdentityAuthenticationBean;
import com.tinder.magicBee.ui.activity.HomeActivity;
import com.tinder.magicBee.ui.activity.PasswordForgetActivity;
import com.tinder.magicBee.ui.activity.RegisterActivity;
import com.tinder.magicBee.ui.activity.wuliu.VerifyLogisticCompanyIdentityActivity;
import com.tinder.magicBee.ui.activity.wuliu.WuliuOrderActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class MineFragmentTest extends AppTestCase {

    /**
     * The unfiltered list in adapter order; waitIds with no ids compares against it.
     */
    private static final List<String> ALL = Arrays.asList("D001", "D002", "D003", "D004", "D005", "D006", "D007");

    /** Signs in and opens the tab; the in-progress reminder is left out (flag "N"). */
    private MineFragment open(String phone) throws IOException {
        // Flag "N" keeps the in-progress reminder from showing, so the latest dialog a test reads
        // is the one its own tap opened.
        signIn(phone);
        ((AppApplication) RuntimeEnvironment.getApplication()).setIsflage("N");
        HomeActivity home = launch(HomeActivity.class, new Intent().putExtra("fragment", MineFragment.class));
        // Looks up the fragment by its class name, which is the tag the fragment is shown under.
        MineFragment f = (MineFragment) home.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        // Waits for the first load, so callers can compare ids right away without waiting.
        waitFor(() -> !ids(f).isEmpty());
        return f;
    }

    /**
     * The cast is unchecked because getAdapter is typed as a plain RecyclerView.Adapter.
     */
    @SuppressWarnings("unchecked")
    private static List<String> ids(MineFragment f) {
        RecyclerView rv = f.getView().findViewById(R.id.rv_content);
        // Reads the adapter data rather than the row views, so rows outside the laid-out area
        // still count.
        List<ContentBean> rows = ((BaseQuickAdapter<ContentBean, ?>) rv.getAdapter()).getData();
        return rows.stream().map(ContentBean::getId).collect(Collectors.toList());
    }

    /** Waits for the list to hold these orders (all when none are given). */
    private static void waitIds(MineFragment f, String... ids) {
        List<String> want = ids.length == 0 ? ALL : Arrays.asList(ids);
        // waitFor retries the comparison; if it gives up with an AssertionError, the assertEquals
        // below reports the wanted and the actual lists instead.
        try {
            waitFor(() -> ids(f).equals(want));
        } catch (AssertionError e) {
            assertEquals(want, ids(f));
        }
    }

    private static View row(MineFragment f, int position) {
        RecyclerView rv = f.getView().findViewById(R.id.rv_content);
        // Forces a tall layout so that rows further down get view holders;
        // findViewHolderForAdapterPosition gives null for a position that is not laid out.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(4000, EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String count(MineFragment f, int position) {
        TextView v = row(f, position).findViewById(R.id.tv_required_vehicle_num);
        // Null stands for a hidden remaining-vehicles label, and the tests assert null for rows
        // that show no count.
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
    }

    /** Opens the filter popup and returns its content view. */
    private static View popup(MineFragment f) {
        f.getView().findViewById(R.id.iv_change).performClick();
        // Each tap on iv_change opens a new popup, so tests keep the returned view while they work
        // in one popup and call popup again to get a fresh one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Taps the address field, then the rows at these positions of each level. */
    private static void address(View pop, int field, int... positions) {
        pop.findViewById(field).performClick();
        // The address picker is read from the latest dialog, so this must run right after the
        // field tap that shows it.
        ListView lv = ShadowDialog.getLatestDialog().findViewById(R.id.lv_address);
        for (int p : positions) {
            // getView builds the row, because the item may not be attached; each tap moves one
            // level down, so (1, 2, 0) picks a province, then a city, then the first row of the
            // next level.
            lv.performItemClick(lv.getAdapter().getView(p, null, lv), p, p);
        }
    }

    /** Taps the view showing this text in the latest dialog (a menu row), once it is there. */
    private static void tap(String text) {
        // A one-slot array lets the lambda hand the matched view back out.
        View[] found = new View[1];
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && (found[0] = find(d.getWindow().getDecorView(), text)) != null;
        });
        View v = found[0];
        // The matched text view may not be clickable itself, so this climbs to the nearest
        // ancestor that has a click listener, such as the menu row.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first search in child order that returns the first view whose text matches exactly.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View hit = find(((ViewGroup) v).getChildAt(i), text);
            if (hit != null) {
                return hit;
            }
        }
        return null;
    }

    private static void pickDate(MineFragment f, View pop, int field, int year, int month, int day) {
        pop.findViewById(field).performClick();
        // Runs the queued fragment transaction so the date picker can be found by its tag.
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) f.getChildFragmentManager().findFragmentByTag("date_picker");
        // Calls the listener directly instead of tapping the calendar; the month counts from zero,
        // so 2 gives March, as "2027-03-05" shows in the test below.
        picker.getOnDateSetListener().onDateSet(picker, year, month, day);
        picker.dismiss();
        // Lets the dismissal run before the next field is tapped.
        ShadowLooper.idleMainLooper();
    }

    private static void selectTab(MineFragment f, int index) {
        ((TabLayout) f.getView().findViewById(R.id.tablayout)).getTabAt(index).select();
        // Runs the work posted by the tab change before the list is checked.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsAllOrdersWithRemainingCountsExceptForADriver() throws IOException {
        MineFragment f = open("13800000004");
        assertEquals(ALL, ids(f));
        // Row 0 shows that 2 of its 3 vehicles are still needed.
        assertEquals("还需上报2/3辆", count(f, 0));
        assertEquals("120元/吨", ((TextView) row(f, 0).findViewById(R.id.tv_freight)).getText().toString());
        assertNull(count(f, 1)); // none still needed
        assertNull(count(f, 3)); // no vehicle numbers
        assertEquals("还需上报5/5辆", count(f, 4));

        // The second user gets the same seven orders, but no row shows a count.
        f = open("13800000006");
        assertEquals(ALL, ids(f));
        assertNull(count(f, 0));
        assertNull(count(f, 4));
    }

    @Test
    public void secondTabShowsThePartnersAndTheDriversOwnOrders() throws IOException {
        MineFragment f = open("13800000004");
        selectTab(f, 1);
        // Tab 1 narrows the list to this user's orders, and going back to tab 0 brings the full
        // list back.
        waitIds(f, "D001", "D002");
        selectTab(f, 0);
        waitIds(f);

        f = open("13800000006");
        selectTab(f, 1);
        waitIds(f, "D002", "D003");
    }

    @Test
    public void aDriversAllTabListsEveryOrderAndMineTheDriversOwnThroughFilterSearchAndClear() throws IOException {
        MineFragment f = open("13800000006");
        // An address pick filters at once, with no search tap needed.
        address(popup(f), R.id.tv_origin, 2, 0); // 浙江省, 全部
        waitIds(f, "D003", "D005", "D007");
        selectTab(f, 1);
        // The origin filter still holds after the tab switch, so tab 1 shows only the orders that
        // are in both sets.
        waitIds(f, "D003");
        popup(f).findViewById(R.id.bt_clear).performClick();
        // Clear drops the filter but keeps tab 1 selected.
        waitIds(f, "D002", "D003");

        View pop = popup(f);
        pop.findViewById(R.id.tv_fare_type).performClick();
        // The fare type takes effect only on search, and it then holds on both tabs, as the two
        // switches below show.
        tap("元/吨");
        pop.findViewById(R.id.bt_search).performClick();
        waitIds(f, "D003");
        selectTab(f, 0);
        waitIds(f, "D001", "D003", "D007");
        selectTab(f, 1);
        waitIds(f, "D003");
    }

    @Test
    public void anApprovedDriverWhoSetsAFirstPasswordOpensTheOrderScreenFromARow() {
        String phone = "13800000006";
        // With no password stored, the user goes through code registration and then sets a
        // password.
        server.state.userByPhone(phone).password = null;
        RegisterActivity register = launch(RegisterActivity.class, new Intent());
        ((EditText) register.findViewById(R.id.et_register_phone)).setText(phone);
        register.findViewById(R.id.cv_register_countdown).performClick();
        // The code is read from the server state once the countdown tap has made the server issue
        // one.
        waitFor(() -> server.lastCode(phone) != null);
        ((EditText) register.findViewById(R.id.et_register_code)).setText(server.lastCode(phone));
        register.findViewById(R.id.btn_register_commit).performClick();
        PasswordForgetActivity password = launch(PasswordForgetActivity.class, routed(register));
        ((EditText) password.findViewById(R.id.et_register_password1)).setText(PASSWORD);
        ((EditText) password.findViewById(R.id.et_register_password2)).setText(PASSWORD);
        password.findViewById(R.id.btn_password_forget_commit).performClick();
        tap("确定");

        ((AppApplication) RuntimeEnvironment.getApplication()).setIsflage("N");
        HomeActivity home = launch(HomeActivity.class, nextStarted(password));
        MineFragment f = (MineFragment) home.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        waitIds(f);
        row(f, 0).performClick();
        assertEquals(WuliuOrderActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void choosingAnOriginListsOnlyItsOrdersAndAllClearsThatLevel() throws IOException {
        MineFragment f = open("13800000004");
        View pop = popup(f);
        TextView origin = pop.findViewById(R.id.tv_origin);

        // Levels chosen under the province are joined with "-" in the field; choosing the first
        // row at a level stops there.
        address(pop, R.id.tv_origin, 1, 2, 0); // 广东省, 东莞市, 全部
        assertEquals("广东省-东莞市", origin.getText().toString());
        waitIds(f, "D002");

        address(pop, R.id.tv_origin, 1, 0); // 广东省, 全部
        assertEquals("广东省", origin.getText().toString());
        waitIds(f, "D001", "D002", "D006");

        // Position 0 at the top level empties the field and lifts the origin filter.
        address(pop, R.id.tv_origin, 0);
        assertEquals("", origin.getText().toString());
        waitIds(f);
    }

    @Test
    public void datesVehicleTypeAndFareTypeNarrowOnSearchAndClearRestores() throws IOException {
        MineFragment f = open("13800000004");
        View pop = popup(f);
        pickDate(f, pop, R.id.tv_begin_time, 2027, 2, 5);
        pickDate(f, pop, R.id.tv_end_time, 2027, 2, 8);
        assertEquals("2027-03-05", ((TextView) pop.findViewById(R.id.tv_begin_time)).getText().toString());
        pop.findViewById(R.id.tv_car_type).performClick();
        tap("平板货车");
        pop.findViewById(R.id.tv_fare_type).performClick();
        tap("包车");
        // Dates, vehicle type and fare type do not filter until search is tapped.
        assertEquals(ALL, ids(f));

        pop.findViewById(R.id.bt_search).performClick();
        waitIds(f, "D002", "D005");

        popup(f).findViewById(R.id.bt_clear).performClick();
        waitIds(f);
    }

    @Test
    public void aFilterThatMatchesNothingShowsTheEmptyView() throws IOException {
        MineFragment f = open("13800000004");
        View pop = popup(f);
        // Terminal filter alone leaves one order.
        address(pop, R.id.tv_terminal, 3, 2, 2); // 江苏省, 南京市, 江宁区
        waitIds(f, "D006");

        // Adding an origin that none of the remaining orders has leaves the list empty, so the
        // empty view replaces the refresh layout.
        address(pop, R.id.tv_origin, 2, 0); // 浙江省, 全部
        View empty = f.getView().findViewById(R.id.lin_null);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, f.getView().findViewById(R.id.swiperefresh).getVisibility());
    }

    @Test
    public void aRowOpensTheOrderScreenExceptForAFactory() throws IOException {
        MineFragment f = open("13800000004");
        row(f, 0).performClick();
        assertEquals(WuliuOrderActivity.class.getName(), nextStarted(f.getActivity()).getComponent().getClassName());

        f = open("13800000007");
        row(f, 0).performClick();
        // Lets any posted activity start run before the test asserts that none happened.
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(f.getActivity()).getNextStartedActivity());
    }

    @Test
    public void withoutAStoredIdentityTheTabOffersVerification() throws IOException {
        // The third case reuses the second user with status 0; each run overwrites the status in
        // the server state before the tab opens.
        Object[][] cases = { // phone, status, message, confirm label, whether the record is passed on
                {"13800000002", 1, "您的认证信息已提交，平台会在3个工作日内审核处理，请耐心等待", "去查看", true},
                {"13800000003", 3, "您的认证信息审核不通过,请重新提交", "去认证", true},
                {"13800000003", 0, "此功能仅对已认证用户开放,是否立即认证？", "去认证", false}};
        for (Object[] c : cases) {
            // The status is set before open, so the tab reads it on its first load.
            server.state.identities.get(server.state.userByPhone((String) c[0]).id).status = (Integer) c[1];
            MineFragment f = open((String) c[0]);
            waitFor(() -> {
                Dialog d = ShadowDialog.getLatestDialog();
                TextView message = d == null ? null : d.findViewById(R.id.tv_ui_message);
                return message != null && message.getText().toString().equals(c[2]);
            });
            TextView confirm = ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm);
            assertEquals(c[3], confirm.getText().toString());
            confirm.performClick();
            Intent started = nextStarted(f.getActivity());
            assertEquals(VerifyLogisticCompanyIdentityActivity.class.getName(), started.getComponent().getClassName());
            IdentityAuthenticationBean data = started.getParcelableExtra("data");
            // Cases marked true expect the started activity to carry a record with the same
            // status; the status 0 case expects no record.
            assertEquals((boolean) c[4] ? c[1] : null, data == null ? null : data.getStatus());
        }
    }

    @Test
    public void aUserWithoutAStoredIdentityOpensTheOrderScreenFromARowOrTheProfile() throws IOException {
        MineFragment f = open("13800000002");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_cancel) != null);
        // Cancelling the verification prompt still leaves the rows usable.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_cancel).performClick();
        row(f, 0).performClick();
        assertEquals(WuliuOrderActivity.class.getName(), nextStarted(f.getActivity()).getComponent().getClassName());

        // Switches HomeActivity to FindFragment, whose view holds lin_dingdan.
        HomeActivity.start(f.getActivity(), FindFragment.class);
        ShadowLooper.idleMainLooper();
        f.getActivity().findViewById(R.id.lin_dingdan).performClick();
        assertEquals(WuliuOrderActivity.class.getName(), nextStarted(f.getActivity()).getComponent().getClassName());
    }

    private static long reminders() {
        // Counts every reminder shown so far in the run, so the test compares against a count
        // taken first, not against zero.
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.tv_ui_message) != null
                && ((TextView) d.findViewById(R.id.tv_ui_message)).getText().toString().contains("进行中的物流用车订单")).count();
    }

    @Test
    public void partnersAndDriversWithOrdersInProgressAreRemindedOnce() throws IOException {
        for (String phone : new String[]{"13800000004", "13800000006"}) {
            signIn(phone);
            long before = reminders();
            ((AppApplication) RuntimeEnvironment.getApplication()).setIsflage("Y");
            // Built through a controller so that the activity can be paused and resumed below.
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                    new Intent().putExtra("fragment", MineFragment.class)).setup();
            waitFor(() -> reminders() == before + 1);
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_confirm).performClick();
            assertEquals(WuliuOrderActivity.class.getName(), nextStarted(home.get()).getComponent().getClassName());

            // A pause and resume followed by a wait must not show the reminder again.
            home.pause().resume();
            idle(1000);
            assertEquals(before + 1, reminders());
        }
    }
}
