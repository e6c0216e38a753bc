/*
 * Identity verification form, which optionally starts from an existing record passed as the "data"
 * extra. A record with status 1 is shown read-only with the pending notice. Status 3 shows the
 * rejection reason and leaves the form editable. Values picked from dialogs (identity, vehicle
 * type, region, photos) go straight into mBody when chosen. Typed fields are copied in only by
 * commit, after it checks the required fields for the chosen identity. A successful post switches
 * the form to the read-only pending view. Identity code "06" is the driver layout, which asks for
 * a plate number and vehicle type instead of company name and number.
 */
package com.tinder.magicBee.ui.activity.wuliu;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.allspark8.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.orhanobut.hawk.Hawk;
import com.tinder.magicBee.R;
import com.tinder.magicBee.app.AppActivity;
import com.tinder.magicBee.http.Empty.Attachment;
import com.tinder.magicBee.http.Empty.FindAllBean;
import com.tinder.magicBee.http.Empty.IdentityAuthenticationBean;
import com.tinder.magicBee.http.api.FindAllApi;
import com.tinder.magicBee.http.api.IdentityAuthenticationApi;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.http.model.HttplistTData;
import com.tinder.magicBee.manager.AccountManager;
import com.tinder.magicBee.oss.UploadHelper;
import com.tinder.magicBee.other.GlideEngine;
import com.tinder.magicBee.ui.activity.ShenFenActivity;
import com.tinder.magicBee.ui.dialog.AddressDialogOne;
import com.tinder.magicBee.ui.dialog.MenuDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 身份认证：显示认证记录及其状态；无记录或审核未通过时填写并提交，审核中只可查看
 */
public final class VerifyLogisticCompanyIdentityActivity extends AppActivity {

    /**
     * Shown for a record already under review and again right after a successful submit.
     */
    private static final String PENDING = "您的认证信息已提交，平台会在3个工作日内审核处理，请耐心等待";
    private static final int REQUEST_PHOTO = 3;

    /**
     * Null when the screen is opened without a record; the form then starts empty.
     */
    private IdentityAuthenticationBean data;
    /** The form's picked values (identity, vehicle type, region, photos); the typed ones are read on submit. */
    private final IdentityAuthenticationApi.Body mBody = new IdentityAuthenticationApi.Body();
    private TextView tv_status, tv_kind, tv_identity, tv_vehicle, tv_region, tv_photo;
    private EditText et_name, et_mobile, et_company, et_number, et_licenseno, et_address;
    private View ll_company, ll_driver, btn_commit;

    @Override
    protected int getLayoutId() {
        return R.layout.verify_identity_activity;
    }

    @Override
    protected void initView() {
        setTitle("身份认证");
        // Read in initView so that initData, which runs after it, can prefill from it.
        data = getIntent().getParcelableExtra("data");
        tv_status = findViewById(R.id.tv_verify_status);
        tv_kind = findViewById(R.id.tv_verify_kind);
        tv_identity = findViewById(R.id.tv_verify_identity);
        tv_vehicle = findViewById(R.id.tv_verify_vehicle);
        tv_region = findViewById(R.id.tv_verify_region);
        tv_photo = findViewById(R.id.tv_verify_photo);
        et_name = findViewById(R.id.et_verify_name);
        et_mobile = findViewById(R.id.et_verify_mobile);
        et_company = findViewById(R.id.et_verify_company);
        et_number = findViewById(R.id.et_verify_company_number);
        et_licenseno = findViewById(R.id.et_verify_licenseno);
        et_address = findViewById(R.id.et_verify_address);
        ll_company = findViewById(R.id.ll_verify_company);
        ll_driver = findViewById(R.id.ll_verify_driver);
        btn_commit = findViewById(R.id.btn_verify_commit);
        setOnClickListener(tv_kind, tv_identity, tv_vehicle, tv_region, tv_photo, btn_commit);
        // tag is the kind chosen in ShenFenActivity: 1 企业, 2 事业单位
        int tag = getIntent().getIntExtra("tag", 0);
        // 0 means no tag was passed, and the kind text is left as it is. Any non-zero tag other
        // than 1 shows 事业单位.
        if (tag != 0) {
            tv_kind.setText(tag == 1 ? "企业" : "事业单位");
        }
        // Only tag 2 relabels the company field as a unit name.
        if (tag == 2) {
            ((TextView) findViewById(R.id.tv_verify_company_label)).setText("单位名称");
            et_company.setHint("请输入单位名称");
        }
    }

