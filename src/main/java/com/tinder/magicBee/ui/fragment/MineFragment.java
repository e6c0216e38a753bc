/*
 * Shows a filterable list of vehicle demand orders and, on each resume, checks the user's identity
 * state or in-progress orders. Every list load goes through sendMessage, which posts the shared
 * filter fields with a partner or driver id and either fills the adapter or shows the empty view.
 * The tab listener, the address dialog and the filter popup's search and clear buttons all call
 * it. Dates, vehicle type and freight type chosen in the popup are only stored until search, while
 * an address choice reloads at once. onResume fetches the authentication detail when no identity
 * code is stored, or for codes "06" and "04" asks for in-progress orders while the application
 * flag is "Y".
 */
package com.tinder.magicBee.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.allspark8.base.BaseDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.tabs.TabLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.R;
import com.tinder.magicBee.aop.SingleClick;
import com.tinder.magicBee.app.AppApplication;
import com.tinder.magicBee.app.TitleBarFragment;
import com.tinder.magicBee.http.Empty.FindAllBean;
import com.tinder.magicBee.http.Empty.GetLogisticsDriverOrderListBean;
import com.tinder.magicBee.http.Empty.GetLogisticsPartnerOrderListBean;
import com.tinder.magicBee.http.Empty.GetLogisticsVehicleDemandOrderListBean;
import com.tinder.magicBee.http.Empty.IdentityAuthenticationBean;
import com.tinder.magicBee.http.Empty.LoginBean;
import com.tinder.magicBee.http.api.FindAllApi;
import com.tinder.magicBee.http.api.GetLogisticsDriverOrderListApi;
import com.tinder.magicBee.http.api.GetLogisticsPartnerOrderListApi;
import com.tinder.magicBee.http.api.GetLogisticsVehicleDemandOrderListApi;
import com.tinder.magicBee.http.api.IdentityAuthenticationDetailApi;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.http.model.HttplistTData;
import com.tinder.magicBee.manager.AccountManager;
import com.tinder.magicBee.other.ShowDialogManager;
import com.tinder.magicBee.other.SpannableUtils;
import com.tinder.magicBee.ui.activity.HomeActivity;
import com.tinder.magicBee.ui.activity.PersonalDataActivity;
import com.tinder.magicBee.ui.activity.wuliu.VerifyLogisticCompanyIdentityActivity;
import com.tinder.magicBee.ui.activity.wuliu.WuliuOrderActivity;
import com.tinder.magicBee.ui.dialog.AddressDialogOne;
import com.tinder.magicBee.ui.dialog.MenuDialog;
import com.tinder.magicBee.ui.dialog.MessageDialog;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public final class MineFragment extends TitleBarFragment<HomeActivity> {

    /**
     * Created in initData and attached to recy_placetype; every successful non-empty load replaces
     * its whole data set.
     */
    private PriceTypeAdapter mPriceTypeAdapter;
    /**
     * Empty-state view, shown in place of swiperefresh when a load returns no data or an empty
     * list.
     */
    private LinearLayout lin_null;
    private RecyclerView recy_placetype;
    private SwipeRefreshLayout swiperefresh;
    /**
     * Anchor under which the filter popup is shown.
     */
    private LinearLayout scene_root;
    /**
     * Sent as the driver id. It is the driver's own id on tab 1 for identity "06" and null
     * otherwise; every load of the list reuses whatever the current tab set.
     */
    private String driverId = null;
    /**
     * Sent as the partner id. It is "" on tab 0, the user's own id on tab 1 (null for a driver),
     * and the clear and search buttons reuse whatever the current tab set.
     */
    private String userId = "";
    /**
     * Holds the popup from the latest showFilterPopup call so its clear and search buttons can
     * dismiss it.
     */
    private EasyPopup mCirclePop;
    private ImageView iv_filter;
    /**
     * Filter fields stay null until the popup sets them and become "" after clear; they are sent
     * as they stand on every load.
     */
    private String vehicleType;
    private String useDateBegin;
    private String useDateEnd;
    /**
     * "01" or "02", set from the fare type menu in the filter popup.
     */
    String freightType;
    private TabLayout tablayout;
    private TextView iv_change;
    /**
     * Logged-in user read from Hawk in initView; the tab listener and the adapter read its id and
     * identity, so it must be stored before this fragment's views are set up.
     */
    private LoginBean userinfo;

    /**
     * Holds the last vehicle demand response.
     */
    private GetLogisticsVehicleDemandOrderListBean mVehicleDemandOrderListBean;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_fragment;
    }

    @Override
    protected void initView() {
        // Read before the tab listener is set, because tab 1 and every bound row call
        // getUserIdentity on it.
        userinfo = Hawk.get(AccountManager.KEY_LOGINUSERINFO);
        lin_null = findViewById(R.id.lin_null);
        recy_placetype = findViewById(R.id.rv_content);
        swiperefresh = findViewById(R.id.swiperefresh);
        scene_root = findViewById(R.id.lin);
        iv_change = findViewById(R.id.iv_change);
        tablayout = findViewById(R.id.tablayout);
        setOnClickListener(iv_change);
        // Only a change of tab reloads the list; reselecting the current tab does nothing.
        tablayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int tab_position = tab.getPosition();
                if (tab_position == 0) {
                    userId = "";
                    driverId = null;
                    // Tab 0 clears the own-orders restriction and reloads with the current filters
                    // kept.
                    sendMessage(userId, null, mArea, mCity, mProvince, mtoArea, mtoCity, mtoProvince, useDateBegin, useDateEnd, vehicleType, freightType);
                } else if (tab_position == 1) {
                    // On tab 1, identity "06" moves the id into driverId and sends a null partner
                    // id; every other identity sends it as partnerId.
                    userId = userinfo.getUserId();
                    // A driver's own orders are those with the driver's id, not the partner's.
                    if (userinfo.getUserIdentity().equals("06")) {
                        driverId = userId;
                        userId = null;
                        sendMessage(null, driverId, mArea, mCity, mProvince, mtoArea, mtoCity, mtoProvince, useDateBegin, useDateEnd, vehicleType, freightType);
                    } else {
                        sendMessage(userId, null, mArea, mCity, mProvince, mtoArea, mtoCity, mtoProvince, useDateBegin, useDateEnd, vehicleType, freightType);
                    }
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
     * 标题栏右项被点击
     */
    @Override
    public void onRightClick(View view) {
        // Right title bar item opens the personal data screen.
        startActivity(new Intent(getActivity(), PersonalDataActivity.class));
    }

    @Override
    protected void initData() {
        mPriceTypeAdapter = new PriceTypeAdapter();
        // Sets the click listener before the adapter is attached, so no row is ever tappable
        // without it.
        mPriceTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Taps do nothing for identity "07". Every other identity, or none stored, opens the
            // order screen, whatever item was tapped.
            String identityCode = Hawk.get("identityCode");
            if ("07".equals(identityCode)) {
            } else {
                startActivity(new Intent(getActivity(), WuliuOrderActivity.class));
            }
        });
        recy_placetype.setAdapter(mPriceTypeAdapter);
        // The first load goes out with the field defaults of tab 0: userId "" and driverId null.
        sendMessage(userId, driverId, mArea, mCity, mProvince, mtoArea, mtoCity, mtoProvince, useDateBegin, useDateEnd, vehicleType, freightType);
        // Pull to refresh is turned off, so the onEnd check in sendMessage only matters if
        // refreshing is started another way.
        swiperefresh.setEnabled(false);
    }

    @Override
    @SingleClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_change:
                // Only iv_change is registered here; the argument 2 is passed to showFilterPopup
                // as its type.
                showFilterPopup(2);
                break;
            default:
                break;
        }
    }

    /**
     * The parameters hide the fields of the same names, so the call site decides what is sent; for
     * example clear passes "" literals while the fields are also set to "".
     */
    private void sendMessage(String userId, String driverId, String mArea, String mCity, String mProvince,
                             String mtoArea, String mtoCity, String mtoProvince, String useDateBegin, String useDateEnd,
                             String vehicleType, String freightType) {
        // Builds one request body per load; null filters are passed to the body as they are, and
        // "" is sent for cleared ones.
        GetLogisticsVehicleDemandOrderListApi.Body bodys = new GetLogisticsVehicleDemandOrderListApi.Body();
        bodys.setDriverId(driverId);
        // Always asks for page "0" with size "100", so at most the first 100 matching orders are
        // shown and no further page is ever loaded.
        bodys.setPage("0");
        bodys.setSize("100");
        bodys.setPartnerId(userId);
        bodys.setBirthlandArea(mArea);
        bodys.setBirthlandCity(mCity);
        bodys.setBirthlandProvince(mProvince);
        bodys.setDestinationArea(mtoArea); //目的区县
        bodys.setDestinationCity(mtoCity); //目的市
        bodys.setDestinationProvince(mtoProvince); //目的省
        bodys.setUseDateBegin(useDateBegin);
        bodys.setUseDateEnd(useDateEnd);
        bodys.setVehicleType(vehicleType); //车型编码
        bodys.setFreightType(freightType); //运费类型 01 元/吨 02 包车
        EasyHttp.post(this)
                .api(new GetLogisticsVehicleDemandOrderListApi().setbody(bodys))
                .request(new HttpCallback<HttpData<GetLogisticsVehicleDemandOrderListBean>>(MineFragment.this) {
                    @Override
                    public void onStart(Call call) {

                    }


                    @Override
                    public void onEnd(Call call) {
                        // Stops the refresh spinner after success or failure, so a started refresh
                        // never stays on screen.
                        if (swiperefresh.isRefreshing()) {
                            swiperefresh.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onSucceed(HttpData<GetLogisticsVehicleDemandOrderListBean> result) {
                        // Keeps the whole response in mVehicleDemandOrderListBean before checking
                        // it, so even an empty result replaces the previous one.
                        mVehicleDemandOrderListBean = result.getData();
                        // A null body and an empty list are handled the same way: the list is
                        // hidden, the empty view shown, and the adapter keeps its old rows.
                        if (mVehicleDemandOrderListBean == null || mVehicleDemandOrderListBean.getList().size() == 0) {
                            swiperefresh.setVisibility(View.GONE);
                            lin_null.setVisibility(View.VISIBLE);
                            return;
                        }
                        lin_null.setVisibility(View.GONE);
                        swiperefresh.setVisibility(View.VISIBLE);
                        // setNewInstance replaces the adapter's rows with this response's list
                        // instead of appending.
                        mPriceTypeAdapter.setNewInstance(result.getData().getList());
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Failures only go to the base callback; the list and empty view keep
                        // their last state.
                        super.onFail(e);
                    }
                });
    }

    /**
     * Opens the region picker; type 1 writes the origin fields and label, any other value the
     * destination ones, and both then reload the list at once.
     */
    private void selectaddress(int type, TextView tv_origin, TextView tv_terminal) {
        new AddressDialogOne.Builder(getContext())
                .setTitle(getString(R.string.address_title))
                .setListener(new AddressDialogOne.OnListener() {

                    @Override
                    public void onSelected(BaseDialog dialog, String province, String provinceCode, String city, String cityCode, String area, String areaCode) {
                        // Only the first level equal to "全部" is cleared, and the label is cut
                        // before it. For example province P, city C and area "全部" gives label
                        // "P-C" and mArea "". Levels below the cleared one are stored as they were
                        // passed.
                        if (type == 1) { //起运地
                            if (province.equals("全部")) {
                                province = "";
                                tv_origin.setText(province);
                            } else if (city.equals("全部")) {
                                city = "";
                                tv_origin.setText(province);
                            } else if (area.equals("全部")) {
                                area = "";
                                tv_origin.setText(province + "-" + city);
                            } else {
                                tv_origin.setText(province + "-" + city + "-" + area);
                            }
                            // The names are what sendMessage sends; the matching codes are stored
                            // beside them.
                            mProvince = province;
                            mCity = city;
                            mArea = area;
                            mProvincecode = provinceCode;
                            mCitycode = cityCode;
                            mAreacode = areaCode;
                        } else {

                            if (province.equals("全部")) {
                                province = "";
                                tv_terminal.setText(province);
                            } else if (city.equals("全部")) {
                                city = "";
                                tv_terminal.setText(province);
                            } else if (area.equals("全部")) {
                                area = "";
                                tv_terminal.setText(province + "-" + city);
                            } else {
                                tv_terminal.setText(province + "-" + city + "-" + area);
                            }
                            mtoProvince = province;
                            mtoCity = city;
                            mtoArea = area;
                            mtoProvincecode = provinceCode;
                            mtoCitycode = cityCode;
                            mtoAreacode = areaCode;
                        }

                        // Reloads with the current tab's ids and every other stored filter,
                        // including dates or types picked earlier in the popup but not yet
                        // searched.
                        sendMessage(userId, driverId, mArea, mCity, mProvince, mtoArea, mtoCity, mtoProvince, useDateBegin, useDateEnd, vehicleType, freightType);

                    }


                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    /**
     * Origin region names and codes written by selectaddress and reset to "" by clear; null until
     * first chosen.
     */
    private String mArea, mCity, mProvince, mAreacode, mCitycode, mProvincecode;
    /**
     * Destination counterparts of the origin fields, filled the same way when selectaddress is
     * called with a type other than 1.
     */
    private String mtoArea, mtoCity, mtoProvince, mtoAreacode, mtoCitycode, mtoProvincecode;

    /**
     * Builds a new popup on every call, so listeners are bound to that popup's views, while the
     * filter values live in the fragment fields and carry over between openings.
     */
    private void showFilterPopup(int type) {
        // The popup spans the full display width and dims swiperefresh behind it, with taps
        // outside it dismissing it.
        mCirclePop = EasyPopup.create()
                .setContentView(getActivity(), R.layout.view_logistic_filter)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.4f)
                .setDimColor(Color.BLACK)
                .setDimView(swiperefresh)
                .setWidth(getActivity().getWindowManager().getDefaultDisplay().getWidth())
                .apply();
        // Shown against scene_root before its child views are looked up and wired.
        mCirclePop.showAtAnchorView(scene_root, 2, 0, 0, 0);
        LinearLayout lin = mCirclePop.findViewById(R.id.lin);
        lin.setVisibility(View.VISIBLE);
        TextView tv_origin, tv_terminal;
        tv_origin = mCirclePop.findViewById(R.id.tv_origin);
        tv_terminal = mCirclePop.findViewById(R.id.tv_terminal);

        // Both address labels are passed in either case so selectaddress can write the one
        // matching type.
        tv_origin.setOnClickListener(view -> selectaddress(1, tv_origin, tv_terminal));
        tv_terminal.setOnClickListener(view -> selectaddress(2, tv_origin, tv_terminal));

        AppCompatTextView tv_begin_time = mCirclePop.findViewById(R.id.tv_begin_time);
        AppCompatTextView tv_end_time = mCirclePop.findViewById(R.id.tv_end_time);

        tv_begin_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogManager.showDatePickerDialog(getChildFragmentManager(),
                        (view, year, month, dayOfMonth) -> {
                            // The picker's month is zero-based, so it is incremented and padded to
                            // two digits; for example month 0 and day 5 give "01" and "05", joined
                            // as year-01-05.
                            String monthStr = month + 1 < 10 ? "0" + (month + 1) : "" + (month + 1);
                            String dayStr = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                            String timeBegin = year + "-" + monthStr + "-" + dayStr;
                            tv_begin_time.setText(timeBegin);
                            // Only the field is updated; the list reloads when search is pressed.
                            useDateBegin = timeBegin;
                        });
            }
        });
        tv_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDialogManager.showDatePickerDialog(getChildFragmentManager(),
                        (view, year, month, dayOfMonth) -> {
                            // Same formatting as the begin date, written to useDateEnd.
                            String monthStr = month + 1 < 10 ? "0" + (month + 1) : "" + (month + 1);
                            String dayStr = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                            String timeEnd = year + "-" + monthStr + "-" + dayStr;
                            tv_end_time.setText(timeEnd);
                            useDateEnd = timeEnd;
                        });
            }
        });
        AppCompatTextView tvCarType = mCirclePop.findViewById(R.id.tv_car_type);
        // Each tap fetches the vehicle type list afresh before the menu is shown.
        tvCarType.setOnClickListener(v -> selectVehicleType(tvCarType));

        AppCompatTextView tvFareType = mCirclePop.findViewById(R.id.tv_fare_type);
        // Fixed two-entry menu; "元/吨" maps to "01" and the other entry to "02", stored for the
        // next search.
        tvFareType.setOnClickListener(v -> {
            List<String> list = new ArrayList<>();
            list.add("元/吨");
            list.add("包车");
            new MenuDialog.Builder(getActivity())
                    .setList(list)
                    .setListener(new MenuDialog.OnListener<String>() {
                        @Override
                        public void onSelected(BaseDialog dialog, int position, String str) {
                            tvFareType.setText(str);
                            if (str.equals("元/吨")) {
                                freightType = "01";
                            } else {
                                freightType = "02";
                            }
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    }).show();

        });


        //清除筛选
        Button bt_clear = mCirclePop.findViewById(R.id.bt_clear);
        // Filters are reset to "" rather than null. userId and driverId are kept, so the current
        // tab's own-orders restriction still applies.
        bt_clear.setOnClickListener(v -> {
            useDateBegin = "";
            useDateEnd = "";
            vehicleType = "";
            freightType = "";
            mArea = "";
            mCity = "";
            mProvince = "";
            mtoArea = "";
            mtoCity = "";
            mtoProvince = "";
            sendMessage(userId, driverId, "", "", "", "", "", "", "", "", "", "");
            mCirclePop.dismiss();
        });
        //筛选
        Button bt_search = mCirclePop.findViewById(R.id.bt_search);
        // Search sends all stored filters with the current tab's ids, then closes the popup.
        bt_search.setOnClickListener(v -> {
            sendMessage(userId, driverId, mArea, mCity, mProvince, mtoArea, mtoCity, mtoProvince, useDateBegin, useDateEnd, vehicleType, freightType);
            mCirclePop.dismiss();
        });
    }

    /**
     * Queries the lookup list with the fixed type, query type and status, then shows the names in
     * a menu; the chosen label goes to tvCarType and the code of the entry at the same position
     * goes to vehicleType.
     */
    private void selectVehicleType(AppCompatTextView tvCarType) {
        FindAllApi.Body bodys = new FindAllApi.Body();
        bodys.setQueryType("02");
        bodys.setType("LogisticsVehicleType");
        bodys.setStatus("0");
        EasyHttp.post(this)
                .api(new FindAllApi().setbody(bodys))
                .request(new HttpCallback<HttplistTData<FindAllBean>>(MineFragment.this) {
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onSucceed(HttplistTData<FindAllBean> result) {
                        // A null data list shows no menu, leaving vehicleType unchanged.
                        if (result.getData() != null) {
                            List<String> list_car = new ArrayList<>();
                            // Names are added in response order, so a menu position maps back to
                            // the same index in result.getData().
                            for (int i = 0; i < result.getData().size(); i++) {
                                list_car.add(result.getData().get(i).getCname());
                            }
                            new MenuDialog.Builder(getActivity())
                                    .setList(list_car)
                                    .setListener(new MenuDialog.OnListener<String>() {

                                        @Override
                                        public void onSelected(BaseDialog dialog, int position, String str) {
                                            tvCarType.setText(str);
                                            // Reads the code through the response captured by this
                                            // callback, relying on the menu position matching the
                                            // list order.
                                            vehicleType = result.getData().get(position).getCode();
                                        }

                                        @Override
                                        public void onCancel(BaseDialog dialog) {
                                        }
                                    })
                                    .show();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Inner class so that convert can read userinfo from the fragment; binds each order of the
     * vehicle demand response to item_vehicle_demand.
     */
    public class PriceTypeAdapter extends BaseQuickAdapter<GetLogisticsVehicleDemandOrderListBean.ContentBean, BaseViewHolder> {
        public PriceTypeAdapter() {
            super(R.layout.item_vehicle_demand);
        }

        @Override
        protected void convert(BaseViewHolder holder, GetLogisticsVehicleDemandOrderListBean.ContentBean item) {
            holder.setText(R.id.tv_use_data, item.getUseDate());
            //  还需上报2辆/3辆
            String grabVehicleNum = String.valueOf(item.getGrabVehicleNum());
            String alsoNeedVehicleNum = String.valueOf(item.getAlsoNeedVehicleNum());
            // For example 2 still needed of 3 gives "还需上报2/3辆", with "2" colored red and "/3"
            // gray; replace strips any spaces the format padding could add.
            CharSequence countText = SpannableUtils.changeColor(String.format("还需上报%1s/%2s辆", alsoNeedVehicleNum, grabVehicleNum).replace(" ", ""),
                    new String[]{alsoNeedVehicleNum, "/" + grabVehicleNum},
                    new int[]{getResources().getColor(R.color.red), getResources().getColor(R.color.text_gray_666666)});
            //还需上报数字
            if (alsoNeedVehicleNum.equals("0")) {
                // Visibility is set in three passes and the last one wins: a count of "0" hides
                // the label, a null grab count or a "null" still-needed count hides it, and
                // identity "06" hides it whatever the counts.
                holder.setVisible(R.id.tv_required_vehicle_num, false);
            } else {
                holder.setVisible(R.id.tv_required_vehicle_num, true);
            }
            if (item.getGrabVehicleNum() != null) {
                if (alsoNeedVehicleNum.equals("null")) {
                    holder.setVisible(R.id.tv_required_vehicle_num, false);
                } else {
                    // This branch only sets the text; the label stays hidden if the still-needed
                    // count was "0".
                    holder.setText(R.id.tv_required_vehicle_num, countText);
                }
            } else {
                holder.setVisible(R.id.tv_required_vehicle_num, false);
            }

            // 司机不显示还需上报数量
            if (userinfo.getUserIdentity().equals("06")) {
                holder.setVisible(R.id.tv_required_vehicle_num, false);

            }
            //车型名称
            holder.setText(R.id.tv_vehicle_type_name, item.getVehicleTypeName());
            //货物
            holder.setText(R.id.tv_goods, item.getGoods());
            TextView tv_cancel = holder.findView(R.id.tv_cancel_order);
            // The cancel button is hidden on every row, as is group_cancel_order at the end of
            // convert.
            tv_cancel.setVisibility(View.GONE);
            // 出发地址
            holder.setText(R.id.tv_address, item.getBirthlandCity() + "-" + item.getBirthlandArea());
            holder.setText(R.id.tv_factory_name, item.getDestinationCity() + "-" + item.getDestinationArea());
            // 运费
            holder.setText(R.id.tv_freight, item.getFreight() + "");
            int freight = item.getFreight();
            // The fare type picks the suffix; for example freight 300 shows "300元/吨" when
            // isFareTypeScattered is true and "300元包车" otherwise.
            holder.setText(R.id.tv_freight, item.isFareTypeScattered() ? freight + "元/吨" : freight + "元包车");
            //订单状态
            switch (item.getStatus()) {
                case "03":
                    holder.setVisible(R.id.tv_order_status, false);
                    holder.setText(R.id.tv_order_status, "待抢单");
                    break;
                case "04":
                    holder.setVisible(R.id.tv_order_status, false);
                    holder.setText(R.id.tv_order_status, "抢单中");
                    break;
                default:
                    holder.setVisible(R.id.tv_order_status, false);
                    break;
            }
            // Rows are recycled, so the cancel group is reset on every bind rather than only once.
            holder.setGone(R.id.group_cancel_order, true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The application object holds the Y/N flag that limits the order prompt below.
        AppApplication app = (AppApplication) getActivity().getApplication();
        // With no stored identity code, the authentication detail is fetched for the stored user
        // id instead of checking orders.
        if (Hawk.get("identityCode") == null) {
            sendMessageRenzheng(Hawk.get(AccountManager.KEY_UID));
        } else {
            String identityCode = Hawk.get("identityCode");
            // Code "07" does nothing here, matching the row taps that are ignored for "07".
            if (identityCode.equals("07")) {
            } else if (identityCode.equals("06")) {
                // The flag is set to "N" before the request, so the prompt is asked for once until
                // the flag is set to "Y" again, even if the request fails.
                if ((app.getIsflage().equals("Y"))) {
                    app.setIsflage("N");
                    getLogisticsDriverOrderList(Hawk.get(AccountManager.KEY_UID), "01");
                }

            } else if (identityCode.equals("04")) {
                if (app.getIsflage().equals("Y")) {
                    app.setIsflage("N");
                    sendMessagewuliu(Hawk.get(AccountManager.KEY_UID), "01");
                }
            }
        }
    }

    /**
     * Asks for the first 100 partner orders of select type "01" for the given id; any result shows
     * a prompt whose confirm opens the order screen.
     */
    private void sendMessagewuliu(String reportId, String selectType) {
        GetLogisticsPartnerOrderListApi.Body bodys = new GetLogisticsPartnerOrderListApi.Body();   //获取正在进行中的物流订单列表(货主用车)
        bodys.setReportId(reportId);
        bodys.setPage("0");
        bodys.setSize("100");
        bodys.setSelectType(selectType);
        EasyHttp.post(this)
                .api(new GetLogisticsPartnerOrderListApi().setbody(bodys))
                .request(new HttpCallback<HttpData<GetLogisticsPartnerOrderListBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetLogisticsPartnerOrderListBean> data) {
                        // No prompt is shown when the body is null or the content list is empty.
                        if (data.getData() == null || data.getData().getContent().size() == 0) {
                            return;
                        }

                        new MessageDialog.Builder(getActivity())
                                .setTitle("温馨提示")
                                .setMessage("您有进行中的物流用车订单 需要处理，请尽快完成哦~ ")
                                .setConfirm(getString(R.string.common_confirm))
                                .setCancel(getString(R.string.common_cancel))
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        startActivity(new Intent(getActivity(), WuliuOrderActivity.class));
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {
                                    }
                                })
                                .show();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                    }

                    @Override
                    public void onStart(Call call) {
                    }
                });
    }

    /**
     * Driver counterpart of sendMessagewuliu: same page, size and select type, keyed by driver id,
     * with the same prompt.
     */
    private void getLogisticsDriverOrderList(String driverId, String selectType) {
        GetLogisticsDriverOrderListApi.Body bodys = new GetLogisticsDriverOrderListApi.Body();   //获取正在进行中的物流订单列表(司机)
        bodys.setDriverId(driverId);
        bodys.setPage("0");
        bodys.setSize("100");
        bodys.setSelectType(selectType);
        EasyHttp.post(this)
                .api(new GetLogisticsDriverOrderListApi().setbody(bodys))
                .request(new HttpCallback<HttpData<GetLogisticsDriverOrderListBean>>(this) {
                    @Override
                    public void onSucceed(HttpData<GetLogisticsDriverOrderListBean> result) {
                        // A null body or empty content ends quietly without a prompt.
                        if (result.getData() == null || result.getData().getContent().size() == 0) {
                            return;
                        }

                        new MessageDialog.Builder(getActivity())
                                .setTitle("温馨提示")
                                .setMessage("您有进行中的物流用车订单需要处理，请尽快完成哦~ ")
                                .setConfirm(getString(R.string.common_confirm))
                                .setCancel(getString(R.string.common_cancel))
                                .setListener(new MessageDialog.OnListener() {
                                    @Override
                                    public void onConfirm(BaseDialog dialog) {
                                        startActivity(new Intent(getActivity(), WuliuOrderActivity.class));
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {
                                    }
                                })
                                .show();

                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    @Override
                    public void onEnd(Call call) {
                    }

                    @Override
                    public void onStart(Call call) {
                    }
                });
    }

    /**
     * Returns the opposite of the base class setting.
     */
    @Override
    public boolean isStatusBarEnabled() {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    /**
     * Shows the loading dialog, fetches the authentication detail for the id and hides the dialog
     * on success or failure.
     */
    private void sendMessageRenzheng(String employeeId) {
        showDialog();
        IdentityAuthenticationDetailApi.Body bodys = new IdentityAuthenticationDetailApi.Body();
        bodys.setEmployeeId(employeeId);
        EasyHttp.post(this).api(new IdentityAuthenticationDetailApi().setbody(bodys)).
                request(new HttpCallback<HttpData<IdentityAuthenticationBean>>(MineFragment.this) {
                    @Override
                    public void onSucceed(HttpData<IdentityAuthenticationBean> result) {
                        // 认证状态 0:未认证 1:审核中 3:审核未通过
                        hideDialog();
                        // The status is stored under KEY_ATTEATTYPE before branching; statuses 0,
                        // 1 and 3 get a prompt and any other status gets none.
                        if (result.getData().getStatus() != null) {
                            Hawk.put(AccountManager.KEY_ATTEATTYPE, result.getData().getStatus());
                            switch (result.getData().getStatus()) {
                                case 0:
                                    // Status 0 passes no detail, so confirm opens the verification
                                    // screen empty; statuses 1 and 3 pass the detail for it to
                                    // show.
                                    showAuthenticationDialog("此功能仅对已认证用户开放,是否立即认证？", null, "去认证");
                                    break;
                                case 1:
                                    showAuthenticationDialog("您的认证信息已提交，平台会在3个工作日内审核处理，请耐心等待", result.getData(), "去查看");
                                    break;
                                case 3:
                                    showAuthenticationDialog("您的认证信息审核不通过,请重新提交", result.getData(), "去认证");
                                    break;
                            }
                        } else {
                            // A null status opens the verification screen directly and finishes
                            // the hosting activity.
                            startActivity(new Intent(getActivity(), VerifyLogisticCompanyIdentityActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                        hideDialog();
                    }
                });
    }

    /**
     * Shows a prompt that cannot be dismissed by back or outside taps; confirm opens the
     * verification screen, with the detail passed as the "data" extra when one is given.
     */
    private void showAuthenticationDialog(String content, IdentityAuthenticationBean result, String confirmText) {
        new MessageDialog.Builder(getActivity())
                .setTitle("温馨提示")
                .setMessage(content)
                .setCancelable(false)
                // 确定按钮文本
                .setConfirm(confirmText)
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog) {
                        if (result != null) {
                            Intent intent = new Intent(getActivity(), VerifyLogisticCompanyIdentityActivity.class);
                            intent.putExtra("data", result);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(getActivity(), VerifyLogisticCompanyIdentityActivity.class));
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                    }
                })
                .show();
    }
}
