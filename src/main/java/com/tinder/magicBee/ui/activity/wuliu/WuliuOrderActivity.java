/*
 * Lists logistics orders for the logged-in user and lets them open each one, choosing a partner
 * view or a driver view from the identity code stored in Hawk. initView builds the adapter for
 * that view and loads the first tab, and initData wires both tab bars. Each tab change sets
 * selecType and reloads the order list and the per-tab count badges from the server. The shared
 * selecType field sets the request filter, how partner rows are drawn and which page a row click
 * opens. The tab index is passed as the request code when a detail page opens, and
 * onActivityResult uses it to reselect that tab and fetch fresh data.
 */
package com.tinder.magicBee.ui.activity.wuliu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.http.request.PostRequest;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.R;
import com.tinder.magicBee.aop.SingleClick;
import com.tinder.magicBee.app.AppActivity;
import com.tinder.magicBee.http.Empty.GetLogisticsDriverOrderListBean;
import com.tinder.magicBee.http.Empty.GetLogisticsPartnerOrderListBean;
import com.tinder.magicBee.http.Empty.GetPartnerOrderNumbersBean;
import com.tinder.magicBee.http.Empty.LoginBean;
import com.tinder.magicBee.http.api.GetDriverOrderNumbersApi;
import com.tinder.magicBee.http.api.GetLogisticsDriverOrderListApi;
import com.tinder.magicBee.http.api.GetLogisticsPartnerOrderListApi;
import com.tinder.magicBee.http.api.GetPartnerOrderNumbersApi;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.manager.AccountManager;
import com.tinder.magicBee.other.DateUtils;
import com.tinder.magicBee.other.SpannableUtils;

import okhttp3.Call;

import org.apache.commons.lang3.StringUtils;

/**
 * Screen state lives in fields shared by the click listeners, the HTTP callbacks and the two inner
 * adapters. The tab listeners and the result handler use the views and adapter that initView
 * assigns, so they rely on it having run first.
 */
