/*
 * Shows a confirmation dialog listing goods with their latest price and price change, plus three
 * caller-supplied texts, and keeps the confirm button disabled through a short countdown.
 * getFragmentInstance stores the data in the arguments, and onViewCreated binds the views and
 * buttons. onActivityCreated then reads the arguments back, and initView fills the texts and list
 * and starts the countdown. An accepted confirm tap runs the caller's callback and closes the
 * dialog; cancel only closes it, and onDismiss stops a countdown still running.
 */
package com.tinder.magicBee.ui.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tinder.magicBee.R;
import com.tinder.magicBee.http.Empty.PublishFactoryPriceRequest;
import com.tinder.magicBee.other.ApiTransformer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class PlaceSnapshotDialog1Fragment extends DialogFragment  {

    /**
     * Bundle key for the goods list. The three texts use the literal keys "timer",
     * "shengxiaotimer" and "message", which must match between getFragmentInstance and
     * onActivityCreated.
     */
    private static final String KEY_DATA = "key_data";
    private RecyclerView rvContent;
    private List<PublishFactoryPriceRequest.FactoryGoodsBean> data;
    /**
     * Countdown subscription; onDismiss disposes it and sets it to null.
     */
    private Disposable disposable;
    private Button btConfirm;
    private ConfirmCallBack confirmCallBack;
    private Button bt_cancel;
    private TextView tv_timer, shengxiao_timer, tv_message;
    private String openingHours, shengxiaotimer, message;
     /**
      * Called from the confirm button for each accepted tap, just before the dialog dismisses
      * itself.
      */
     public interface ConfirmCallBack{
        void callBack();
    }
    public ConfirmCallBack getConfirmCallBack() {
        return confirmCallBack;
    }

    public void setConfirmCallBack(ConfirmCallBack confirmCallBack) {
        this.confirmCallBack = confirmCallBack;
    }
    /**
     * The list and the three strings go into the arguments bundle. The callback is kept only in a
     * field, so a dialog that the system recreates has none and closes.
     */
    public static PlaceSnapshotDialog1Fragment getFragmentInstance(ArrayList<PublishFactoryPriceRequest.FactoryGoodsBean> list, ConfirmCallBack confirmCallBack
            , String openingHours, String shengxiaotimer, String message) {
        PlaceSnapshotDialog1Fragment fragment = new PlaceSnapshotDialog1Fragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_DATA, list);
        bundle.putString("timer", openingHours);
        bundle.putString("shengxiaotimer", shengxiaotimer);
        bundle.putString("message", message);
        fragment.setArguments(bundle);
        fragment.setConfirmCallBack(confirmCallBack);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Asks for a window without a title; this has to happen before the dialog's content is
        // set.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.dialog_sure_level, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart has shown the dialog, widening its window to the full screen
        // width while the height fits the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rvContent = view.findViewById(R.id.rv_content);
        btConfirm = view.findViewById(R.id.bt_confirm);
        tv_timer = view.findViewById(R.id.tv_timer);
        shengxiao_timer = view.findViewById(R.id.shengxiao_timer);
        tv_message = view.findViewById(R.id.tv_message);
        bt_cancel = view.findViewById(R.id.bt_cancel);
        // Ignore repeated taps within two seconds
        btConfirm.setOnClickListener((v)->{
            long nowTime = System.currentTimeMillis();
            // lastTime starts at 0, so the first tap always passes. It is updated on every tap,
            // even an ignored one; with taps at 0 s, 1.5 s and 3 s, only the first runs the
            // callback, because each gap is under 2000 ms.
            if (nowTime - lastTime > 2000) {
                confirmCallBack.callBack();
                dismiss();
            }
            lastTime = nowTime;

        });
        bt_cancel.setOnClickListener((v)->{
            dismiss();
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Returning here also skips initView, so no list is filled and no countdown starts.
        if (confirmCallBack == null) {
            dismiss();
            return;
        }
        Bundle arguments = getArguments();
        // Reads back what getFragmentInstance stored, under the same keys.
        data = arguments.getParcelableArrayList(KEY_DATA);
        openingHours = arguments.getString("timer");
        shengxiaotimer = arguments.getString("shengxiaotimer");
        message = arguments.getString("message");
        initView();

    }
    /**
     * Time of the last confirm tap in milliseconds; 0 means there has been no tap yet.
     */
    private long lastTime = 0;

    private void initView() {
        tv_timer.setText(openingHours);
        shengxiao_timer.setText(shengxiaotimer);
        tv_message.setText(message);
        // A new adapter is created on each call, and the divider drawable is set on the decoration
        // before it is added to the list.
        OrderSubDetailListAdapter orderSubDetailListAdapter = new OrderSubDetailListAdapter();
        rvContent.setAdapter(orderSubDetailListAdapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        //设置分割线
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.shap_driver));
        rvContent.addItemDecoration(itemDecoration);
        orderSubDetailListAdapter.setNewData(data);

        // Five-second countdown before the confirm button becomes enabled
        AtomicInteger count = new AtomicInteger(5);
        // interval emits at once and then every second, and take keeps five ticks; the count is
        // read once, when the chain is built. map decrements count before the subscriber reads it,
        // so the ticks at 0, 1, 2 and 3 s show (4)秒 down to (1)秒 with the button disabled. The
        // tick at 4 s sees 0, shows 确定 and enables the button.
        disposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .take(count.intValue())
                .map((v) -> count.getAndDecrement())
                .compose(ApiTransformer.norTransformer())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(i -> {
                    String ok;
                    if (count.intValue() == 0) {
                        ok = "确定";
                        btConfirm.setEnabled(true);
                    } else {
                        ok = "(" + count.intValue() + ")秒";
                        btConfirm.setEnabled(false);
                    }

                    btConfirm.setText(ok);
                });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Disposing stops the ticks when the dialog closes mid-countdown, so none reach the button
        // afterwards. The null check covers a dialog dismissed before initView ran.
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }

    /**
     * Binds each goods item to one row: its name, its latest price with unit, and a change view
     * whose colour, icon and text depend on the item's price flag.
     */
    public class OrderSubDetailListAdapter extends BaseQuickAdapter<PublishFactoryPriceRequest.FactoryGoodsBean, BaseViewHolder> implements LoadMoreModule {

        public OrderSubDetailListAdapter() {
            super(R.layout.item_sub_detail_order1);
        }

        @Override
        protected void convert(BaseViewHolder holder, PublishFactoryPriceRequest.FactoryGoodsBean item) {
            // Shows up to four decimals with no trailing zeros, so 1.50000 becomes 1.5 and
            // 0.123456 becomes 0.1235.
            DecimalFormat df = new DecimalFormat("###.####");
            holder.setText(R.id.tv_level, item.getGoodsName());

            // Flags 0 and 1 each get their own price colour, and 2 and 3 share one. Any other flag
            // sets neither text nor colour, leaving whatever the reused row held.
            switch (item.getPriceFlag()) {
                case 0:
                    holder.setText(R.id.tv_price, item.getLatestPrice()+item.getGoodsUnit()).setTextColor(R.id.tv_price, Color.parseColor("#00AE66"));
                    break;
                case 1:
                    holder.setText(R.id.tv_price, item.getLatestPrice()+item.getGoodsUnit()).setTextColor(R.id.tv_price, Color.parseColor("#EC0016"));
                    break;
                case 2:
                case 3:
                    holder.setText(R.id.tv_price, item.getLatestPrice()+item.getGoodsUnit()).setTextColor(R.id.tv_price, Color.parseColor("#B5B5B5"));
                    break;
            }
            TextView tv_change = holder.findView(R.id.tv_change);
            // A recycled row may still hold another row's icon and selected state.
            tv_change.setCompoundDrawables(null, null, null, null);
            tv_change.setSelected(false);

            switch (item.getPriceFlag()) {
                case 0:
                    // The price difference has to parse as a double; a null or non-numeric value
                    // throws here.
                    holder.setText(R.id.tv_change, df.format(Double.parseDouble(item.getPriceDif()))).setGone(R.id.tv_change, false).setTextColor(R.id.tv_change, Color.parseColor("#00AE66"));
                    // The comparison is always true in this branch, so the view is selected; case
                    // 1 does the same.
                    holder.getView(R.id.tv_change).setSelected(item.getPriceFlag()== 0);
                    Drawable drawable2 = getResources().getDrawable(R.mipmap.icon_xj);
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // from its minimum size first; otherwise the icon would not show.
                    drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
                    tv_change.setCompoundDrawables(drawable2, null, null, null);
                    break;
                case 1:
                    holder.setText(R.id.tv_change, df.format(Double.parseDouble(item.getPriceDif()))).setGone(R.id.tv_change, false).setTextColor(R.id.tv_change, Color.parseColor("#EC0016"));
                    Drawable drawable = getResources().getDrawable(R.mipmap.ic_top_jiantou);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_change.setCompoundDrawables(drawable, null, null, null);
                    holder.getView(R.id.tv_change).setSelected(item.getPriceFlag()== 1);
                    break;
                case 2:
                    // Flag 2 clears the change text and flag 3 shows 停收. Neither sets an icon or
                    // selection, so the reset above leaves them plain. setGone with false keeps
                    // the view visible in every branch.
                    holder.setGone(R.id.tv_change, false).setTextColor(R.id.tv_change, Color.parseColor("#B5B5B5")).setText(R.id.tv_change, "");
                    break;
                case 3:

                    holder.setGone(R.id.tv_change, false).setTextColor(R.id.tv_change, Color.parseColor("#B5B5B5")).setText(R.id.tv_change, "停收");
                    break;

            }
        }

        /**
         * The empty body means no extra setup runs when a row holder is created.
         */
        @Override
        protected void onItemViewHolderCreated(BaseViewHolder baseViewHolder, int viewType) {

        }
    }

}
