/*
 * Shows the locally stored user's nickname, masked phone number and round avatar, and sends taps
 * on its rows and title bar to other screens, a support-call dialog or an avatar picker. initData
 * reads the user record from Hawk and fills the views. A photo taken or picked goes through
 * UploadHelper.uploadPortrait; updateCropImage shows it at once and posts it with UpdateImageApi.
 * On success, sendDetail refetches the user, stores the new token and record, and reruns initData
 * to redraw. Support calls go through kefu, which asks for CALL_PHONE and hands the outcome to
 * CallPhonePermissionCallback.
 */
package com.tinder.magicBee.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.allspark8.base.BaseDialog;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.R;
import com.tinder.magicBee.aop.SingleClick;
import com.tinder.magicBee.app.TitleBarFragment;
import com.tinder.magicBee.http.Empty.UserInfoBean;
import com.tinder.magicBee.http.api.UpdateImageApi;
import com.tinder.magicBee.http.api.UserDetailApi;
import com.tinder.magicBee.http.glide.GlideApp;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.manager.AccountManager;
import com.tinder.magicBee.oss.UploadHelper;
import com.tinder.magicBee.other.AppConfig;
import com.tinder.magicBee.other.GlideEngine;
import com.tinder.magicBee.ui.activity.HomeActivity;
import com.tinder.magicBee.ui.activity.NoticeActivity;
import com.tinder.magicBee.ui.activity.PersonalDataActivity;
import com.tinder.magicBee.ui.activity.wuliu.WuliuOrderActivity;
import com.tinder.magicBee.ui.activity.zhichang.JiaGeXiangQingActivity;
import com.tinder.magicBee.ui.dialog.MenuDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public final class FindFragment extends TitleBarFragment<HomeActivity> {

    private TextView name;
    private LinearLayout lin_phone;
    private TextView phone;
    private AppCompatImageView iv_find_circle;

    private LinearLayout lin_fabu;
    private LinearLayout lin_dingdan;
    private LinearLayout lin_fabujiage;
    private RelativeLayout titlebar;
    /**
     * Title bar texts: the left one opens NoticeActivity, the middle one opens the support dialog,
     * and the right one opens PersonalDataActivity.
     */
    private TextView topbar_textview_righttitle,topbar_textview,topbar_textview_leftitle;
    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.find_fragment;
    }

    @Override
    protected void initView() {
        name=findViewById(R.id.name);
        lin_phone=findViewById(R.id.lin_phone);
        phone=findViewById(R.id.phone);
        iv_find_circle=findViewById(R.id.iv_find_circle);

        lin_fabu=findViewById(R.id.lin_fabu);
        lin_dingdan=findViewById(R.id.lin_dingdan);
        lin_fabujiage=findViewById(R.id.lin_fabujiage);
        titlebar=findViewById(R.id.titlebar);

        topbar_textview_righttitle=findViewById(R.id.topbar_textview_righttitle);
        topbar_textview=findViewById(R.id.topbar_textview);
        topbar_textview_leftitle=findViewById(R.id.topbar_textview_leftitle);
        // onClick matches views by reference, so each view it handles has to be registered here.
        setOnClickListener(lin_phone,iv_find_circle,lin_fabu,lin_dingdan,lin_fabujiage,topbar_textview_righttitle,topbar_textview,topbar_textview_leftitle);
    }
    /**
     * Set by initData from Hawk, and replaced after each successful sendDetail, which rewrites the
     * stored record and calls initData again.
     */
    private UserInfoBean userinfo;
    @Override
    protected void initData() {
        ImmersionBar.setTitleBar(this, titlebar);
        // A record must already be stored under KEY_USERINFO, because the lines below call its
        // getters directly.
        userinfo = Hawk.get(AccountManager.KEY_USERINFO);
        // An empty nickname hides the view instead of showing blank text; the phone and avatar
        // below use the same empty check.
        if (!TextUtils.isEmpty(userinfo.getNickname())) {
            name.setText(userinfo.getNickname());
        } else {
            name.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(userinfo.getUsername())) {
            String phoneNumber = userinfo.getUsername();
            // Keeps the first three characters and everything from index 7 on, so 12345678901
            // becomes 123****8901. A username shorter than seven characters makes substring throw
            // StringIndexOutOfBoundsException.
            String maskedPhone = phoneNumber.substring(0, 3) + "****" + phoneNumber.substring(7, phoneNumber.length());
            phone.setText(maskedPhone);
        } else {
            phone.setVisibility(View.GONE);
        }
        // With no avatar URL the image view is left untouched, so after a reload it keeps whatever
        // image it already had.
        if (!TextUtils.isEmpty(userinfo.getAvatarUrl())) {
            // The same drawable is shown while loading and on failure; CenterCrop followed by
            // CircleCrop fills the square and then rounds it.
            GlideApp.with(getActivity())
                    .load(userinfo.getAvatarUrl())
                    .placeholder(R.mipmap.huishouyuanimg)
                    .error(R.mipmap.huishouyuanimg)
                    .transform(new MultiTransformation(new CenterCrop(), new CircleCrop()))
                    .into(iv_find_circle);
        }
    }

    /**
     * Exactly one branch runs per tap; the phone row and the middle title text both lead to kefu.
     */
    @Override
    @SingleClick
    public void onClick(View v) {
        if(v == lin_phone) {
            kefu();
        } else if(v ==topbar_textview_leftitle){
            startActivity(new Intent(getActivity(), NoticeActivity.class));
        } else if(v==topbar_textview){
            kefu();
        } else if(v ==topbar_textview_righttitle){
            startActivity(new Intent(getActivity(), PersonalDataActivity.class));
        } else if (v == lin_fabujiage) {
            HomeActivity.start(getActivity(),HomeFragment.class);
        } else if (v == lin_dingdan) {
            // The identity code "07" gets a toast saying paper-mill users have no order list. Any
            // other value, including none stored, opens WuliuOrderActivity.
            String identityCode = Hawk.get("identityCode");
            if ("07".equals(identityCode)){
                toast("纸厂用户暂无订单列表");
            }else {
                startActivity(new Intent(getActivity(), WuliuOrderActivity.class));
            }

        } else if (v == lin_fabu) {
            startActivity(new Intent(getActivity(), JiaGeXiangQingActivity.class));
        } else if (v == iv_find_circle){
            // The order of this list fixes the positions handled below: 0 is take photo and 1 is
            // album.
            List<String> data = new ArrayList<>();
            data.add("拍照");
            data.add("相册");
            new MenuDialog.Builder(getActivity())
                    .setList(data)
                    .setListener(new MenuDialog.OnListener<String>() {
                        @Override
                        public void onSelected(BaseDialog dialog, int position, String string) {
                            switch (position) {
                                case 0:
                                    // Records which picker was opened; onActivityResult handles a
                                    // result only when its request code equals this value.
                                    requestCode_easyPhotos = 1;
                                    // The authority is the package name plus ".provider", which
                                    // has to match a FileProvider authority declared for the app.
                                    EasyPhotos.createCamera(FindFragment.this.getActivity(), false)
                                            .setFileProviderAuthority(AppConfig.getPackageName() + ".provider")
                                            .start(new SelectCallback() {
                                                @Override
                                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                                    // An empty result is ignored, and only the first
                                                    // photo is used.
                                                    if (photos.size() != 0) {
                                                        UploadHelper uploadHelper = new UploadHelper();
                                                        // The string returned by uploadPortrait is both what
                                                        // gets displayed and what is sent to the server as
                                                        // the avatar URL.
                                                        String path = uploadHelper.uploadPortrait(photos.get(0).path);
                                                        updateCropImage(path, true);
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                    break;
                                case 1:
                                    requestCode_easyPhotos = 2;
                                    // setCount(1) limits the album to a single photo, in line with
                                    // using only the first result.
                                    EasyPhotos.createAlbum(FindFragment.this.getActivity(), false, false, GlideEngine.getInstance())
                                            .setCount(1)
                                            .start(new SelectCallback() {
                                                @Override
                                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                                    if (photos.size() != 0) {
                                                        UploadHelper uploadHelper = new UploadHelper();
                                                        String path = uploadHelper.uploadPortrait(photos.get(0).path);
                                                        updateCropImage(path, true);
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                    break;
                                default:
                                    break;
                            }
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {

                        }
                    })
                    .show();
        }
    }

    /**
     * Fetches the current user with an empty request body and makes the reply the new local state.
     * Because onStart and onEnd are overridden with empty bodies, the base callback's own start
     * and end handling does not run for this request.
     */
    private void sendDetail() {
        UserDetailApi.Body body = new UserDetailApi.Body();
        EasyHttp.post(this)
                .api(new UserDetailApi().setbody(body))
                .request(new HttpCallback<HttpData<UserInfoBean>>(this) {

                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }

                    @Override
                    public void onSucceed(HttpData<UserInfoBean> result) {
                        // Replaces the Authorization header of later EasyHttp requests with the
                        // token from the reply.
                        EasyConfig.getInstance().addHeader("Authorization", result.getData().getToken());
                        // The user id is saved twice: once through AccountManager and once
                        // directly in Hawk, under the same key.
                        AccountManager.encode(AccountManager.KEY_UID, result.getData().getUserId());
                        Hawk.put(AccountManager.KEY_USERINFO, result.getData());
                        Hawk.put(AccountManager.KEY_UID, result.getData().getUserId());
                        // Redraws the name, phone and avatar from the record just stored.
                        initData();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }
                });
    }

    /**
     * Stays 0 until a picker is chosen from the avatar menu, then becomes 1 for camera or 2 for
     * album.
     */
    private int requestCode_easyPhotos = 0;

    /**
     * Shows the new image at once, before the server answers, then posts its path as the avatar
     * URL. If the post fails, the preview keeps the new image while the stored record keeps the
     * old URL.
     */
    private void updateCropImage(String path, boolean isCirc) {

        GlideApp.with(getActivity())
                .load(path)
                .transform(new MultiTransformation(new CenterCrop(), new CircleCrop()))
                .into(iv_find_circle);

        UpdateImageApi.Body body = new UpdateImageApi.Body();
        body.setAvatarUrl(path);
        EasyHttp.post(FindFragment.this)
                .api(new UpdateImageApi().setbody(body))
                .request(new HttpCallback<HttpData<String>>(FindFragment.this) {

                    @Override
                    public void onSucceed(HttpData<String> result) {
                        // Refetching the user after the update keeps the stored record and the
                        // drawn avatar in step with the server.
                        sendDetail();
                    }
                });
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts the base class's answer, so this fragment's status bar setting is the opposite
        // of the default.
        return !super.isStatusBarEnabled();
    }
    //打开手机默认电话
    protected void kefu() {
        // Builds a dialog from dialog_callphone: confirm closes it and requests CALL_PHONE, while
        // cancel only closes it. Since the dialog is cancelable, back or an outside tap also close
        // it.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BaseDialogStyle);
        View view_dialog = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_callphone, null);
        builder.setCancelable(true);
        TextView tv_ui_cancel = view_dialog.findViewById(R.id.tv_ui_cancel);
        TextView tv_ui_confirm = view_dialog.findViewById(R.id.tv_ui_confirm);
        builder.setView(view_dialog);
        // show() creates and displays the dialog; the returned instance is the one the button
        // listeners dismiss.
        final AlertDialog dialog = builder.show();
        tv_ui_confirm.setOnClickListener(v -> {
            // Closing the dialog first means it is gone before the permission prompt or the call
            // screen appears.
            dialog.dismiss();
            XXPermissions.with(getActivity())
                    .permission(Manifest.permission.CALL_PHONE) // 申请拨打电话权限
                    .request(new CallPhonePermissionCallback(this));
        });
        tv_ui_cancel.setOnClickListener(v -> dialog.dismiss());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result whose request code matches the last picker chosen is processed.
        if (requestCode == requestCode_easyPhotos && resultCode == Activity.RESULT_OK) {
            // Reads the photo list from the "keyOfEasyPhotosResult" extra, so data must be
            // non-null and carry that extra; the first photo then goes through the same upload
            // path as the menu callbacks.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos.size() != 0) {
                UploadHelper uploadHelper = new UploadHelper();
                String path = uploadHelper.uploadPortrait(resultPhotos.get(0).path);
                updateCropImage(path, true);
            }
        }
    }

}
