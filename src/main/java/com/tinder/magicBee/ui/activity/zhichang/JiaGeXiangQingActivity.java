/*
 * Fetches the price records of the logged-in user's factory and lays them out as a grid of goods
 * against statistics dates. initData posts the request, and its success callback hands the result
 * to show. show pivots the per-day price lists into one row of cells per goods entry. It passes
 * the names, dates and rows to a ScrollablePanelAdapter, then builds every cell view at once
 * through that adapter into the panel layout.
 */
package com.tinder.magicBee.ui.activity.zhichang;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.R;
import com.tinder.magicBee.app.AppActivity;
import com.tinder.magicBee.http.Empty.GetFactoryGoodsPriceRecordsResult;
import com.tinder.magicBee.http.Empty.PriceInfo;
import com.tinder.magicBee.http.Empty.UserInfoBean;
import com.tinder.magicBee.http.api.GetFactoryGoodsPriceRecordsApi;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.manager.AccountManager;
import com.tinder.magicBee.other.ScrollablePanelAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 价格详情：本纸厂各品类（行）每日（列）的价格与涨跌
 */
public final class JiaGeXiangQingActivity extends AppActivity {

    /**
     * Container that show fills with one horizontal LinearLayout per panel row.
     */
    private LinearLayout mPanel;

    @Override
    protected int getLayoutId() {
        return R.layout.jiage_xiangqing_activity;
    }

    @Override
    protected void initView() {
        setTitle("价格详情");
        mPanel = findViewById(R.id.ll_panel);
    }

    @Override
    protected void initData() {
        // The factory id in the request comes from the user info cached under KEY_USERINFO, so the
        // grid covers only that factory.
        UserInfoBean user = Hawk.get(AccountManager.KEY_USERINFO);
        GetFactoryGoodsPriceRecordsApi.Body body = new GetFactoryGoodsPriceRecordsApi.Body();
        body.setFactoryId(user.getFactoryId());
        EasyHttp.post(this)
                .api(new GetFactoryGoodsPriceRecordsApi().setbody(body))
                .request(new HttpCallback<HttpData<GetFactoryGoodsPriceRecordsResult>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetFactoryGoodsPriceRecordsResult> data) {
                        show(data.getData());
                    }
                });
    }

    /**
     * Columns follow the order of result.getData() and rows follow the order of result.getHead().
     * Cells are matched by goods code, so a goods entry with no price on a given day gets an empty
     * PriceInfo for that day.
     */
    private void show(GetFactoryGoodsPriceRecordsResult result) {
        // Prints up to four decimals with no trailing zeros; e.g. 2350.50 becomes "2350.5" and
        // 12.34567 becomes "12.3457".
        DecimalFormat df = new DecimalFormat("###.####");
        List<String> goods = new ArrayList<>();
        List<String> dates = new ArrayList<>();
        List<List<PriceInfo>> prices = new ArrayList<>();
        for (GetFactoryGoodsPriceRecordsResult.DataBean day : result.getData()) {
            dates.add(day.getStatisticsDate());
        }
        for (GetFactoryGoodsPriceRecordsResult.HeadBean head : result.getHead()) {
            goods.add(head.getGoodsName());
            List<PriceInfo> row = new ArrayList<>();
            for (GetFactoryGoodsPriceRecordsResult.DataBean day : result.getData()) {
                PriceInfo cell = new PriceInfo();
                for (GetFactoryGoodsPriceRecordsResult.DataBean.ListBean price : day.getList()) {
                    // Each day's list is scanned in full, so if a code appears twice the later
                    // entry overwrites the cell.
                    if (head.getGoodsCode().equals(price.getGoodsCode())) {
                        cell.setPrice(df.format(price.getPrice()));
                        cell.setUp(price.isUp());
                        // Only a fall (0) or a rise (1) has a difference to show.
                        cell.setPriceDif(price.getPriceFlag() < 2 ? df.format(price.getPriceDif()) : "");
                    }
                }
                row.add(cell);
            }
            prices.add(row);
        }
        ScrollablePanelAdapter adapter = new ScrollablePanelAdapter();
        adapter.setRoomInfoList(goods);
        adapter.setDateInfoList(dates);
        adapter.setOrdersList(prices);
        // One row of cells per panel row; the layout scrolls both ways.
        mPanel.removeAllViews();
        // Each cell gets its own view holder, created and bound on the spot without RecyclerView
        // recycling. The clear just above keeps a repeated call to show from stacking a second
        // grid.
        for (int r = 0; r < adapter.getRowCount(); r++) {
            LinearLayout row = new LinearLayout(this);
            for (int c = 0; c < adapter.getColumnCount(); c++) {
                RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(row, adapter.getItemViewType(r, c));
                adapter.onBindViewHolder(holder, r, c);
                row.addView(holder.itemView);
            }
            mPanel.addView(row);
        }
    }
}
