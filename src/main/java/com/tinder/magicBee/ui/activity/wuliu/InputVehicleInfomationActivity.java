/*
 * Collects driver name, mobile, plate number and dispatch date for one logistics order and posts
 * them. The post is a first report by default, or a re-report of a rejected driver order when the
 * "flage" extra is "2". Order ids and the route summary come from intent extras put by the caller.
 * On success the screen sets RESULT_OK and finishes, which lets a caller waiting for a result
 * react. A failed request leaves the screen open with the input kept.
 */
package com.tinder.magicBee.ui.activity.wuliu;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.listener.HttpCallback;
import com.tinder.magicBee.R;
import com.tinder.magicBee.aop.SingleClick;
import com.tinder.magicBee.app.AppActivity;
import com.tinder.magicBee.http.api.AgainReportLogisticsVehicleInfoApi;
import com.tinder.magicBee.http.api.ReportLogisticsVehicleInfoApi;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.other.ShowDialogManager;

import java.util.Locale;

/**
 * 上报车辆信息：flage "1" 首次上报，"2" 被驳回后重新上报（另需 driverOrderId）
 */
public final class InputVehicleInfomationActivity extends AppActivity {

    private EditText et_driver_name, et_driver_mobile, et_licenseno;
    private TextView tv_dispatch_date;

    @Override
    protected int getLayoutId() {
        return R.layout.input_vehicle_activity;
    }

    @Override
    protected void initView() {
        // Any flage value other than "2", including a missing one, is treated as a first report.
        setTitle("2".equals(getString("flage")) ? "重新填写车辆信息" : "上报车辆信息");
        et_driver_name = findViewById(R.id.et_driver_name);
        et_driver_mobile = findViewById(R.id.et_driver_mobile);
        et_licenseno = findViewById(R.id.et_licenseno);
        tv_dispatch_date = findViewById(R.id.tv_dispatch_date);
        setOnClickListener(tv_dispatch_date, findViewById(R.id.btn_commit));
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_order_info)).setText(getString("BirthlandAddrFull") + " → " + getString("DestinationAddrFull") + "\n用车日期：" + getString("UseDate"));
        // 派车日期默认为用车日期，可另选
        tv_dispatch_date.setText(getString("UseDate"));
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tv_dispatch_date) {
            // One is added to month because the code treats the picked month as zero-based, and
            // %02d pads to two digits. For example, month 2 and day 5 are written as 03 and 05.
            ShowDialogManager.showDatePickerDialog(getSupportFragmentManager(), (picker, year, month, day) ->
                    tv_dispatch_date.setText(String.format(Locale.CHINA, "%d-%02d-%02d", year, month + 1, day)));
            return;
        }
        // Any click that is not on the date view is the commit button, since only these two views
        // have listeners.
        String name = et_driver_name.getText().toString().trim();
        String mobile = et_driver_mobile.getText().toString().trim();
        String licenseno = et_licenseno.getText().toString().trim();
        String date = tv_dispatch_date.getText().toString();
        // The three typed fields are trimmed before the empty check; the date is not. The date
        // starts as the UseDate extra, so it is empty only if that extra is empty.
        if (name.isEmpty() || mobile.isEmpty() || licenseno.isEmpty() || date.isEmpty()) {
            toast("请填写完整车辆信息");
            return;
        }
        IRequestApi api;
        // Both bodies send the "id" extra as the partner order id. Only the re-report also carries
        // the rejected order's driverOrderId.
        if ("2".equals(getString("flage"))) {
            AgainReportLogisticsVehicleInfoApi.Body body = new AgainReportLogisticsVehicleInfoApi.Body();
            body.setDemandOrderId(getString("demandOrderId"));
            body.setPartnerId(getString("partnerId"));
            body.setPartnerOrderId(getString("id"));
            body.setDriverOrderId(getString("driverOrderId"));
            body.setDriverName(name);
            body.setDriverMobile(mobile);
            body.setLicenseno(licenseno);
            body.setDispatchDate(date);
            api = new AgainReportLogisticsVehicleInfoApi().setbody(body);
        } else {
            ReportLogisticsVehicleInfoApi.Body body = new ReportLogisticsVehicleInfoApi.Body();
            body.setDemandOrderId(getString("demandOrderId"));
            body.setPartnerId(getString("partnerId"));
            body.setPartnerOrderId(getString("id"));
            body.setDriverName(name);
            body.setDriverMobile(mobile);
            body.setLicenseno(licenseno);
            body.setDispatchDate(date);
            api = new ReportLogisticsVehicleInfoApi().setbody(body);
        }
        EasyHttp.post(this)
                .api(api)
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        toast("提交成功");
                        setResult(RESULT_OK);
                        finish();
                    }
                });
    }
}
