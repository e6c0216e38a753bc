/*
 * Shows the signed-in user's profile and settings screen: avatar, nickname, username, two
 * notification switches, and rows for privacy policy, an account-cancellation call, a support
 * call, feedback and password change. Data moves in a loop. sendDetail fetches user details,
 * stores them with Hawk and calls init, which reads them back to fill the views and wire the
 * switches. Each successful update request, from a switch change or a new avatar, calls sendDetail
 * again so the screen redraws from fresh server data. A new avatar comes from a photo picker whose
 * result returns in onActivityResult, matched by requestCode_easyPhotos, and every call action
 * asks for CALL_PHONE before dialing.
 */
package com.tinder.magicBee.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.allspark8.base.BaseDialog;
import com.allspark8.widget.layout.SettingBar;
import com.allspark8.widget.view.SwitchButton;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.R;
import com.tinder.magicBee.aop.SingleClick;
import com.tinder.magicBee.app.AppActivity;
import com.tinder.magicBee.http.Empty.UserInfoBean;
import com.tinder.magicBee.http.api.UpdateImageApi;
import com.tinder.magicBee.http.api.UserDetailApi;
import com.tinder.magicBee.http.glide.GlideApp;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.manager.AccountManager;
import com.tinder.magicBee.manager.ActivityManager;
import com.tinder.magicBee.oss.UploadHelper;
import com.tinder.magicBee.other.AppConfig;
import com.tinder.magicBee.other.GlideEngine;
import com.tinder.magicBee.timeline.Utils;
import com.tinder.magicBee.ui.activity.login.LoginActivity;
import com.tinder.magicBee.ui.dialog.InputDialog;
import com.tinder.magicBee.ui.dialog.MenuDialog;
import com.tinder.magicBee.ui.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * desc   : 个人信息界面
 */
public final class PersonalDataActivity extends AppActivity {

    private TextView name;
    private TextView phone;
    private ImageView mAvatarView;
    private Button bt_login_out;
    private SettingBar layout_change_yinsi;
    private SettingBar layout_change_zhuxaio;
    private SettingBar layout_change_kefu;
    private SettingBar layout_change_feedback;
    private SettingBar layout_change_pwd;
    /**
     * switch_voice shows the msgFlag setting and switch_ringtone the voiceFlag setting;
     * layout_ringtone is the row that holds switch_ringtone.
     */
    private SwitchButton switch_voice;
    private ConstraintLayout layout_ringtone;
    private SwitchButton switch_ringtone;
    /**
     * Last user details read from Hawk in init; replaced each time a sendDetail response arrives.
     */
    private UserInfoBean userinfo;

    @Override
    protected int getLayoutId() {
        return R.layout.personal_data_activity;
    }

    @Override
    protected void initView() {
        // The detail request starts before the views are bound; its success callback runs init,
        // which uses mAvatarView, the switches and layout_ringtone that are found below.
        sendDetail();
        name=findViewById(R.id.name);
        phone=findViewById(R.id.phone);
        mAvatarView = findViewById(R.id.iv_person_data_avatar);
        bt_login_out = findViewById(R.id.bt_login_out);
        layout_change_yinsi = findViewById(R.id.layout_change_yinsi);
        layout_change_zhuxaio = findViewById(R.id.layout_change_zhuxaio);
        layout_change_kefu = findViewById(R.id.layout_change_kefu);
        layout_change_feedback = findViewById(R.id.layout_change_feedback);
        layout_change_pwd = findViewById(R.id.layout_change_pwd);
        switch_voice = findViewById(R.id.switch_voice);
        layout_ringtone = findViewById(R.id.layout_ringtone);
        switch_ringtone = findViewById(R.id.switch_ringtone);
        // Only these seven views route clicks to onClick; the two switches get their own listeners
        // in init.
        setOnClickListener(mAvatarView, bt_login_out,layout_change_yinsi,layout_change_zhuxaio,layout_change_kefu,layout_change_feedback,layout_change_pwd);
    }

