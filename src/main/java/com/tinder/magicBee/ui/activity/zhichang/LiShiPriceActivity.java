/*
 * Lists the current user's publish records and, when one is tapped, shows that day's goods prices
 * in a popup. initData posts the user id from Hawk and fills RecordAdapter with the returned list.
 * The item click passes the tapped record to showPrices, which requests the prices for its factory
 * and business date and shows them through a PriceAdapter inside an AlertDialog. Both adapters
 * bind the same row layout but put different fields into its three text views.
 */
package com.tinder.magicBee.ui.activity.zhichang;

import android.app.AlertDialog;
import android.graphics.Color;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.R;
import com.tinder.magicBee.app.AppActivity;
import com.tinder.magicBee.http.Empty.GetPublishPriceRecordsBean;
import com.tinder.magicBee.http.Empty.GetPublishRecordListBean;
import com.tinder.magicBee.http.api.GetPublishPriceRecordsApi;
import com.tinder.magicBee.http.api.GetPublishRecordListApi;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.http.model.HttplistTData;
import com.tinder.magicBee.manager.AccountManager;

import java.util.Objects;

/**
 * 历史记录：本用户的发布记录（新的在前），点开一条看当日各品类价格
 */
public final class LiShiPriceActivity extends AppActivity {

    /**
     * Created with the activity, so the click listener set in initView and the data set in
     * initData work on one adapter.
     */
    private final RecordAdapter mAdapter = new RecordAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.lishi_price_activity;
    }

    @Override
    protected void initView() {
        setTitle("历史记录");
        RecyclerView rv = findViewById(R.id.rv_records);
        rv.setAdapter(mAdapter);
        // The tapped record is looked up by position in the adapter's current data and drives a
        // second request.
        mAdapter.setOnItemClickListener((adapter, view, position) -> showPrices(mAdapter.getItem(position)));
    }

    @Override
    protected void initData() {
        GetPublishRecordListApi.Body body = new GetPublishRecordListApi.Body();
        body.setPublishUserId(Hawk.get(AccountManager.KEY_UID));
        EasyHttp.post(this)
                .api(new GetPublishRecordListApi().setbody(body))
                .request(new HttpCallback<HttpData<GetPublishRecordListBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetPublishRecordListBean> data) {
                        // setNewInstance replaces the adapter's whole list rather than appending
                        // to it.
                        mAdapter.setNewInstance(data.getData().getList());
                    }
                });
    }

    private void showPrices(GetPublishRecordListBean.ListBean record) {
        GetPublishPriceRecordsApi.Body body = new GetPublishPriceRecordsApi.Body();
        // The business date and the factory id select the price set; the date also becomes the
        // popup's title.
        body.setBizDate(record.getBizDate());
        body.setFactoryId(record.getFactoryId());
        EasyHttp.post(this)
                .api(new GetPublishPriceRecordsApi().setbody(body))
                .request(new HttpCallback<HttplistTData<GetPublishPriceRecordsBean>>(this) {
                    @Override
                    public void onSucceed(HttplistTData<GetPublishPriceRecordsBean> data) {
                        PriceAdapter adapter = new PriceAdapter();
                        adapter.setNewInstance(data.getData());
                        // A new list and dialog are built on every tap. The RecyclerView is
                        // created in code, so it needs its LinearLayoutManager set here before it
                        // can lay out rows.
                        RecyclerView rv = new RecyclerView(LiShiPriceActivity.this);
                        rv.setLayoutManager(new LinearLayoutManager(LiShiPriceActivity.this));
                        rv.setAdapter(adapter);
                        new AlertDialog.Builder(LiShiPriceActivity.this).setTitle(record.getBizDate()).setView(rv).show();
                    }
                });
    }

    private static final class RecordAdapter extends BaseQuickAdapter<GetPublishRecordListBean.ListBean, BaseViewHolder> {

        RecordAdapter() {
            super(R.layout.item_sub_detail_order1);
        }

        @Override
        protected void convert(BaseViewHolder holder, GetPublishRecordListBean.ListBean item) {
            // tv_level shows the title, tv_price the business date, and tv_change the kind:
            // publish type 2 reads "通知", and any other value, null included, reads "调价".
            holder.setText(R.id.tv_level, item.getPublishTitle())
                    .setText(R.id.tv_price, item.getBizDate())
                    .setText(R.id.tv_change, Objects.equals(item.getPublishType(), 2) ? "通知" : "调价");
        }
    }

    private static final class PriceAdapter extends BaseQuickAdapter<GetPublishPriceRecordsBean, BaseViewHolder> {

        PriceAdapter() {
            super(R.layout.item_sub_detail_order1);
        }

        @Override
        protected void convert(BaseViewHolder holder, GetPublishPriceRecordsBean item) {
            // Objects.equals keeps a null price flag from throwing; such a row counts as neither
            // up nor down.
            boolean up = Objects.equals(item.getPriceFlag(), GetPublishPriceRecordsBean.UP);
            boolean down = Objects.equals(item.getPriceFlag(), GetPublishPriceRecordsBean.DOWN);
            // Example: an UP row with a difference of 20 shows "+20" in red, and a DOWN row shows
            // "-20" in green. A flag that is neither leaves the change text empty, though its
            // color is still set to green. The price and the unit are joined with no separator.
            holder.setText(R.id.tv_level, item.getGoodsName())
                    .setText(R.id.tv_price, item.getPrice() + item.getGoodsUnit())
                    .setText(R.id.tv_change, up ? "+" + item.getPriceDif() : down ? "-" + item.getPriceDif() : "")
                    .setTextColor(R.id.tv_change, Color.parseColor(up ? "#EC0016" : "#00AE66"));
        }
    }
}
