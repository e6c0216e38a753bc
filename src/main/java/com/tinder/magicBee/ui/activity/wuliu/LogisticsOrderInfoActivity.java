/*
 * Loads one logistics order by its "id" extra. It shows a summary, then one text block per driver
 * order, each listing that order's nodes. nodeLine formats a node the same way here and in
 * LogisticsDriverOrderDisposeActivity. When the caller passed selectType "03" and a driver order
 * has audit status "03", a button opens InputVehicleInfomationActivity to re-report that order. A
 * successful re-report makes this screen return RESULT_OK and close as well.
 */
package com.tinder.magicBee.ui.activity.wuliu;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.tinder.magicBee.R;
import com.tinder.magicBee.aop.SingleClick;
import com.tinder.magicBee.app.AppActivity;
import com.tinder.magicBee.http.Empty.ViewLogisticsOrderInfoEntity;
import com.tinder.magicBee.http.api.ViewLogisticsOrderInfoApi;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.other.DateUtils;

import java.util.List;

/**
 * 物流订单详情：订单、派车单及其节点；被驳回（selectType "03"）的可重新填写车辆信息
 */
public final class LogisticsOrderInfoActivity extends AppActivity {
    public static android.content.Intent getCallIntent(android.content.Context context, String id, String selectType) {
        return new android.content.Intent(context, LogisticsOrderInfoActivity.class).putExtra("id", id).putExtra("selectType", selectType);
    }

    /**
     * Indexed directly by a node's status, so a status must be 0, 1 or 2.
     */
    private static final String[] NODE_STATUS = {"未执行", "已执行", "待执行"};

    private LinearLayout lin_driver_orders;
    private View btn_again;
    private ViewLogisticsOrderInfoEntity mInfo;
    /**
     * The driver order whose audit status is "03"; the re-report button sends its id.
     */
    private ViewLogisticsOrderInfoEntity.DriverOrderEntity mRejected;

    /** One node line: name, status and, once done, its time, remark and photo count. */
    static String nodeLine(String name, int status, long bizTime, String remark, List<?> attachments) {
        // Pieces are added only when present. For example, status 1, a bizTime of 0, a null remark
        // and two attachments give "\nname：已执行 照片2张". A positive bizTime adds the DateUtils
        // formatting of that timestamp.
        return "\n" + name + "：" + NODE_STATUS[status] + (bizTime > 0 ? " " + DateUtils.timeStampToDate(bizTime) : "")
                + (remark == null || remark.isEmpty() ? "" : " " + remark)
                + (attachments == null || attachments.isEmpty() ? "" : " 照片" + attachments.size() + "张");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.logistics_order_info_activity;
    }

    @Override
    protected void initView() {
        setTitle("订单详情");
        lin_driver_orders = findViewById(R.id.lin_driver_orders);
        btn_again = findViewById(R.id.btn_again);
        setOnClickListener(btn_again);
    }

    @Override
    protected void initData() {
        ViewLogisticsOrderInfoApi.Body body = new ViewLogisticsOrderInfoApi.Body();
        body.setId(getString("id"));
        EasyHttp.post(this)
                .api(new ViewLogisticsOrderInfoApi().setbody(body))
                .request(new HttpCallback<HttpData<ViewLogisticsOrderInfoEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<ViewLogisticsOrderInfoEntity> data) {
                        mInfo = data.getData();
                        ((TextView) findViewById(R.id.tv_order_info)).setText(mInfo.getBirthlandAddrFull() + " → " + mInfo.getDestinationAddrFull()
                                + "\n用车日期：" + mInfo.getUseDate() + "\n车型：" + mInfo.getVehicleTypeName() + "  货物：" + mInfo.getGoods()
                                + "\n运费：" + mInfo.getFreight() + (mInfo.isFareTypeScattered() ? "元/吨" : "元包车")
                                + "\n状态：" + mInfo.getPartnerOrderStatusName());
                        // A new TextView is added to the container for each driver order, in list
                        // order.
                        for (ViewLogisticsOrderInfoEntity.DriverOrderEntity d : mInfo.getDriverOrderVOList()) {
                            StringBuilder s = new StringBuilder(d.getDriverName() + "  " + d.getDriverMobile() + "\n车牌号：" + d.getLicenseno() + "  派车日期：" + d.getDispatchDate());
                            if (d.getAuditReason() != null) {
                                s.append("\n驳回原因：").append(d.getAuditReason());
                            }
                            for (ViewLogisticsOrderInfoEntity.Node n : d.getNodeVOList()) {
                                s.append(nodeLine(n.getNodeName(), n.getStatus(), n.getBizTime(), n.getRemark(), n.getAttachments()));
                            }
                            TextView tv = new TextView(getContext());
                            // 24 px of top padding separates one block from the next.
                            tv.setPadding(0, 24, 0, 0);
                            tv.setText(s);
                            lin_driver_orders.addView(tv);
                            // If several driver orders are rejected, the last one in the list is
                            // kept.
                            if ("03".equals(d.getAuditStatus())) {
                                mRejected = d;
                            }
                        }
                        // Both conditions are needed: the screen was opened with selectType "03",
                        // and a rejected driver order was found.
                        btn_again.setVisibility("03".equals(getString("selectType")) && mRejected != null ? View.VISIBLE : View.GONE);
                    }
                });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        // btn_again is the only view with a listener, and it is visible only when mRejected is
        // set. The extra keys match the ones InputVehicleInfomationActivity reads. "flage" "2"
        // selects its re-report mode, and driverOrderId points at the rejected order.
        Intent intent = new Intent(this, InputVehicleInfomationActivity.class)
                .putExtra("BirthlandAddrFull", mInfo.getBirthlandAddrFull())
                .putExtra("DestinationAddrFull", mInfo.getDestinationAddrFull())
                .putExtra("UseDate", mInfo.getUseDate())
                .putExtra("demandOrderId", mInfo.getDemandOrderId())
                .putExtra("partnerId", mInfo.getPartnerId())
                .putExtra("id", mInfo.getId())
                .putExtra("driverOrderId", mRejected.getId())
                .putExtra("flage", "2");
        // 重新上报成功后本页随之关闭，订单列表刷新被驳回页
        startActivityForResult(intent, (resultCode, data) -> {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