    /**
     * Fills the screen from the UserInfoBean that sendDetail stored under KEY_USERINFO, so it must
     * run after that store. It runs again after every successful update, so the views and switch
     * listeners are set afresh each time.
     */
    private void init(){
        userinfo = Hawk.get(AccountManager.KEY_USERINFO);
        // Center crop followed by circle crop gives a round avatar; the same fallback image shows
        // while loading and when loading fails.
        GlideApp.with(getActivity())
                .load(userinfo.getAvatarUrl())
                .placeholder(R.mipmap.huishouyuanimg)
                .error(R.mipmap.huishouyuanimg)
                .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                .into(mAvatarView);
        //获取信息设置开关状态
        boolean msgFlag;
        boolean voiceFlag;
        // Only the value 1 counts as on; 0 or any other number leaves the switch off.
        if (userinfo.getMsgFlag()==1){
            msgFlag=true;
        }else{
            msgFlag=false;
        }
        if (userinfo.getVoiceFlag()==1){
            voiceFlag=true;
        }else{
            voiceFlag=false;
        }
        // Switch states are set before the listeners below are attached, so on the first call
        // these setChecked calls post no update.
        switch_voice.setChecked(msgFlag);
        switch_ringtone.setChecked(voiceFlag);
        // The ringtone row starts hidden when msgFlag is off; init itself only hides it, and
        // showing it again happens in the switch_voice success callback.
        if (!msgFlag)
            layout_ringtone.setVisibility(View.GONE);
        name.setText(userinfo.getNickname());
        phone.setText(userinfo.getUsername());
        switch_voice.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked) {
                // This body carries only msgFlag; voiceFlag is left unset in this request.
                UpdateImageApi.Body body=new UpdateImageApi.Body();
                body.setMsgFlag(checked?1:0);
                EasyHttp.post(PersonalDataActivity.this)
                        .api(new UpdateImageApi().setbody(body))
                        .request(new HttpCallback<HttpData<String>>(PersonalDataActivity.this) {

                            @Override
                            public void onSucceed(HttpData<String> result) {
                                // Row visibility changes only after the server accepts the new
                                // flag; sendDetail then reloads the details and reruns init.
                                if(checked){
                                    layout_ringtone.setVisibility(View.VISIBLE);
                                }else{
                                    layout_ringtone.setVisibility(View.GONE);
                                }
                                sendDetail();
                            }
                        });
            }
        });
        switch_ringtone.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton button, boolean checked) {
                UpdateImageApi.Body body=new UpdateImageApi.Body();
                // Both flags are sent here, with msgFlag read from the current switch_voice state;
                // for example, voice on and ringtone turned off gives msgFlag 1 and voiceFlag 0.
                body.setMsgFlag(switch_voice.isChecked()?1:0);
                body.setVoiceFlag(checked?1:0);
                EasyHttp.post(PersonalDataActivity.this)
                        .api(new UpdateImageApi().setbody(body))
                        .request(new HttpCallback<HttpData<String>>(PersonalDataActivity.this) {

                            @Override
                            public void onSucceed(HttpData<String> result) {
                                // No local view change here; the refreshed details drive both
                                // switch states through init.
                                sendDetail();
                            }
                        });
            }
        });
    }


    /**
     * Empty: all loading starts from initView through sendDetail.
     */
    @Override
    protected void initData() {

    }

    /**
     * Dispatches the seven clickable views by id; each case opens a dialog, another screen or a
     * permission request and returns without waiting for its outcome.
     */
    @SingleClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_person_data_avatar:
                // Menu order matters: position 0 is the camera entry and position 1 the album
                // entry, matching the branches in onSelected.
                List<String> list = new ArrayList<>();
                list.add("拍照");
                list.add("相册");
                new MenuDialog.Builder(getActivity())
                        .setList(list)
                        .setListener(new MenuDialog.OnListener<String>() {
                            @Override
                            public void onSelected(BaseDialog dialog, int position, String string) {
                                if(position == 0) {
                                    // The request code is stored before the picker starts so
                                    // onActivityResult accepts only the result of the picker
                                    // launched last; camera uses 1 and album uses 2.
                                    requestCode_easyPhotos = 1;
                                    // The FileProvider authority is the package name plus
                                    // ".provider", which has to match a provider declared for the
                                    // app so the camera can write the photo.
                                    EasyPhotos.createCamera(PersonalDataActivity.this, false)
                                            .setFileProviderAuthority(AppConfig.getPackageName() + ".provider")
                                            .start(1);
                                }else if (position == 1) {
                                    requestCode_easyPhotos = 2;
                                    // setCount(1) limits the album to one photo, matching
                                    // onActivityResult, which uploads only the first result.
                                    EasyPhotos.createAlbum(PersonalDataActivity.this, false, false, GlideEngine.getInstance())
                                            .setCount(1)
                                            .start(2);

                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }

                        })
                        .show();
                break;
            case R.id.bt_login_out:
                // Logging out wipes every Hawk entry, including the stored user details and UID,
                // and then also removes KEY_UID through AccountManager, where sendDetail encoded
                // it.
                Hawk.deleteAll();
                AccountManager.removeKey(AccountManager.KEY_UID);
                startActivity(LoginActivity.class);
                ActivityManager.getInstance().finishAllActivities(LoginActivity.class);
                break;
                case R.id.layout_change_yinsi:
                // Opens the privacy policy page inside the app's BrowserActivity.
                BrowserActivity.start(this,"https://www.app.example/protocol/mlf/privacyPolicy.html");
                break;
                case R.id.layout_change_zhuxaio:
                    // CALL_PHONE is requested before the confirmation dialog, and dialing()
                    // requests it again before placing the call.
                    XXPermissions.with(getActivity())
                            .permission("android.permission.CALL_PHONE")
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    // all is true only when every requested permission was
                                    // granted; with a single permission this means CALL_PHONE.
                                    if (all){
                                        dialing();
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    // On denial the user is sent to the system permission settings
                                    // for the denied permissions instead of being asked again.
                                    XXPermissions.startPermissionActivity(getActivity(), permissions);
                                }
                            });
                break;
                case R.id.layout_change_kefu:
                kefu();
                break;
            case R.id.layout_change_feedback:
                new InputDialog.Builder(this)
                        .setTitle("意见反馈")
                        .setContent("")
                        .setHint("请输入您对本产品的意见或建议")
                        .setConfirm(getString(R.string.common_confirm))
                        // 设置 null 表示不显示取消按钮
                        .setCancel(getString(R.string.common_cancel))
                        .setListener(new InputDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog, String content) {
                                // Utils.isEmoji is checked first, so emoji input gets that message
                                // rather than the empty or success message.
                                if (Utils.isEmoji(content)){
                                    toast("不支持输入Emoji表情符号");
                                    return;
                                }
                                // TextUtils.isEmpty treats both null and an empty string as empty.
                                if (!TextUtils.isEmpty(content)){
                                        toast("反馈成功");
                                }else{
                                    toast("输入内容不能为空");
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;

            case R.id.layout_change_pwd:
                // Password change is handled entirely by PasswordXiugaiActivity.
                PasswordXiugaiActivity.start(getActivity());
                break;
        }
    }


    /**
     * Code of the picker started last: 0 before any menu choice, then 1 for the camera or 2 for
     * the album.
     */
    private int requestCode_easyPhotos = 0;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the stored code and RESULT_OK must match, so a cancelled picker, which returns
        // another result code, is ignored.
        if (requestCode == requestCode_easyPhotos && resultCode == RESULT_OK) {
            // EasyPhotos puts the picked photos in this extra; an empty list returns early so
            // get(0) is never reached.
            ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
            if (resultPhotos.size()==0)return;
            UploadHelper uploadHelper=new UploadHelper();
            // The string that uploadPortrait returns for the first photo's local path is used as
            // the new avatar URL.
            updateCropImage(uploadHelper.uploadPortrait(resultPhotos.get(0).path),true);
        }
    }


    /**
     * 显示并提交新头像
     */
    private void updateCropImage(String url,boolean flag) {
        // 显示到界面
        GlideApp.with(getActivity())
                .load(url)
                .transform(new MultiTransformation<>(new CenterCrop(), new CircleCrop()))
                .into(mAvatarView);
        // The image is shown before the server update is sent; on success sendDetail reloads the
        // details and init loads the stored avatar URL again.
        UpdateImageApi.Body body=new UpdateImageApi.Body();
        body.setAvatarUrl(url);
        EasyHttp.post(this)
                .api(new UpdateImageApi().setbody(body))
                .request(new HttpCallback<HttpData<String>>(this) {

                    @Override
                    public void onSucceed(HttpData<String> result) {
                        sendDetail();
                    }
                });
    }


    /**
     * Asks in a dialog that cannot be cancelled whether to call support for account cancellation;
     * only the confirm button leads to the call, after CALL_PHONE is granted.
     */
    protected void dialing() {
         new MessageDialog.Builder(getActivity())
                 .setTitle("账号注销")
                 .setMessage("是否拨打电话联系客服进行账号注销?")
                 // 确定按钮文本
                 .setConfirm("拨打")
                 .setCancelable(false)
                 .setListener(dialog -> {
                     XXPermissions.with(getActivity())
                             .permission("android.permission.CALL_PHONE")
                             .request(new OnPermissionCallback() {
                                 @Override
                                 public void onGranted(List<String> permissions, boolean all) {
                                     if (all){
                                         // ACTION_CALL places the call directly instead of opening
                                         // the dialer, which is why CALL_PHONE has to be granted
                                         // first.
                                         Intent intent = new Intent(Intent.ACTION_CALL);
                                         Uri data = Uri.parse("tel:10000000000");
                                         intent.setData(data);
                                         startActivity(intent);
                                     }
                                 }

                                 @Override
                                 public void onDenied(List<String> permissions, boolean never) {
                                     XXPermissions.startPermissionActivity(getActivity(), permissions);
                                 }
                             });

                 })
                .show();
    }

    /**
     * Shows a cancellable dialog inflated from dialog_callphone; confirm closes it and places the
     * support call once CALL_PHONE is granted, while cancel only closes it.
     */
    protected void kefu(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.BaseDialogStyle);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_callphone, null);
        builder.setCancelable(true);
        TextView tv_ui_cancel=view.findViewById(R.id.tv_ui_cancel);
        TextView tv_ui_confirm=view.findViewById(R.id.tv_ui_confirm);
        builder.setView(view);
        // builder.show() creates, shows and returns the dialog, so both button listeners dismiss
        // that same instance.
        final AlertDialog dialog = builder.show();
        tv_ui_confirm.setOnClickListener(view1 -> {
            dialog.dismiss();
            XXPermissions.with(getActivity())
                    .permission("android.permission.CALL_PHONE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all){
                                Intent intent = new Intent(Intent.ACTION_CALL);
                                Uri data = Uri.parse("tel:10000000000");
                                intent.setData(data);
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            XXPermissions.startPermissionActivity(getActivity(), permissions);
                        }
                    });
        });
        tv_ui_cancel.setOnClickListener((View v) ->{
            dialog.dismiss();
        });
    }

    /**
     * 获取用户详情
     */
    private void sendDetail() {
        // The request body carries no fields.
        UserDetailApi.Body body=new UserDetailApi.Body();
        EasyHttp.post(this)
                .api(new UserDetailApi().setbody(body))
                .request(new HttpCallback<HttpData<UserInfoBean>>(this) {

                    @Override
                    public void onSucceed(HttpData<UserInfoBean> result) {
                        // The returned token replaces the global Authorization header, so later
                        // EasyHttp requests, including the updates on this screen, send it.
                        EasyConfig.getInstance().addHeader("Authorization",result.getData().getToken());
                        AccountManager.encode(AccountManager.KEY_UID, result.getData().getUserId());
                        // The bean must be stored before init runs, because init reads it back
                        // from Hawk instead of taking it as an argument.
                        Hawk.put(AccountManager.KEY_USERINFO,result.getData());
                        // The UID is kept both through AccountManager and in Hawk.
                        Hawk.put(AccountManager.KEY_UID,result.getData().getUserId());
                        init();
                    }

                    @Override
                    public void onFail(Exception e) {
                        super.onFail(e);
                    }

                    // Empty start and end overrides replace whatever the base HttpCallback does
                    // when a request starts and ends.
                    @Override
                    public void onStart(Call call) {

                    }

                    @Override
                    public void onEnd(Call call) {

                    }
                });
    }
}