    @Override
    protected void initData() {
        // The attachment list is created before the null check. addPhoto and commit always call
        // getAttachments, so it must exist even for an empty form.
        mBody.setAttachments(new ArrayList<>());
        if (data == null) {
            return;
        }
        // Copying the record's id means a resubmission carries the same id as the existing record.
        mBody.setId(data.getId());
        setIdentity(data.getIdentityCode(), data.getIdentityName());
        et_name.setText(data.getName());
        et_mobile.setText(data.getMobilenum());
        et_company.setText(data.getCompany());
        et_number.setText(data.getCompanyNumber());
        et_licenseno.setText(data.getLicenseno());
        mBody.setVehicleType(data.getVehicleType());
        // With a code given, pick runs in display mode and only fills in the vehicle type's name.
        if (data.getVehicleType() != null) {
            pick("LogisticsVehicleType", "02", tv_vehicle, data.getVehicleType());
        }
        setRegion(data.getProvinceName(), data.getProvinceCode(), data.getCityName(), data.getCityCode(), data.getAreaName(), data.getAreaCode());
        et_address.setText(data.getAddress());
        if (data.getAttachments() != null) {
            for (Attachment a : data.getAttachments()) {
                addPhoto(a.getFileName(), a.getFileUrl());
            }
        }
        // Status is compared only after a null check. Any status other than 1 or 3 leaves the
        // notice hidden and the form editable.
        if (data.getStatus() != null && data.getStatus() == 1) {
            showPending();
        } else if (data.getStatus() != null && data.getStatus() == 3) {
            tv_status.setText("审核未通过：" + data.getReason());
            tv_status.setVisibility(View.VISIBLE);
        }
    }

    private void showPending() {
        tv_status.setText(PENDING);
        tv_status.setVisibility(View.VISIBLE);
        // Every input and picker is disabled and the submit button is hidden, so a record under
        // review cannot be changed from here.
        for (View v : new View[]{tv_kind, tv_identity, tv_vehicle, tv_region, tv_photo, et_name, et_mobile, et_company, et_number, et_licenseno, et_address}) {
            v.setEnabled(false);
        }
        btn_commit.setVisibility(View.GONE);
    }

    private void setIdentity(String code, String name) {
        // Switching identity swaps which block is visible. Values already entered in the hidden
        // block stay in place until commit drops them.
        boolean driver = "06".equals(code);
        mBody.setIdentityCode(code);
        mBody.setIdentityName(name);
        tv_identity.setText(name);
        // licenseno is the plate number of a driver and the business licence number of the others
        ((TextView) findViewById(R.id.tv_verify_licenseno_label)).setText(driver ? "车牌号" : "执照号");
        et_licenseno.setHint(driver ? "请输入车牌号" : "请输入营业执照号");
        ll_driver.setVisibility(driver ? View.VISIBLE : View.GONE);
        ll_company.setVisibility(driver ? View.GONE : View.VISIBLE);
    }

    private void setRegion(String province, String provinceCode, String city, String cityCode, String area, String areaCode) {
        mBody.setProvinceName(province);
        mBody.setProvinceCode(provinceCode);
        mBody.setCityName(city);
        mBody.setCityCode(cityCode);
        mBody.setAreaName(area);
        mBody.setAreaCode(areaCode);
        // The region text is simply the three names joined with no separator.
        tv_region.setText(province + city + area);
    }

    private void addPhoto(String fileName, String fileUrl) {
        // The shown count includes prefilled photos as well as new uploads.
        mBody.getAttachments().add(new IdentityAuthenticationApi.Body.AttachmentsBean(fileName, fileUrl));
        tv_photo.setText("已上传" + mBody.getAttachments().size() + "张");
    }

    @Override
    public void onClick(View view) {
        if (view == tv_kind) {
            // The kind is chosen on ShenFenActivity, which opens a new verify screen with its tag.
            startActivity(new Intent(this, ShenFenActivity.class).putExtra("data", data));
            finish();
        } else if (view == tv_identity) {
            pick("Identity", "01", tv_identity, null);
        } else if (view == tv_vehicle) {
            pick("LogisticsVehicleType", "02", tv_vehicle, null);
        } else if (view == tv_region) {
            new AddressDialogOne.Builder(this)
                    .setTitle("所在地区")
                    .setListener(new AddressDialogOne.OnListener() {
                        @Override
                        public void onSelected(BaseDialog dialog, String province, String provinceCode, String city, String cityCode, String area, String areaCode) {
                            // An empty area code is rejected with a toast, and the previous region
                            // is kept.
                            if (areaCode.isEmpty()) {
                                toast("请选择所在地区");
                                return;
                            }
                            setRegion(province, provinceCode, city, cityCode, area, areaCode);
                        }

                        @Override
                        public void onCancel(BaseDialog dialog) {
                        }
                    })
                    .show();
        } else if (view == tv_photo) {
            // Up to 3 photos per pick. Photos from earlier picks and prefilled ones stay, so the
            // total can be higher.
            EasyPhotos.createAlbum(this, false, false, GlideEngine.getInstance())
                    .setCount(3)
                    .start(REQUEST_PHOTO);
        } else if (view == btn_commit) {
            commit();
        }
    }