public final class WuliuOrderActivity
        extends AppActivity {

    /**
     * Adapter for the partner view; it is created only when the identity code is "04" and stays
     * null otherwise.
     */
    private PriceTypeAdapter mPriceTypeAdapter;
    private RecyclerView recy_placetype;
    private TabLayout tablayout;
    private TabLayout tablayout_siji;//司机
    private LinearLayout lin_wuliu;
    private LinearLayout lin_siji;//司机
    private TextView daichuli, yichuli, beibohui;
    private TextView jinixngzhong, yiwancheng;
    private LinearLayout lin_null;
    /**
     * Current filter sent as selectType: "01", "02" or "03" on the partner tabs, and "01" or "02"
     * on the driver tabs. It starts at "01" so the first load matches tab 0, and PriceTypeAdapter
     * also reads it when binding rows.
     */
    private String selecType = "01";
    /**
     * Last partner list reply. Row clicks index into its content by adapter position, which lines
     * up because the adapter is filled from this same list.
     */
    private GetLogisticsPartnerOrderListBean mGetLogisticsPartnerOrderListBean;
    /**
     * Last driver list reply, indexed by position in the driver row click handler in the same way.
     */
    private GetLogisticsDriverOrderListBean mGetLogisticsDriverOrderListBean;
    private LogisticsDriverOrderListAdapter mLogisticsDriverOrderListAdapter;
    /**
     * Login info read from Hawk in initView; onActivityResult checks its identity before
     * refreshing the driver tabs.
     */
    private LoginBean userinfo;

    @Override
    protected int getLayoutId() {
        return R.layout.wuliuorder_activity;
    }

    @Override
    protected void initView() {
        userinfo = Hawk.get(AccountManager.KEY_LOGINUSERINFO);
        tablayout = findViewById(R.id.tablayout);
        lin_wuliu = findViewById(R.id.lin_wuliu);
        tablayout_siji = findViewById(R.id.tablayout_siji);
        lin_siji = findViewById(R.id.lin_siji);
        recy_placetype = findViewById(R.id.recy_placetype);
        lin_null = findViewById(R.id.lin_null);
        daichuli = findViewById(R.id.daichuli);
        yichuli = findViewById(R.id.yichuli);
        beibohui = findViewById(R.id.beibohui);
        jinixngzhong = findViewById(R.id.jinixngzhong);
        yiwancheng = findViewById(R.id.yiwancheng);
        // With no stored identity code, no adapter is built, no tab bar is configured and nothing
        // is loaded.
        if (Hawk.get("identityCode") != null) {
            String identityCode = Hawk.get("identityCode");
            // "04" sets up the partner tab bar with three counts and "06" the driver tab bar with
            // two; "07" or any other code builds no adapter and sends no request.
            switch (identityCode) {
                case "04":
                    mPriceTypeAdapter = new PriceTypeAdapter();
                    mPriceTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // On tab "01" a click passes the order's addresses, use date and ids, plus
                        // flage "1", to the vehicle information page. On the other tabs it opens
                        // the order info page with the order id and the current filter.
                        if (selecType.equals("01")) {//待填写
                            Intent intent = new Intent(WuliuOrderActivity.this, InputVehicleInfomationActivity.class).putExtra("BirthlandAddrFull", mGetLogisticsPartnerOrderListBean.getContent().get(position).getBirthlandAddrFull())
                                    .putExtra("DestinationAddrFull", mGetLogisticsPartnerOrderListBean.getContent().get(position).getDestinationAddrFull())
                                    .putExtra("UseDate", mGetLogisticsPartnerOrderListBean.getContent().get(position).getUseDate())
                                    .putExtra("demandOrderId", mGetLogisticsPartnerOrderListBean.getContent().get(position).getDemandOrderId())
                                    .putExtra("partnerId", mGetLogisticsPartnerOrderListBean.getContent().get(position).getPartnerId())
                                    .putExtra("id", mGetLogisticsPartnerOrderListBean.getContent().get(position).getId())
                                    .putExtra("flage", "1");
                            // partnerTabIndex is the request code, so onActivityResult knows which
                            // partner tab to reload when the page closes.
                            startActivityForResult(intent, partnerTabIndex);
                        } else {
                            startActivityForResult(LogisticsOrderInfoActivity.getCallIntent(this, mGetLogisticsPartnerOrderListBean.getContent().get(position).getId(), selecType), partnerTabIndex);
                        }
                    });
                    recy_placetype.setLayoutManager(new LinearLayoutManager(this));
                    recy_placetype.setAdapter(mPriceTypeAdapter);
                    tablayout.setVisibility(View.VISIBLE);
                    lin_wuliu.setVisibility(View.VISIBLE);
                    tablayout_siji.setVisibility(View.GONE);
                    lin_siji.setVisibility(View.GONE);
                    // First load uses the stored user id and filter "01", filling both the list
                    // and the count badges.
                    sendMessage(Hawk.get(AccountManager.KEY_UID), selecType);

                    break;

                case "07":

                    break;

                case "06"://司机
                    mLogisticsDriverOrderListAdapter = new LogisticsDriverOrderListAdapter();
                    mLogisticsDriverOrderListAdapter.setOnItemClickListener((adapter, view, position) -> {
                        // Pages opened from here use driverTabIndex, the driver tab index, as their
                        // request code.
                        toLogisticsDriverOrderDispose(mGetLogisticsDriverOrderListBean.getContent().get(position).getId(), selecType);
                    });
                    recy_placetype.setAdapter(mLogisticsDriverOrderListAdapter);
                    tablayout.setVisibility(View.GONE);
                    lin_wuliu.setVisibility(View.GONE);
                    tablayout_siji.setVisibility(View.VISIBLE);
                    lin_siji.setVisibility(View.VISIBLE);
                    // First driver load, again with filter "01", which fills the list and the two
                    // driver count texts.
                    getLogisticsDriverOrderList(Hawk.get(AccountManager.KEY_UID), selecType);

                    break;
            }
        }
    }


    /**
     * Title-bar back button closes the screen after the base class has handled the click.
     */
    @Override
    public void onLeftClick(View view) {
        super.onLeftClick(view);
        finish();
    }

    @Override
    protected void initData() {
        // Partner positions 0, 1 and 2 map to "01", "02" and "03". Each case records the index for
        // later request codes, reloads, and colors the matching count in the accent color while
        // the other two turn black. Example: tapping tab 1 sets partnerTabIndex to 1 and selecType
        // to "02", and yichuli turns accent.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        partnerTabIndex = 0;
                        selecType = "01";
                        sendMessage(Hawk.get(AccountManager.KEY_UID), selecType);

                        daichuli.setTextColor(getResources().getColor(R.color.common_accent_color));
                        yichuli.setTextColor(getResources().getColor(R.color.black));
                        beibohui.setTextColor(getResources().getColor(R.color.black));
                        break;
                    case 1:
                        partnerTabIndex = 1;
                        selecType = "02";
                        sendMessage(Hawk.get(AccountManager.KEY_UID), selecType);

                        daichuli.setTextColor(getResources().getColor(R.color.black));
                        yichuli.setTextColor(getResources().getColor(R.color.common_accent_color));
                        beibohui.setTextColor(getResources().getColor(R.color.black));
                        break;
                    case 2:
                        partnerTabIndex = 2;
                        selecType = "03";
                        sendMessage(Hawk.get(AccountManager.KEY_UID), selecType);

                        daichuli.setTextColor(getResources().getColor(R.color.black));
                        yichuli.setTextColor(getResources().getColor(R.color.black));
                        beibohui.setTextColor(getResources().getColor(R.color.common_accent_color));
                        break;
                }
            }

            // Leaving or reselecting a tab does nothing, so only a change of tab triggers a
            // reload.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Driver positions 0 and 1 map to "01" and "02", with two count texts. Both listeners are
        // attached whatever the identity, but initView hides the bar that does not apply.
        tablayout_siji.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                switch (position) {
                    case 0:
                        driverTabIndex = 0;
                        selecType = "01";

                        jinixngzhong.setTextColor(getResources().getColor(R.color.common_accent_color));
                        yiwancheng.setTextColor(getResources().getColor(R.color.black));
                        getLogisticsDriverOrderList(Hawk.get(AccountManager.KEY_UID), selecType);
                        break;
                    case 1:
                        driverTabIndex = 1;
                        selecType = "02";

                        jinixngzhong.setTextColor(getResources().getColor(R.color.black));
                        yiwancheng.setTextColor(getResources().getColor(R.color.common_accent_color));
                        getLogisticsDriverOrderList(Hawk.get(AccountManager.KEY_UID), selecType);
                        break;

                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    /**
     * Opens the driver order page for one order. driverTabIndex is passed as the request code so the
     * result handler can return to the same driver tab.
     */
    public void toLogisticsDriverOrderDispose(String id, String selectType) {
        startActivityForResult(LogisticsDriverOrderDisposeActivity.getCallIntent(getContext(), id, selectType), driverTabIndex);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        view.getId();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the request code is the index of the tab the detail page was opened from
        if (Hawk.get("identityCode").equals("04")) {
            // Request codes 0 to 2 reselect the matching partner tab, set the same index and
            // filter as the tab listener, and reload. Any other code leaves the screen unchanged.
            switch (requestCode) {
                case 0:
                    tablayout.getTabAt(0).select();
                    partnerTabIndex = 0;
                    selecType = "01";
                    sendMessage(Hawk.get(AccountManager.KEY_UID), selecType);
                    break;
                case 1:
                    tablayout.getTabAt(1).select();
                    partnerTabIndex = 1;
                    selecType = "02";
                    sendMessage(Hawk.get(AccountManager.KEY_UID), selecType);
                    break;
                case 2:
                    tablayout.getTabAt(2).select();
                    partnerTabIndex = 2;
                    selecType = "03";
                    sendMessage(Hawk.get(AccountManager.KEY_UID), selecType);
                    break;
            }
        } else {
            // For other identities, a refresh happens only when the saved login identity is "06".
            // Codes 0 and 1 restore the driver tab the same way; other codes do nothing.
            if (userinfo.getUserIdentity().equals("06")) {
                switch (requestCode) {
                    case 0:
                        driverTabIndex = 0;
                        selecType = "01";
                        tablayout_siji.getTabAt(0).select();
                        getLogisticsDriverOrderList(Hawk.get(AccountManager.KEY_UID), selecType);
                        break;
                    case 1:
                        driverTabIndex = 1;
                        selecType = "02";
                        tablayout_siji.getTabAt(1).select();
                        getLogisticsDriverOrderList(Hawk.get(AccountManager.KEY_UID), selecType);
                        break;

                }
            }
        }
    }

    /**
     * Index of the selected partner tab (0 to 2). It is kept in step with selecType and used as
     * the request code for pages opened from a partner row.
     */
    private int partnerTabIndex = 0;
    /**
     * Index of the selected driver tab (0 or 1), used as the request code for the driver dispose
     * page.
     */
    private int driverTabIndex = 0;//司机

    /**
     * Loads partner orders for the given reporter id and filter, then requests the header counts.
     * The two requests go out back to back, and each reply updates the list or the badges on its
     * own. The selecType parameter shadows the field, and the body uses the value passed in.
     */
    private void sendMessage(String id, String selecType) {
        GetLogisticsPartnerOrderListApi.Body bodyHis = new GetLogisticsPartnerOrderListApi.Body();
        bodyHis.setReportId(id);
        // A single request with page "0" and size "100" is sent; no further pages are fetched.
        bodyHis.setPage("0");
        bodyHis.setSize("100");
        bodyHis.setSelectType(selecType);
        EasyHttp.post(this)
                .api(new GetLogisticsPartnerOrderListApi()
                        .setbody(bodyHis))
                .request(new HttpCallback<HttpData<GetLogisticsPartnerOrderListBean>>(this) {
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<GetLogisticsPartnerOrderListBean> data) {

                        // Keeping the reply lets a row click read the order at the tapped
                        // position.
                        mGetLogisticsPartnerOrderListBean = data.getData();
                        // A null or empty content list shows the empty-state layout and hides the
                        // list. The adapter is not refilled in that case, so its earlier rows stay
                        // hidden behind the empty state.
                        if (mGetLogisticsPartnerOrderListBean.getContent() == null || mGetLogisticsPartnerOrderListBean.getContent().size() == 0) {
                            lin_null.setVisibility(View.VISIBLE);
                            recy_placetype.setVisibility(View.GONE);
                        } else {
                            lin_null.setVisibility(View.GONE);
                            recy_placetype.setVisibility(View.VISIBLE);
                            mPriceTypeAdapter.setNewInstance(mGetLogisticsPartnerOrderListBean.getContent());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failure gets only the base callback's handling, so the list and badges
                        // keep their last values.
                        super.onFail(e);
//                      不处理
                    }

                });
        /**
         * 查询所有订单头部信息
         * */
        GetPartnerOrderNumbersApi.Body body = new GetPartnerOrderNumbersApi.Body();
        // The counts request body has no fields set.
        EasyHttp.post(this)
                .api(new GetPartnerOrderNumbersApi()
                        .setbody(body))
                .request(new HttpCallback<HttpData<GetPartnerOrderNumbersBean>>(this) {
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<GetPartnerOrderNumbersBean> data) {
                        // "+ \"\"" turns each count into text, and a null count shows "0". A null
                        // data object leaves all three texts as they were.
                        if (data.getData() != null) {
                            if (data.getData().getWaitingHandleCount() != null) {
                                daichuli.setText(data.getData().getWaitingHandleCount() + "");
                            } else {
                                daichuli.setText("0");
                            }
                            if (data.getData().getAlreadyHandledCount() != null) {
                                yichuli.setText(data.getData().getAlreadyHandledCount() + "");
                            } else {
                                yichuli.setText("0");
                            }
                            if (data.getData().getRejectedCount() != null) {
                                beibohui.setText(data.getData().getRejectedCount() + "");
                            } else {
                                beibohui.setText("0");
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
//                      不处理
                    }

                });

    }

    /**
     * Driver version of sendMessage: it loads the list by driver id and filter, then the driver
     * counts. It uses the same single page of up to 100 orders and the same empty-state switch.
     */
    private void getLogisticsDriverOrderList(String driverId, String selecType) {
        GetLogisticsDriverOrderListApi.Body bodyHis = new GetLogisticsDriverOrderListApi.Body();
        bodyHis.setDriverId(driverId);
        bodyHis.setPage("0");
        bodyHis.setSize("100");
        bodyHis.setSelectType(selecType);
        EasyHttp.post(this)
                .api(new GetLogisticsDriverOrderListApi()
                        .setbody(bodyHis))
                .request(new HttpCallback<HttpData<GetLogisticsDriverOrderListBean>>(this) {
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<GetLogisticsDriverOrderListBean> data) {

                        // Kept so the driver row click can read the order id at the tapped
                        // position.
                        mGetLogisticsDriverOrderListBean = data.getData();
                        if (mGetLogisticsDriverOrderListBean.getContent() == null || mGetLogisticsDriverOrderListBean.getContent().size() == 0) {
                            lin_null.setVisibility(View.VISIBLE);
                            recy_placetype.setVisibility(View.GONE);
                        } else {
                            lin_null.setVisibility(View.GONE);
                            recy_placetype.setVisibility(View.VISIBLE);
                            mLogisticsDriverOrderListAdapter.setNewInstance(data.getData().getContent());
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
//                      不处理
                    }

                });

        /**
         * 查询所有订单头部信息
         * */
        GetDriverOrderNumbersApi.Body body = new GetDriverOrderNumbersApi.Body();
        // The driver counts reply is parsed as GetPartnerOrderNumbersBean, and only
        // getHandingCount and getFinishCount are read. Each null count falls back to "0".
        EasyHttp.post(this)
                .api(new GetDriverOrderNumbersApi()
                        .setbody(body))
                .request(new HttpCallback<HttpData<GetPartnerOrderNumbersBean>>(this) {
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<GetPartnerOrderNumbersBean> data) {
                        if (data.getData() != null) {
                            if (data.getData().getHandingCount() != null) {
                                jinixngzhong.setText(data.getData().getHandingCount() + "");
                            } else {
                                jinixngzhong.setText("0");
                            }
                            if (data.getData().getFinishCount() != null) {
                                yiwancheng.setText(data.getData().getFinishCount() + "");
                            } else {
                                yiwancheng.setText("0");
                            }
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
//                      不处理
                    }

                });

    }

    /**
     * Binds a driver order row: audit-failure reason, route, goods, contact, and a phone number
     * that can be tapped to dial.
     */
    public class LogisticsDriverOrderListAdapter extends BaseQuickAdapter<GetLogisticsDriverOrderListBean.ContentBean, BaseViewHolder> {

        public LogisticsDriverOrderListAdapter() {
            super(R.layout.item_driver_order);
        }

        @Override
        protected void convert(BaseViewHolder holder, GetLogisticsDriverOrderListBean.ContentBean item) {
            // The group holding the failure reason is shown only when auditStatus is "04" and the
            // status name matches the voucher-report name compared here. Every other row hides it,
            // which also clears it on views the RecyclerView reuses.
            if (item.getAuditStatus().equals("04")) {
                if (item.getStatusName().equals("上报到厂凭证")) {
                    holder.setGone(R.id.group_cancel, false);
                    holder.setText(R.id.textView83, "上报到厂凭证审核失败原因：" + item.getAuditReason());
                } else {
                    holder.setGone(R.id.group_cancel, true);
                }
            } else {
                holder.setGone(R.id.group_cancel, true);
            }
            String birthlandAddr;
            // When province and city are equal, the city is dropped so it is not repeated.
            // Example: "X", "X", "Y" gives "X Y", while distinct values give "P C A".
            // StringUtils.equals returns true for two nulls and does not throw.
            if (StringUtils.equals(item.getBirthlandProvince(), item.getBirthlandCity())) {
                birthlandAddr = item.getBirthlandProvince() + " " + item.getBirthlandArea();
            } else {
                birthlandAddr = item.getBirthlandProvince() + " " + item.getBirthlandCity() + " " + item.getBirthlandArea();

            }
            String destinationAddr;
            if (StringUtils.equals(item.getDestinationProvince(), item.getDestinationCity())) {
                destinationAddr = item.getDestinationProvince() + " " + item.getDestinationArea();
            } else {
                destinationAddr = item.getDestinationProvince() + " " + item.getDestinationCity() + " " + item.getDestinationArea();
            }
            // The creation timestamp is formatted by DateUtils before display.
            holder.setText(R.id.tv_order_time, DateUtils.timeStampToDate(item.getCreateTime()));
            holder.setText(R.id.tv_start_location, birthlandAddr);
            holder.setText(R.id.tv_end_location, destinationAddr);
            holder.setText(R.id.tv_goods, item.getGoods());
            holder.setText(R.id.tv_contact_name, item.getArrivalContactUser());
            holder.setText(R.id.tv_contact_tel, item.getArrivalContactMobilenum());
            TextView tv_contact_tel = holder.findView(R.id.tv_contact_tel);
            // Tapping the number opens the dialer prefilled with "tel:" plus the number;
            // ACTION_DIAL shows the number without placing the call. The listener is set on every
            // bind, so a reused view dials the current row's number.
            tv_contact_tel.setOnClickListener(view -> {
                String phone = item.getArrivalContactMobilenum();
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
            });
        }
    }

    /**
     * Binds a partner order row. Its footer button depends on the activity's current selecType,
     * not on any field of the item.
     */
    public class PriceTypeAdapter extends BaseQuickAdapter<GetLogisticsPartnerOrderListBean.ContentBean, BaseViewHolder> {

        public PriceTypeAdapter() {
            super(R.layout.item_vehicle_demand);
        }

        @Override
        protected void convert(BaseViewHolder holder, GetLogisticsPartnerOrderListBean.ContentBean item) {
            holder.setText(R.id.tv_use_data, item.getUseDate());
            // The counts become strings so they can be both formatted and passed as the substrings
            // to color.
            String grabVehicleNum = String.valueOf(item.getGrabVehicleNum());
            String alsoNeedReportVehicleNum = String.valueOf(item.getAlsoNeedReportVehicleNum());
            // %1s and %2s only pad to widths of one and two, and replace strips any spaces.
            // Remaining "3" and total "5" give "还需上报3/5辆", with "3" passed alongside red and "/5"
            // alongside gray to SpannableUtils.changeColor.
            holder.setText(R.id.tv_required_vehicle_num, SpannableUtils.changeColor(String.format("还需上报%1s/%2s辆", alsoNeedReportVehicleNum, grabVehicleNum).replace(" ", ""), new String[]{alsoNeedReportVehicleNum, "/" + grabVehicleNum},
                    new int[]{getResources().getColor(R.color.red), getResources().getColor(R.color.text_gray_666666)}));
            // The line is hidden when nothing remains to report, that is, when the remaining count
            // renders as "0".
            if (alsoNeedReportVehicleNum.equals("0")) {
                holder.setVisible(R.id.tv_required_vehicle_num, false);
            } else {
                holder.setVisible(R.id.tv_required_vehicle_num, true);
            }

            holder.setText(R.id.tv_vehicle_type_name, item.getVehicleTypeName());
            holder.setText(R.id.tv_goods, item.getGoods());
            TextView tv_cancel = holder.findView(R.id.tv_cancel_order);
            // Uses the same province/city collapse as the driver rows, but joins without spaces
            // and keeps the city in the collapsed form. Example: "X", "X", "Y" gives "XY".
            if (item.getBirthlandProvince().equals(item.getBirthlandCity())) {
                holder.setText(R.id.tv_address, item.getBirthlandCity() + item.getBirthlandArea());
            } else {
                holder.setText(R.id.tv_address, item.getBirthlandProvince() + item.getBirthlandCity() + item.getBirthlandArea());
            }
            if (item.getDestinationProvince().equals(item.getDestinationCity())) {
                holder.setText(R.id.tv_factory_name, item.getDestinationCity() + item.getDestinationArea());
            } else {
                holder.setText(R.id.tv_factory_name, item.getDestinationProvince() + item.getDestinationCity() + item.getDestinationArea());
            }
            // Freight is first written as a bare number, then overwritten with a unit. Example:
            // 200 gives "200元/吨" when isFareTypeScattered is true, otherwise "200元包车".
            holder.setText(R.id.tv_freight, item.getFreight() + "");
            int freight = item.getFreight();
            if (item.isFareTypeScattered()) {
                holder.setText(R.id.tv_freight, freight + "元/吨");
            } else {
                holder.setText(R.id.tv_freight, freight + "元包车");
            }

            // Every branch hides the status label; only "04" and "03" also set its text.
            switch (item.getStatus()) {
                case "04":
                    holder.setVisible(R.id.tv_order_status, false);
                    holder.setText(R.id.tv_order_status, "抢单中");
                    break;
                case "03":
                    holder.setVisible(R.id.tv_order_status, false);
                    holder.setText(R.id.tv_order_status, "待抢单");
                    break;
                default:
                    holder.setVisible(R.id.tv_order_status, false);
                    break;
            }

            // "01" shows the footer as the report button in the confirm color, and "03" shows it
            // with the re-fill text. "02" hides the group, and any other value hides both the
            // group and the text view.
            switch (selecType) {
                case "01"://待填写
                    tv_cancel.setTextColor(getResources().getColor(R.color.common_confirm_text_color));
                    tv_cancel.setText("上报车辆信息");
                    holder.setGone(R.id.group_cancel_order, false);
                    break;
                case "03"://未通过
                    holder.setGone(R.id.group_cancel_order, false);
                    tv_cancel.setText("重新填写车辆信息");
                    break;
                case "02"://已处理
                    holder.setGone(R.id.group_cancel_order, true);
                    break;
                default:
                    holder.setGone(R.id.group_cancel_order, true);
                    tv_cancel.setVisibility(View.GONE);
                    break;

            }
        }
    }
}
