/*
 * Shows one driver order loaded by its "id" extra and lists its nodes. The driver can report the
 * first node that is still STATUS_WILL_PROCESS, adding a remark and photos. Picked photos are
 * uploaded one by one in onActivityResult and collect in mAttachments. A report sends them with
 * the node, then clears the remark and photos and calls initData again. That reload picks the next
 * pending node, or hides the report panel when none is left. RESULT_OK is set after each
 * successful report while the screen stays open.
 */
package com.tinder.magicBee.ui.activity.wuliu;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.R;
import com.tinder.magicBee.aop.SingleClick;
import com.tinder.magicBee.app.AppActivity;
import com.tinder.magicBee.http.Empty.LogisticsDriverOrderInfoEntity;
import com.tinder.magicBee.http.api.ReportDriverNodeInfoApi;
import com.tinder.magicBee.http.api.ViewLogisticsDriverOrderInfoApi;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.manager.AccountManager;
import com.tinder.magicBee.oss.UploadHelper;
import com.tinder.magicBee.other.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 司机运单：订单信息、节点进度，按顺序上报下一节点（备注、照片）
 */
public final class LogisticsDriverOrderDisposeActivity extends AppActivity {
    /**
     * Only the "id" extra is read by this screen, in initData.
     */
    public static android.content.Intent getCallIntent(android.content.Context context, String id, String selectType) {
        return new android.content.Intent(context, LogisticsDriverOrderDisposeActivity.class).putExtra("id", id).putExtra("selectType", selectType);
    }

    private static final int REQUEST_PHOTOS = 1;

    private TextView tv_order_info, tv_nodes, tv_next_node, tv_photos;
    private EditText et_remark;
    private View lin_report, btn_report;
    /**
     * Replaced on every load. The report reads its id, so a report needs a finished load first.
     */
    private LogisticsDriverOrderInfoEntity mInfo;
    /**
     * The node a report targets. It is null when no node is pending, and in that case the report
     * panel is hidden.
     */
    private LogisticsDriverOrderInfoEntity.Node mNext;
    /**
     * Grows over several photo picks and is sent as it is with the report. It is cleared only
     * after a successful report.
     */
    private final List<ReportDriverNodeInfoApi.Attachment> mAttachments = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.logistics_driver_order_dispose_activity;
    }

    @Override
    protected void initView() {
        setTitle("运单详情");
        tv_order_info = findViewById(R.id.tv_order_info);
        tv_nodes = findViewById(R.id.tv_nodes);
        tv_next_node = findViewById(R.id.tv_next_node);
        tv_photos = findViewById(R.id.tv_photos);
        et_remark = findViewById(R.id.et_remark);
        lin_report = findViewById(R.id.lin_report);
        btn_report = findViewById(R.id.btn_report);
        setOnClickListener(tv_photos, btn_report);
    }

    @Override
    protected void initData() {
        ViewLogisticsDriverOrderInfoApi.Body body = new ViewLogisticsDriverOrderInfoApi.Body();
        body.setId(getString("id"));
        EasyHttp.post(this)
                .api(new ViewLogisticsDriverOrderInfoApi().setbody(body))
                .request(new HttpCallback<HttpData<LogisticsDriverOrderInfoEntity>>(this) {
                    @Override
                    public void onSucceed(HttpData<LogisticsDriverOrderInfoEntity> data) {
                        mInfo = data.getData();
                        tv_order_info.setText(mInfo.getBirthlandAddrFull() + " → " + mInfo.getDestinationAddrFull()
                                + "\n用车日期：" + mInfo.getUseDate() + "  派车日期：" + mInfo.getDispatchDate()
                                + "\n车牌号：" + mInfo.getLicenseno() + "\n收货人：" + mInfo.getArrivalContactUser() + " " + mInfo.getArrivalContactMobilenum()
                                + "\n状态：" + mInfo.getStatusName());
                        StringBuilder s = new StringBuilder("运单节点");
                        // Reset before the scan so a reload after a report does not keep the node
                        // that was just reported.
                        mNext = null;
                        for (LogisticsDriverOrderInfoEntity.Node n : mInfo.getNodeVOList()) {
                            s.append(LogisticsOrderInfoActivity.nodeLine(n.getNodeName(), n.getStatus(), n.getBizTime(), n.getRemark(), n.getAttachments()));
                            // The first pending node in list order wins. For example, with nodes
                            // done, pending, pending, the middle one is chosen.
                            if (mNext == null && n.getStatus() == LogisticsDriverOrderInfoEntity.Node.STATUS_WILL_PROCESS) {
                                mNext = n;
                            }
                        }
                        tv_nodes.setText(s);
                        // Hiding the panel when mNext is null keeps the report button out of reach
                        // until there is a node to report.
                        lin_report.setVisibility(mNext != null ? View.VISIBLE : View.GONE);
                        if (mNext != null) {
                            tv_next_node.setText("上报节点：" + mNext.getNodeName());
                        }
                    }
                });
    }

    @SingleClick
    @Override
    public void onClick(View view) {
        if (view == tv_photos) {
            // Up to 9 photos per pick. Earlier picks are kept, so the total can go above 9.
            EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                    .setCount(9)
                    .start(REQUEST_PHOTOS);
            return;
        }
        // The only other registered view is the report button.
        ReportDriverNodeInfoApi.Body body = new ReportDriverNodeInfoApi.Body();
        body.setDriverOrderId(mInfo.getId());
        // The driver id is the user id saved under KEY_UID at sign-in.
        body.setDriverId(Hawk.get(AccountManager.KEY_UID));
        body.setNode(mNext.getNode());
        body.setRemark(et_remark.getText().toString().trim());
        body.setAttachments(mAttachments);
        EasyHttp.post(this)
                .api(new ReportDriverNodeInfoApi().setbody(body))
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> data) {
                        toast("上报成功");
                        setResult(RESULT_OK);
                        et_remark.setText("");
                        mAttachments.clear();
                        tv_photos.setText("添加照片");
                        // Reloading recomputes the nodes and mNext from the server's data.
                        initData();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and an OK result are needed. A cancelled album returns here with
        // nothing added.
        if (requestCode != REQUEST_PHOTOS || resultCode != RESULT_OK) {
            return;
        }
        ArrayList<Photo> photos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
        UploadHelper uploadHelper = new UploadHelper();
        for (Photo photo : photos) {
            // Each photo is uploaded in turn. A null URL shows a toast and skips only that photo,
            // and the loop goes on.
            String url = uploadHelper.uploadPortrait(photo.path);
            if (url == null) {
                toast("图片上传失败");
                continue;
            }
            mAttachments.add(new ReportDriverNodeInfoApi.Attachment(new File(photo.path).getName(), url));
        }
        // The count covers every kept attachment, including ones from earlier picks. For example,
        // a first pick of 2 and then 3 photos with one failure gives 4.
        tv_photos.setText("已添加" + mAttachments.size() + "张照片");
    }
}