    /**
     * Loads the dictionary list of the type and lets the user pick one entry with a MenuDialog; given
     * a code, it only shows that entry's name.
     */
    private void pick(String type, String queryType, TextView view, String shownCode) {
        // In display mode (shownCode not null), only the entry with a matching code sets the
        // view's text, and no dialog opens. In select mode the null code matches nothing, and the
        // dialog lists every name.
        FindAllApi.Body body = new FindAllApi.Body();
        body.setType(type);
        body.setQueryType(queryType);
        EasyHttp.post(this)
                .api(new FindAllApi().setbody(body))
                .request(new HttpCallback<HttplistTData<FindAllBean>>(this) {
                    @Override
                    public void onSucceed(HttplistTData<FindAllBean> result) {
                        List<String> names = new ArrayList<>();
                        for (FindAllBean bean : result.getData()) {
                            names.add(bean.getCname());
                            if (bean.getCode().equals(shownCode)) {
                                view.setText(bean.getCname());
                            }
                        }
                        if (shownCode != null) {
                            return;
                        }
                        new MenuDialog.Builder(getContext())
                                .setList(names)
                                .setListener(new MenuDialog.OnListener<String>() {
                                    @Override
                                    public void onSelected(BaseDialog dialog, int position, String name) {
                                        // names was built in the same order as result.getData(),
                                        // so the picked position maps straight back to its code.
                                        String code = result.getData().get(position).getCode();
                                        if (view == tv_identity) {
                                            setIdentity(code, name);
                                        } else {
                                            // Any view other than tv_identity is the vehicle type
                                            // view, so the code is stored as the vehicle type.
                                            mBody.setVehicleType(code);
                                            view.setText(name);
                                        }
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog) {
                                    }
                                })
                                .show();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode != REQUEST_PHOTO || resultCode != RESULT_OK) {
            return;
        }
        ArrayList<Photo> photos = intent.getParcelableArrayListExtra("keyOfEasyPhotosResult");
        // Photos are uploaded in turn. The first failure shows a toast and stops the loop: photos
        // already added stay, and the rest of this pick are dropped.
        for (Photo photo : photos) {
            String url = new UploadHelper().uploadPortrait(photo.path);
            if (url == null) {
                toast("照片上传失败");
                return;
            }
            addPhoto(new File(photo.path).getName(), url);
        }
    }

    /** Toasts the message and answers true when the value is blank. */
    private boolean blank(String value, CharSequence message) {
        // Null, empty and whitespace-only values all count as blank.
        if (value == null || value.trim().isEmpty()) {
            toast(message);
            return true;
        }
        return false;
    }

    private boolean blank(EditText view) {
        // The field's hint is also the error toast. For example, a driver with no plate number
        // sees "请输入车牌号".
        return blank(view.getText().toString(), view.getHint());
    }

    private void commit() {
        boolean driver = "06".equals(mBody.getIdentityCode());
        // Checks run in order and stop at the first blank one, so only one toast shows. A driver
        // must pick a vehicle type; any other identity must fill in company name and number
        // instead.
        if (blank(mBody.getIdentityCode(), "请选择身份") || blank(et_name) || blank(et_mobile)
                || (driver ? blank(mBody.getVehicleType(), "请选择车辆类型") : blank(et_company) || blank(et_number))
                || blank(et_licenseno)
                || blank(mBody.getAreaCode(), "请选择所在地区") || blank(et_address)) {
            return;
        }
        if (mBody.getAttachments().isEmpty()) {
            toast("请上传证件照片");
            return;
        }
        // The employee id is the user id saved under KEY_UID at sign-in.
        mBody.setEmployeeId(Hawk.get(AccountManager.KEY_UID));
        mBody.setName(et_name.getText().toString().trim());
        mBody.setMobilenum(et_mobile.getText().toString().trim());
        // Fields from the hidden block are sent as null, so values typed under a different
        // identity are not submitted.
        mBody.setCompany(driver ? null : et_company.getText().toString().trim());
        mBody.setCompanyNumber(driver ? null : et_number.getText().toString().trim());
        mBody.setLicenseno(et_licenseno.getText().toString().trim());
        // A vehicle type may be left in mBody from a prefill or an earlier pick, so it is cleared
        // for any identity other than driver.
        if (!driver) {
            mBody.setVehicleType(null);
        }
        mBody.setAddress(et_address.getText().toString().trim());
        EasyHttp.post(this)
                .api(new IdentityAuthenticationApi().setbody(mBody))
                .request(new HttpCallback<HttpData<Void>>(this) {
                    @Override
                    public void onSucceed(HttpData<Void> result) {
                        // mBody keeps the submitted values, and the form is now locked.
                        showPending();
                    }
                });
    }
}
