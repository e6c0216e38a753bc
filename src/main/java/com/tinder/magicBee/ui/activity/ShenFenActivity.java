/*
 * Offers two identity choices and opens VerifyLogisticCompanyIdentityActivity with tag 1 for the
 * company card or tag 2 for the unit card. Either way it forwards the parcelable received under
 * data in its own launch intent. initView must run before initData, because the click handlers
 * attach to views found there. On start it also requests the Identity list and keeps the result
 * only when it is non-empty.
 */
package com.tinder.magicBee.ui.activity;

import android.content.Intent;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.tinder.magicBee.R;
import com.tinder.magicBee.app.AppActivity;
import com.tinder.magicBee.http.Empty.FindAllBean;
import com.tinder.magicBee.http.Empty.IdentityAuthenticationBean;
import com.tinder.magicBee.http.api.FindAllApi;
import com.tinder.magicBee.http.model.HttplistTData;
import com.tinder.magicBee.ui.activity.wuliu.VerifyLogisticCompanyIdentityActivity;

import java.util.List;

public  final class ShenFenActivity  extends AppActivity {

    private ConstraintLayout cl_company;
    private ConstraintLayout cl_unit;
    /**
     * Read from the launch extra data and may be null; it is passed on under the same key.
     */
    private   IdentityAuthenticationBean data;
    /**
     * Stays null until a request returns a non-empty list; a null or empty response leaves any
     * earlier value in place.
     */
    private   List<FindAllBean>     mFindAllList;

    @Override
    protected int getLayoutId() { return R.layout.
            copy_activity; }

    @Override
    protected void initView() {
        data=  getIntent().getParcelableExtra("data");
        setTitle("选择身份");
        cl_company = findViewById(R.id.cl_company);
        cl_unit = findViewById(R.id.cl_unit);
    }
    @Override
    protected void initData() {
        requestIdentityList();

        // Both cards open the same screen and differ only in the tag extra.
        cl_company.setOnClickListener(view -> {
            startActivity(new Intent(ShenFenActivity.this, VerifyLogisticCompanyIdentityActivity.class)
                    .putExtra("tag",1)
                    .putExtra("data",data));
        });
        cl_unit.setOnClickListener(view -> {
            //事业单位
            startActivity(new Intent(ShenFenActivity.this, VerifyLogisticCompanyIdentityActivity.class)
                    .putExtra("tag",2)
                    .putExtra("data",data));
        });
    }

    private void requestIdentityList() {
        FindAllApi.Body body = new FindAllApi.Body();

        // The type Identity with query type 01 selects which list the server returns.
        body.setType("Identity");
        body.setQueryType("01");
        EasyHttp.post(this)
                .api(new FindAllApi().setbody(body))
                .request(new HttpCallback<HttplistTData<FindAllBean>>(this) {
                    @Override
                    public void onSucceed(HttplistTData<FindAllBean> result) {

                            if (result.getData() != null && result.getData().size() != 0){
                                mFindAllList=result.getData();
                            }


                    }

                    @Override
                    public void onFail(Exception e) { super.onFail(e); }
                });
    }

}
