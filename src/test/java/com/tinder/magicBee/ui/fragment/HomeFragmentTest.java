/*
 * Exercises the price-publishing home tab of a factory account and how other accounts are turned
 * away. It covers goods with latest prices and opening hours, live price differences, adding,
 * deleting and stopping categories, publish checks, the snapshot dialog's countdown, state
 * restore, bean parceling, and the price table and history a publish feeds. RxJava's computation
 * and io schedulers are swapped for one TestScheduler per test and reset after, so timed work
 * moves only when the test advances time. Published state is checked again by signing in and
 * opening a fresh HomeActivity.
 */
package com.tinder.magicBee.ui.fragment;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tinder.magicBee.AppTestCase;
import com.tinder.magicBee.R;
import com.tinder.magicBee.http.Empty.GetFactoryGoodsPriceRecordsResult;
import com.tinder.magicBee.http.Empty.GetTenantFactoryGoodsInfoResult;
import com.tinder.magicBee.ui.activity.HomeActivity;
import com.tinder.magicBee.ui.activity.zhichang.JiaGeXiangQingActivity;
import com.tinder.magicBee.ui.activity.zhichang.LiShiPriceActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

public class HomeFragmentTest extends AppTestCase {

    /**
     * JUnit builds a new test instance per test, so each test gets its own clock starting at zero.
     */
    private final TestScheduler time = new TestScheduler();
    /**
     * Today's date in the format the screens show, used to compare effect dates and table headers.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void controlTime() {
        // Both handlers return the same scheduler, so anything scheduled on computation or io runs
        // only on advanceTimeBy or triggerActions.
        RxJavaPlugins.setComputationSchedulerHandler(s -> time);
        RxJavaPlugins.setIoSchedulerHandler(s -> time);
    }

    @After
    public void resetTime() {
        // Restores RxJava's real schedulers so later tests are not left on this clock.
        RxJavaPlugins.reset();
    }

    private HomeActivity home(String phone) throws IOException {
        signIn(phone);
        return launch(HomeActivity.class, new Intent().putExtra("fragment", HomeFragment.class));
    }

    private static RecyclerView goods(HomeActivity a, int count) {
        RecyclerView rv = a.findViewById(R.id.rv_levels);
        // The adapter may be set late, so the test waits for both its presence and the item count.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == count);
        return rv;
    }

    private static View row(RecyclerView rv, int i) {
        // Lays the list out at 1080x1920 so view holders are bound; otherwise
        // findViewHolderForAdapterPosition returns null.
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing after a match keeps the next call from matching the same old toast. The publish
        // checks expect the same date toast twice in a row, and only the reset makes the second
        // wait for a new one.
        ShadowToast.reset();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void add(HomeActivity a, String name, String price) {
        // Opens the add dialog, fills its fields and confirms without waiting, so the caller
        // checks the toast or the list.
        a.findViewById(R.id.bt_add_level).performClick();
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        type(d, R.id.et_new_level_name, name);
        type(d, R.id.et_new_price, price);
        d.findViewById(R.id.queding).performClick();
    }

    /** The showing message dialog's view. */
    private static View message() {
        // A one-element array lets the lambda hand out the view it found.
        View[] v = new View[1];
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && (v[0] = ShadowDialog.getLatestDialog().findViewById(R.id.tv_ui_message)) != null);
        // Returns the dialog's root view so that either confirm or cancel can be found from it.
        return v[0].getRootView();
    }

    private static void confirmMessage() {
        message().findViewById(R.id.tv_ui_confirm).performClick();
    }

    private static boolean ordersTabShown(HomeActivity a) {
        // Runs pending main-looper work so the tab switch has happened before visibility is read.
        ShadowLooper.idleMainLooper();
        return a.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName()).isVisible() && !fragment(a).isVisible();
    }

    private static void pickDate(HomeActivity a) {
        a.findViewById(R.id.tv_effect_date).performClick();
        // The date picker is shown in HomeFragment's child manager; executePendingTransactions
        // commits that show at once, since findFragmentByTag cannot see an uncommitted fragment.
        FragmentManager fm = fragment(a).getChildFragmentManager();
        fm.executePendingTransactions();
        ((DatePickerDialog) fm.findFragmentByTag("date_picker")).getDialog().findViewById(R.id.mdtp_ok).performClick();
    }

    private static void pickTime(HomeActivity a, int id, int hour, int minute) {
        a.findViewById(id).performClick();
        TimePickerDialog d = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Sets the time on the dialog itself, then confirms with the positive button so the
        // listener receives it.
        d.updateTime(hour, minute);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static HomeFragment fragment(HomeActivity a) {
        return (HomeFragment) a.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
    }

    /** Sets the effect date (today) and time and the description, then taps publish. */
    private static void publish(HomeActivity a, String des) {
        // The date stays at the picker's default, which the tests compare with today.
        pickDate(a);
        pickTime(a, R.id.tv_effect_date2, 9, 30);
        type(a.getWindow().getDecorView(), R.id.et_price_adjustment_des, des);
        a.findViewById(R.id.bt_confirm).performClick();
    }

    private static Dialog snapshot(HomeActivity a) {
        // Lets the dialog fragment be added before it is searched for; get() throws when no
        // snapshot dialog is present.
        ShadowLooper.idleMainLooper();
        return ((PlaceSnapshotDialog1Fragment) fragment(a).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PlaceSnapshotDialog1Fragment).findFirst().get()).getDialog();
    }

    /** Waits out the snapshot dialog's countdown and confirms. */
    private void confirmSnapshot(HomeActivity a) {
        Dialog d = snapshot(a);
        // Four seconds covers the countdown, which the countdown test shows starting at (4), so
        // confirm is enabled before it is tapped.
        time.advanceTimeBy(4, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        d.findViewById(R.id.bt_confirm).performClick();
        toast("发布成功");
    }

    @Test
    public void factoryUserSeesTheGoodsWithLatestPricesAndOpeningHours() throws IOException {
        HomeActivity a = home("13800000007");
        RecyclerView rv = goods(a, 3);
        assertEquals("嘉兴华丰纸业有限公司", text(a.getWindow().getDecorView(), R.id.tv_factory_name));
        View first = row(rv, 0);
        assertEquals("黄板纸", text(first, R.id.tv_level_name));
        // The latest price is shown with two decimals, so 2.1 reads "2.10".
        assertEquals("2.10", text(first, R.id.edit_price));
        // The opening hours, from and to.
        assertEquals("08:00", text(a.getWindow().getDecorView(), R.id.date));
        assertEquals("17:00", text(a.getWindow().getDecorView(), R.id.date2));
    }

    @Test
    public void aHigherPriceShowsTheRiseInRedALowerOneTheFallInGreen() throws IOException {
        View first = row(goods(home("13800000007"), 3), 0);
        TextView change = first.findViewById(R.id.tv_price);
        // Against the latest price of 2.10, typing 2.3 gives a rise of 0.2 in red.
        type(first, R.id.edit_price, "2.3");
        assertEquals(View.VISIBLE, change.getVisibility());
        assertEquals("0.2", change.getText().toString());
        assertEquals(Color.parseColor("#EC0016"), change.getCurrentTextColor());
        // Typing 1.85 gives a fall of 0.25 in green; the difference is shown without a sign, and
        // the color gives its direction.
        type(first, R.id.edit_price, "1.85");
        assertEquals("0.25", change.getText().toString());
        assertEquals(Color.parseColor("#00AE66"), change.getCurrentTextColor());
    }

    @Test
    public void anAddedCategoryAppearsButAnIncompleteOrDuplicateOneIsRefused() throws IOException {
        HomeActivity a = home("13800000007");
        add(a, "白板纸", "3.2"); // before the goods have loaded
        // The refusal leaves the list to the three loaded goods awaited next.
        toast("品类信息未加载，请稍后重试");
        RecyclerView rv = goods(a, 3);
        // An empty price is refused, and so is 花纸, which is already among the loaded goods.
        add(a, "", "3");
        toast("请输入完整数据");
        add(a, "花纸", "3");
        toast("该品类已经存在！");
        add(a, "白板纸", "3.2");
        // The accepted category is appended after the loaded three, and its price is shown with
        // two decimals, so 3.2 reads "3.20".
        assertEquals(4, rv.getAdapter().getItemCount());
        View added = row(rv, 3);
        assertEquals("白板纸", text(added, R.id.tv_level_name));
        assertEquals("3.20", text(added, R.id.edit_price));
        assertEquals("元/公斤", text(added, R.id.tv_level_price));
    }

    @Test
    public void deletingAServerCategoryRemovesItThere() throws IOException {
        HomeActivity a = home("13800000007");
        RecyclerView rv = goods(a, 3);
        RecyclerView.Adapter<?> before = rv.getAdapter();
        // Row 1's edit icon deletes it after the confirm message.
        row(rv, 1).findViewById(R.id.iv_edit).performClick();
        confirmMessage();
        toast("删除成功");
        // The list gets a new adapter after a delete, so the test waits for the instance to
        // change, not for the count.
        waitFor(() -> rv.getAdapter() != before);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The row below it moves up into position 1.
        assertEquals("书页纸", text(row(rv, 1), R.id.tv_level_name));
    }

    @Test
    public void publishingNeedsDateTimeAndDescriptionAndAChange() throws IOException {
        // Each tap reports only the first failing check, in a fixed order: effect date and time,
        // description, emoji, unchanged prices, then an empty price.
        HomeActivity a = home("13800000007");
        goods(a, 3);
        View confirm = a.findViewById(R.id.bt_confirm);
        confirm.performClick();
        toast("请选择生效时间");
        pickDate(a);
        // A date without a time still gives the time toast.
        confirm.performClick();
        toast("请选择生效时间");
        pickTime(a, R.id.tv_effect_date2, 9, 30);
        confirm.performClick();
        toast("请输入说明");
        // The description ends in a surrogate pair, which the emoji check refuses.
        type(a.getWindow().getDecorView(), R.id.et_price_adjustment_des, "涨价\uD83D\uDE00");
        confirm.performClick();
        toast("不支持输入Emoji表情符号");
        type(a.getWindow().getDecorView(), R.id.et_price_adjustment_des, "不变");
        // With every price still at its latest value, publishing is refused.
        confirm.performClick();
        toast("价格未调整，请确认");
        // An empty price gets a toast of its own.
        type(row(goods(a, 3), 1), R.id.edit_price, "");
        confirm.performClick();
        toast("品类单价不能为空");
    }

    @Test
    public void theSnapshotConfirmIsLockedForItsCountdownThenPublishesTheNewPrices() throws IOException {
        HomeActivity a = home("13800000007");
        RecyclerView rv = goods(a, 3);
        // Builds a publish with an added category, a raise and a stopped category; turning the
        // switch on asks for confirmation, which confirmMessage answers.
        add(a, "白板纸", "3.2");
        type(row(rv, 0), R.id.edit_price, "2.3");
        ((android.widget.CompoundButton) row(rv, 2).findViewById(R.id.switch1)).setChecked(true);
        confirmMessage();
        // The opening hours change to 07:30-18:00 and show up in the snapshot.
        pickTime(a, R.id.date, 7, 30);
        pickTime(a, R.id.date2, 18, 0);
        publish(a, "黄板纸上调");
        Dialog dialog = snapshot(a);
        assertEquals("07:30-18:00", text(dialog.getWindow().getDecorView(), R.id.tv_timer));
        // The effect date is today, at the 09:30 that publish sets.
        assertEquals(today + " 09:30", text(dialog.getWindow().getDecorView(), R.id.shengxiao_timer));
        RecyclerView list = dialog.findViewById(R.id.rv_content);
        // All four goods are listed, including the added one.
        assertEquals(4, list.getAdapter().getItemCount());
        // as wide as the screen allows, so that each row reads on one line
        assertTrue(dialog.getWindow().getDecorView().getWidth() > a.getWindow().getDecorView().getWidth() * 3 / 4);
        // The stopped row shows 停收 in place of a change.
        assertEquals("停收", text(row(list, 2), R.id.tv_change));
        // Binding the raised row's holder to the stopped position checks that the rise arrow and
        // selected state left from before are cleared.
        RecyclerView.ViewHolder raised = list.findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) list.getAdapter()).bindViewHolder(raised, 2); // a recycled row
        TextView change = raised.itemView.findViewById(R.id.tv_change);
        assertEquals("停收", change.getText().toString());
        assertNull(change.getCompoundDrawables()[0]);
        assertFalse(change.isSelected());
        Button ok = dialog.findViewById(R.id.bt_confirm);
        // triggerActions runs what is due at time zero, which shows (4)秒 with confirm disabled.
        time.triggerActions();
        ShadowLooper.idleMainLooper();
        assertFalse(ok.isEnabled());
        assertEquals("(4)秒", ok.getText().toString());
        // After 3 of the 4 seconds, one is left and confirm stays locked.
        time.advanceTimeBy(3, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertFalse(ok.isEnabled());
        assertEquals("(1)秒", ok.getText().toString());
        // The fourth second ends the countdown and enables confirm.
        time.advanceTimeBy(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertTrue(ok.isEnabled());
        ok.performClick();
        toast("发布成功");
        // A successful publish opens the price table.
        assertEquals(JiaGeXiangQingActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // Signing in again and opening a new HomeActivity reads back what the server stored.
        HomeActivity reopened = home("13800000007");
        RecyclerView again = goods(reopened, 4);
        assertEquals("07:30", text(reopened.getWindow().getDecorView(), R.id.date));
        assertEquals("18:00", text(reopened.getWindow().getDecorView(), R.id.date2));
        // The typed 2.3 comes back with two decimals.
        assertEquals("2.30", text(row(again, 0), R.id.edit_price));
        assertEquals("白板纸", text(row(again, 3), R.id.tv_level_name));
        assertEquals("3.20", text(row(again, 3), R.id.edit_price));
    }

    @Test
    public void aTypedPriceStaysWhenACategoryIsAddedOrRemovedAndACancelledStopTurnsItsSwitchOff() throws IOException {
        HomeActivity a = home("13800000007");
        RecyclerView rv = goods(a, 3);
        type(row(rv, 0), R.id.edit_price, "2.3");
        add(a, "白板纸", "3.2");
        // Adding a category keeps row 0's typed price and its difference.
        assertEquals("2.3", text(row(rv, 0), R.id.edit_price));
        assertEquals("0.2", text(row(rv, 0), R.id.tv_price));
        row(rv, 3).findViewById(R.id.iv_edit).performClick(); // the added one, removed here only
        confirmMessage();
        // Back to three rows, the loaded ones.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("2.3", text(row(rv, 0), R.id.edit_price));

        CompoundButton stop = row(rv, 1).findViewById(R.id.switch1);
        stop.setChecked(true);
        // Cancelling the stop message turns the switch back off.
        message().findViewById(R.id.tv_ui_cancel).performClick();
        assertFalse(stop.isChecked());
    }

    @Test
    public void aRestoredSnapshotDialogWithoutItsPublishCloses() throws IOException {
        signIn("13800000007");
        // An ActivityController is used so the activity can be recreated as on a configuration
        // change.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent().putExtra("fragment", HomeFragment.class)).setup();
        type(row(goods(controller.get(), 3), 0), R.id.edit_price, "2.3");
        publish(controller.get(), "黄板纸上调");
        snapshot(controller.get());
        // Recreation restores fragments, including the snapshot dialog, but not the publish it
        // belongs to; the check below expects that dialog to be gone.
        HomeActivity a = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertTrue(fragment(a).getChildFragmentManager().getFragments().stream().noneMatch(f -> f instanceof PlaceSnapshotDialog1Fragment));
    }

    @Test
    public void aGoodsEntryAndThePriceRecordsCanBePassedOn() throws Exception {
        GetTenantFactoryGoodsInfoResult.FactoryGoodsBean goods = new GetTenantFactoryGoodsInfoResult.FactoryGoodsBean();
        goods.setGoodsName("黄板纸");
        goods.setLatestPrice(2.1);
        goods.setAdjustRemark("上调");
        goods.setIscheck(true);
        // A round trip through a Parcel; setDataPosition(0) rewinds so that CREATOR reads from the
        // start, and equality covers the fields set here.
        Parcel parcel = Parcel.obtain();
        goods.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(goods, GetTenantFactoryGoodsInfoResult.FactoryGoodsBean.CREATOR.createFromParcel(parcel));

        GetFactoryGoodsPriceRecordsResult records = new GetFactoryGoodsPriceRecordsResult();
        GetFactoryGoodsPriceRecordsResult.HeadBean head = new GetFactoryGoodsPriceRecordsResult.HeadBean();
        head.setGoodsName("黄板纸");
        GetFactoryGoodsPriceRecordsResult.DataBean day = new GetFactoryGoodsPriceRecordsResult.DataBean();
        GetFactoryGoodsPriceRecordsResult.DataBean.ListBean price = new GetFactoryGoodsPriceRecordsResult.DataBean.ListBean();
        price.setPrice(2.3);
        day.setList(Collections.singletonList(price));
        records.setHead(Collections.singletonList(head));
        records.setData(Collections.singletonList(day));
        // The records go through Java serialization, which needs every nested bean to be
        // serializable.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(records);
        assertEquals(records, new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject());
    }

    @Test
    public void thePriceTableShowsThePublishUnderItsEffectDate() throws IOException {
        HomeActivity a = home("13800000007");
        type(row(goods(a, 3), 0), R.id.edit_price, "2.3");
        publish(a, "黄板纸上调");
        confirmSnapshot(a);
        JiaGeXiangQingActivity table = launch(JiaGeXiangQingActivity.class, new Intent());
        ViewGroup panel = table.findViewById(R.id.ll_panel);
        // One header row plus the three goods.
        waitFor(() -> panel.getChildCount() == 4);
        ViewGroup head = (ViewGroup) panel.getChildAt(0), first = (ViewGroup) panel.getChildAt(1);
        // The header lists today's publish first, then the earlier publish from the server data.
        assertEquals(today, ((TextView) head.getChildAt(1)).getText().toString());
        assertEquals("2025-06-03", ((TextView) head.getChildAt(2)).getText().toString());
        assertEquals("黄板纸", ((TextView) first.getChildAt(0)).getText().toString());
        // The first goods row shows the new price 2.3 with a change of 0.2 selected as a rise, and
        // the earlier price 2.1 in the older column.
        assertEquals("2.3", text(first.getChildAt(1), R.id.tv_price));
        assertEquals("0.2", text(first.getChildAt(1), R.id.tv_change));
        assertTrue(first.getChildAt(1).findViewById(R.id.tv_change).isSelected());
        assertEquals("2.1", text(first.getChildAt(2), R.id.tv_price));
    }

    @Test
    public void theHistoryListsThePublishFirstAndOpensItsPrices() throws IOException {
        HomeActivity a = home("13800000007");
        type(row(goods(a, 3), 0), R.id.edit_price, "2.3");
        publish(a, "黄板纸上调");
        confirmSnapshot(a);
        a.findViewById(R.id.tv_seeting).performClick();
        assertEquals(LiShiPriceActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        RecyclerView rv = launch(LiShiPriceActivity.class, new Intent()).findViewById(R.id.rv_records);
        // Three records, the newest first.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        View first = row(rv, 0);
        // A record shows its description and its effect date.
        assertEquals("黄板纸上调", text(first, R.id.tv_level));
        assertEquals(today, text(first, R.id.tv_price));
        assertEquals("2025-06-03", text(row(rv, 1), R.id.tv_price));
        first.performClick();
        // Tapping a record opens an AlertDialog whose custom area holds a list of that publish's
        // prices.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView prices = (RecyclerView) ((ViewGroup) d.findViewById(android.R.id.custom)).getChildAt(0);
        assertEquals(3, prices.getAdapter().getItemCount());
        View price = row(prices, 0);
        assertEquals("黄板纸", text(price, R.id.tv_level));
        assertEquals("2.3元/公斤", text(price, R.id.tv_price));
        // Here the change carries its sign: +0.2.
        assertEquals("+0.2", text(price, R.id.tv_change));
    }

    @Test
    public void aNoticePublishAppearsInTheHistory() throws IOException {
        HomeActivity a = home("13800000007");
        goods(a, 3);
        // tongzhi switches to a notice publish and hides the goods.
        a.findViewById(R.id.tongzhi).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.cl_levels).getVisibility());
        publish(a, "明日检修停收");
        // A notice goes straight to the success toast, with no snapshot dialog.
        toast("发布成功");
        RecyclerView rv = launch(LiShiPriceActivity.class, new Intent()).findViewById(R.id.rv_records);
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("明日检修停收", text(row(rv, 0), R.id.tv_level));
        // It is recorded with the notice label in place of a change.
        assertEquals("通知", text(row(rv, 0), R.id.tv_change));
    }

    @Test
    public void aLogisticsUserIsToldAndSentToTheOrdersTab() throws IOException {
        HomeActivity a = home("13800000004");
        // A logistics account is told the tab is only for factory users, and confirming switches
        // to the orders tab.
        assertEquals("此功能暂时仅对纸厂用户开放", text(message(), R.id.tv_ui_message));
        confirmMessage();
        assertTrue(ordersTabShown(a));
    }

    @Test
    public void aUserWithPendingVerificationIsToldSoAndCanGoBackToTheOrdersTab() throws IOException {
        HomeActivity a = home("13800000002");
        // For an account awaiting verification, cancelling also leads to the orders tab.
        assertTrue(text(message(), R.id.tv_ui_message).contains("已提交"));
        message().findViewById(R.id.tv_ui_cancel).performClick();
        assertTrue(ordersTabShown(a));
    }
}
