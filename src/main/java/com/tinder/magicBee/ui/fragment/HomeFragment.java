/*
 * Lets a factory account review its goods categories, edit each category's price, add or delete
 * categories, and publish either a price adjustment or a plain notice with an effect date and
 * time. Each onResume calls sendDetail, which refreshes the user's token and identity. Accounts
 * whose stored identity code is "07" load their goods through getFactoryGoodsInfo. Other codes are
 * sent to MineFragment, and accounts with no code get an authentication-status check through
 * sendMessage. The loaded result and the priceList field are kept index-aligned: row i of
 * result.getFactoryGoods() shows and edits priceList entry i, and the confirm button reads both
 * lists to build the request sent by publishFactoryPrice or editFactoryNotice.
 */
package com.tinder.magicBee.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allspark8.base.BaseDialog;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.http.EasyConfig;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallback;
import com.orhanobut.hawk.Hawk;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.tinder.magicBee.R;
import com.tinder.magicBee.app.TitleBarFragment;
import com.tinder.magicBee.http.Empty.GetTenantFactoryGoodsInfoResult;
import com.tinder.magicBee.http.Empty.IdentityAuthenticationBean;
import com.tinder.magicBee.http.Empty.PublishFactoryPriceRequest;
import com.tinder.magicBee.http.Empty.TenantFactorylistResult;
import com.tinder.magicBee.http.Empty.UserInfoBean;
import com.tinder.magicBee.http.api.DeleteFactoryGoodApi;
import com.tinder.magicBee.http.api.EditFactoryNoticeApi;
import com.tinder.magicBee.http.api.GetFactoryGoodsInfoApi;
import com.tinder.magicBee.http.api.IdentityAuthenticationDetailApi;
import com.tinder.magicBee.http.api.PublishFactoryPriceApi;
import com.tinder.magicBee.http.api.UserDetailApi;
import com.tinder.magicBee.http.model.HttpData;
import com.tinder.magicBee.manager.AccountManager;
import com.tinder.magicBee.other.MoneyInputFilter;
import com.tinder.magicBee.other.ShowDialogManager;
import com.tinder.magicBee.timeline.Utils;
import com.tinder.magicBee.ui.activity.HomeActivity;
import com.tinder.magicBee.ui.activity.wuliu.VerifyLogisticCompanyIdentityActivity;
import com.tinder.magicBee.ui.activity.zhichang.JiaGeXiangQingActivity;
import com.tinder.magicBee.ui.activity.zhichang.LiShiPriceActivity;
import com.tinder.magicBee.ui.dialog.MessageDialog;
import com.tinder.magicBee.widget.XCollapsingToolbarLayout;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.apache.commons.lang3.StringUtils;

/**
 * desc   : 首页界面
 */
public final class HomeFragment extends TitleBarFragment<HomeActivity> implements XCollapsingToolbarLayout.OnScrimsListener
{


    private View addNewLevelDialogView;
    private EditText etNewLevelName;
    private EditText etNewLevelPrice;

    private TextView tv_effect_time_title;
    TextView enddate1;
    private TextView tv_price_adjustment_des;
    private TextView tvDialogCurrentPrice;
    private EditText et_new_count, et_change_count;
    private EditText et_change_price;
    private TextView tv_current_count;
    private Button quxiao;
    private Button queding;
    TextView tv_effect_date, tv_effect_date2;
    TextView tv_factory_name;
    RecyclerView rv_levels;
    private RadioGroup radio;
    private LinearLayout cl_levels;
    private TextView tv_seeting;
    TextView startdate;
    private TextView bt_add_level;
    private Button bt_confirm;
    private MaterialEditText et_price_adjustment_des;

    /**
     * Passed to the picker builder's setType, whose six flags stand for year, month, day, hour,
     * minute and second, so only the hour and minute columns show; this matches getTime's HH:mm
     * output.
     */
    boolean[] hourMinutePickerType = {false, false, false, true, true, false};
    private TextView unit_text;


    /**
     * Replaced by a new adapter on every successful goods load and null before the first one; the
     * add-category dialog relies on result being set in the same callback, so a non-null result
     * means this adapter exists.
     */
    UserGoodsCountAdapter mUserGoodsCountAdapter;
    private TenantFactorylistResult mTenantFactorylistResult;

    /**
     * Null until sendDetail finds an identity code of "07" and copies the user's factory id; it is
     * then used for loading, deleting, publishing and notice requests.
     */
    private String factoryId = null;
    /**
     * Server goods for the current factory plus any categories added locally; its goods list is
     * the adapter's data and must stay the same length and order as priceList.
     */
    GetTenantFactoryGoodsInfoResult result;
    /**
     * Chooses what the confirm button submits: a price list through publishFactoryPrice when true,
     * a notice through editFactoryNotice when false; it starts true to match the price-adjustment
     * layout shown first.
     */
    private boolean isPriceAdjustment = true;
    private MoneyInputFilter filter;

    public static HomeFragment newInstance()
    {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.home_fragment;
    }

    @Override
    protected void initView()
    {

        // One filter instance, set to a decimal length of 2, is shared by the new-price field of
        // the add dialog and by every row's price field.
        filter = new MoneyInputFilter();
        filter.setDecimalLength(2);
        // Created before any request so that the clear in getFactoryGoodsInfo and the add in the
        // add-category dialog always have a list to work on.
        priceList = new ArrayList<>();
        // Pans the window instead of resizing it when the soft keyboard opens, so a focused price
        // field in the list stays visible.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tv_factory_name = findViewById(R.id.tv_factory_name);
        rv_levels = findViewById(R.id.rv_levels);
        tv_effect_date = findViewById(R.id.tv_effect_date);
        tv_effect_date2 = findViewById(R.id.tv_effect_date2);
        bt_add_level = findViewById(R.id.bt_add_level);
        bt_confirm = findViewById(R.id.bt_confirm);
        tv_effect_time_title = findViewById(R.id.tv_effect_time_title);
        et_price_adjustment_des = findViewById(R.id.et_price_adjustment_des);
        radio = findViewById(R.id.radio);
        cl_levels = findViewById(R.id.cl_levels);
        tv_price_adjustment_des = findViewById(R.id.tv_price_adjustment_des);
        tv_seeting = findViewById(R.id.tv_seeting);
        startdate = findViewById(R.id.date);
        enddate1 = findViewById(R.id.date2);

        tv_seeting.setOnClickListener(view -> startActivity(new Intent(getActivity(), LiShiPriceActivity.class)));

        // Notice mode hides the category list and relabels the description and effect-time fields.
        // Only isPriceAdjustment changes what gets submitted.
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                switch (checkedId)
                {
                    case R.id.tiaojia:
                        cl_levels.setVisibility(View.VISIBLE);
                        tv_price_adjustment_des.setText("调价说明");
                        tv_effect_time_title.setText("价格生效时间");
                        isPriceAdjustment = true;
                        break;
                    case R.id.tongzhi:
                        cl_levels.setVisibility(View.GONE);
                        tv_price_adjustment_des.setText("通知");
                        tv_effect_time_title.setText("通知生效时间");
                        isPriceAdjustment = false;
                        break;
                }
            }
        });
        bt_add_level.setOnClickListener(view -> showAddLevelDialog());
        // Checks run in order and stop at the first failure: date, time, emoji in the description,
        // empty description, then the mode-specific checks.
        bt_confirm.setOnClickListener(view ->
        {
            // The effect moment is later sent as the date text, a space, then the time text, so
            // both parts must have been picked.
            if (TextUtils.isEmpty(tv_effect_date.getText().toString()))
            {
                toast("请选择生效时间");
                return;
            }
            if (TextUtils.isEmpty(tv_effect_date2.getText().toString()))
            {
                toast("请选择生效时间");
                return;
            }
            // The emoji check comes before the emptiness check, so a description made only of
            // emoji gets the emoji message.
            if (Utils.isEmoji(et_price_adjustment_des.getText().toString()))
            {
                toast("不支持输入Emoji表情符号");
                return;
            }
            if (TextUtils.isEmpty(et_price_adjustment_des.getText().toString()))
            {
                toast("请输入说明");
                return;
            }
            if (isPriceAdjustment)
            {
                // Example: latest price 3.5 and entered 3.2 give a difference of about
                // 0.30000000000000027, which this pattern prints as "0.3"; whole numbers print
                // without a decimal point.
                DecimalFormat priceDifFormat = new DecimalFormat("###.####");
                List<PublishFactoryPriceRequest.FactoryGoodsBean> list = new ArrayList<>();
                // Each row i pairs the server bean at i with the entered text at priceList index
                // i; the two lists are filled and emptied together elsewhere in this class.
                for (int i = 0; i < result.getFactoryGoods().size(); i++)
                {

                    double priceDif = 0.0;
                    // 价格标记：0 降价，1 涨价，2 未调整，3 停收
                    int priceFlag = 2;
                    GetTenantFactoryGoodsInfoResult.FactoryGoodsBean bean = result.getFactoryGoods().get(i);


                    // A single empty row price aborts the whole publish, even for a row whose
                    // switch marks it stopped.
                    if (TextUtils.isEmpty(priceList.get(i)))
                    {
                        toast("品类单价不能为空");
                        return;
                    }

                    // The comparison is numeric, so "3.50" entered against a latest price of 3.5
                    // counts as unchanged and gets flag 2.
                    if (Double.parseDouble(priceList.get(i)) == bean.getLatestPrice())
                    {
                        priceFlag = 2;
                        priceDif = 0.0;
                    }
                    else if (bean.getLatestPrice() > Double.parseDouble(priceList.get(i)))
                    {
                        priceDif = bean.getLatestPrice() - Double.parseDouble(priceList.get(i));
                        priceFlag = 0;
                    }
                    else if (bean.getLatestPrice() < Double.parseDouble(priceList.get(i)))
                    {
                        priceDif = Double.parseDouble(priceList.get(i)) - bean.getLatestPrice();
                        priceFlag = 1;
                    }
                    // A row marked stopped by its switch is sent with flag 3 whatever its price,
                    // but it still carries the entered price and the difference computed above.
                    if (!bean.isIscheck())
                    {
                        list.add(new PublishFactoryPriceRequest.FactoryGoodsBean(bean.getId(), bean.getTenantId(), bean.getFactoryId(),
                                bean.getFactoryName(), bean.getGoodsCode(), bean.getGoodsName(), bean.getGoodsLevelCode(), bean.getGoodsLevel(),
                                bean.getGoodsUnit(), Double.parseDouble(priceList.get(i)), priceFlag, priceDifFormat.format(priceDif)));
                    }
                    else
                    {
                        list.add(new PublishFactoryPriceRequest.FactoryGoodsBean(bean.getId(), bean.getTenantId(), bean.getFactoryId(),
                                bean.getFactoryName(), bean.getGoodsCode(), bean.getGoodsName(), bean.getGoodsLevelCode(), bean.getGoodsLevel(),
                                bean.getGoodsUnit(), Double.parseDouble(priceList.get(i)), 3, priceDifFormat.format(priceDif)));
                    }


                }
                // The list gets one entry per row, so it is empty only when the factory has no
                // categories at all.
                if (list.size() == 0)
                {
                    toast("请发布品类价格信息");
                    return;
                }
                // Publishing goes ahead if any row has a changed price, or has an empty goods
                // level. Rows added locally through showAddLevelDialog always have an empty level, so a new
                // category alone is enough even at its own unchanged price. A stopped row also
                // counts, since its flag is 3.
                for (int k = 0; k < list.size(); k++)
                {
                    if (list.get(k).getPriceFlag() != 2 || TextUtils.isEmpty(list.get(k).getGoodsLevel()))
                    {
                        // Shows a preview with the opening hours joined by "-", the effect date
                        // and time, the description and the list; publishing happens only from
                        // that dialog's callback, which reads the description and dates again when
                        // it fires.
                        ShowDialogManager.showPlaceSnapshotDialog1(getChildFragmentManager(), startdate.getText().toString() + "-" + enddate1.getText().toString(),
                                tv_effect_date.getText().toString() + " " + tv_effect_date2.getText().toString(), et_price_adjustment_des.getText().toString(), list,
                                () -> publishFactoryPrice(factoryId, et_price_adjustment_des.getText().toString(), tv_effect_date.getText().toString() + " " + tv_effect_date2.getText().toString(), list));
                        return;
                    }
                }
                // Reached only when every row kept its latest price, is not stopped, and has a
                // non-empty goods level.
                toast("价格未调整，请确认");
            }
            else
            {
                // Notice mode sends no category data; the factory id is passed as the notice's id.
                editFactoryNotice(tv_effect_date.getText().toString() + " " + tv_effect_date2.getText().toString(), factoryId, et_price_adjustment_des.getText().toString());
            }

        });
    }

    /**
     * Opens a fresh dialog on each call and points the dialog field references at its views, so
     * only the most recent dialog's views are held. Confirming adds one local category row to both
     * result and priceList.
     */
    public void showAddLevelDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BaseDialogStyle);
        View addLevelView = null;

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        addLevelView = inflater.inflate(R.layout.dialog_add_level, null);
        addLevelView.setMinimumWidth(1000);
        builder.setCancelable(false);
        etNewLevelName = addLevelView.findViewById(R.id.et_new_level_name);
        etNewLevelPrice = addLevelView.findViewById(R.id.et_new_price);
        quxiao = addLevelView.findViewById(R.id.quxiao);
        queding = addLevelView.findViewById(R.id.queding);
        // The new price field uses the same two-decimal filter as the row price fields.
        InputFilter[] filters = {filter};
        etNewLevelPrice.setFilters(filters);
        et_new_count = addLevelView.findViewById(R.id.et_new_count);
        unit_text = addLevelView.findViewById(R.id.unit_text);


        builder.setView(addLevelView);
        // show() both creates and displays the dialog; the returned instance is what both buttons
        // dismiss.
        AlertDialog addLevelDialog = builder.show();


        TextWatcher textWatcher = new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
                // Keeps a unit hint beside the price field: typing a unit such as "公斤" shows
                // "元/公斤", and clearing the unit hides the hint.
                String content = charSequence.toString();
                if (TextUtils.isEmpty(content))
                {
                    unit_text.setVisibility(View.GONE);
                    return;
                }
                try
                {
                    unit_text.setVisibility(View.VISIBLE);
                    unit_text.setText("元/" + content);
                }
                catch (NumberFormatException e)
                {
                    e.printStackTrace();
                }


            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        };
        et_new_count.setTag(textWatcher);
        et_new_count.addTextChangedListener(textWatcher);
        quxiao.setOnClickListener(view -> addLevelDialog.dismiss());
        // Adds the category only locally; nothing reaches the server until the next publish sends
        // it as one of the rows.
        queding.setOnClickListener(view ->
        {
            String nameStr = etNewLevelName.getText().toString();
            String priceStr = etNewLevelPrice.getText().toString();
            String unitStr = et_new_count.getText().toString();
            // The fields are reset before validation, so a rejected entry is cleared too, and the
            // unit field is refilled with "公斤", which also updates its hint through the watcher.
            etNewLevelName.setText("");
            etNewLevelPrice.setText("");
            et_new_count.setText("公斤");

            if (StringUtils.isBlank(nameStr) || StringUtils.isBlank(priceStr) || StringUtils.isBlank(unitStr))
            {
                toast("请输入完整数据");
                return;
            }
            // The goods have not loaded yet, or their request failed.
            if (result == null)
            {
                toast("品类信息未加载，请稍后重试");
                return;
            }
            // Duplicates are found by exact goods-name match only, so names differing in case or
            // by extra spaces are accepted as new.
            if (result.getFactoryGoods().size() != 0)
            {
                for (int i = 0; i < result.getFactoryGoods().size(); i++)
                {
                    if (nameStr.equals(result.getFactoryGoods().get(i).getGoodsName()))
                    {
                        toast("该品类已经存在！");
                        return;
                    }
                }
            }
            // The new bean gets no id, which is how the delete action later tells local rows from
            // server rows; its empty goods level lets publishing accept it even at an unchanged
            // price.
            GetTenantFactoryGoodsInfoResult.FactoryGoodsBean bean = new GetTenantFactoryGoodsInfoResult.FactoryGoodsBean();
            bean.setTenantId(result.getTenantId());
            bean.setFactoryId(factoryId);
            bean.setFactoryName(result.getName());
            bean.setGoodsLevel("");
            // The latest price is set to the entered price, so the new row starts with no
            // difference label and would be sent with flag 2.
            bean.setLatestPrice(Double.parseDouble(priceStr));
            bean.setGoodsUnit("元/" + unitStr);
            bean.setGoodsCode("");
            bean.setGoodsLevelCode("");
            bean.setGoodsName(nameStr);
            // Appended in the same step as the bean below so that priceList and the goods list
            // stay the same length; example: an entered "7.5" is stored as "7.50".
            priceList.add(formatHoldTwo(bean.getLatestPrice()));
            result.getFactoryGoods().add(bean);
            // An adapter with no items gets the goods list handed to it; otherwise it is only told
            // to redraw.
            if (mUserGoodsCountAdapter.getItemCount() == 0)
            {
                mUserGoodsCountAdapter.setNewData(result.getFactoryGoods());
            }
            else
            {
                mUserGoodsCountAdapter.notifyDataSetChanged();
            }
            addLevelDialog.dismiss();

        });
    }

    /**
     * Entered price text per row, parallel to result.getFactoryGoods(); entries are strings so an
     * empty or partial field can be kept until confirm checks it.
     */
    List<String> priceList = null;

    @Override
    protected void initData()
    {

    }



    /**
     * Loads the factory's goods and replaces result, the adapter, priceList and the opening-hours
     * fields, discarding any unsaved edits and locally added rows. The date and time click
     * listeners are attached only here, so they do nothing until the first successful load.
     */
    private void getFactoryGoodsInfo(String factoryId)
    {
        GetFactoryGoodsInfoApi.Body body = new GetFactoryGoodsInfoApi.Body();
        body.setFactoryId(factoryId);
        EasyHttp.post(this)
                .api(new GetFactoryGoodsInfoApi().setbody(body))
                .request(new HttpCallback<HttpData<GetTenantFactoryGoodsInfoResult>>(this)
                {

                    @Override
                    public void onSucceed(HttpData<GetTenantFactoryGoodsInfoResult> data)
                    {
                        // A response with no data leaves the earlier result, list and listeners
                        // untouched.
                        if (data.getData() != null)
                        {
                            tv_factory_name.setText(data.getData().getName());
                            result = data.getData();
                            mUserGoodsCountAdapter = new UserGoodsCountAdapter();
                            mUserGoodsCountAdapter.setOnItemClickListener(new OnItemClickListener()
                            {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position)
                                {
                                }
                            });
                            // priceList is rebuilt from the server's latest prices, as the row
                            // fields show them. Example: a latest price of 3.5 is stored as
                            // "3.50"; it is compared numerically, so the format does not matter.
                            priceList.clear();
                            // Each server price is stored with two decimals, one entry per goods
                            // row in the same order, before the adapter is given the data.
                            for (int i = 0; i < data.getData().getFactoryGoods().size(); i++)
                            {

                                priceList.add(formatHoldTwo(data.getData().getFactoryGoods().get(i).getLatestPrice()));
                            }

                            LinearLayoutManager manager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false)
                            {
                                @Override
                                public boolean canScrollVertically()
                                {
                                    return false;
                                }//禁止滑动
                            };
                            rv_levels.setLayoutManager(manager);
                            rv_levels.setAdapter(mUserGoodsCountAdapter);
                            mUserGoodsCountAdapter.setNewData(data.getData().getFactoryGoods());

                            // Opening hours are stored by publishFactoryPrice as start and end
                            // joined by "--", so splitting on "--" gives the start at index 0 and
                            // the end at index 1.
                            if (data.getData().getOpeningHours() != null && !TextUtils.isEmpty(data.getData().getOpeningHours()))
                            {
                                String[] value = data.getData().getOpeningHours().split("--");
                                startdate.setText(value[0]);
                                enddate1.setText(value[1]);
                            }
                            // Date picker result is written as year-month-day with month and day
                            // padded to two digits.
                            tv_effect_date.setOnClickListener(view -> ShowDialogManager.showDatePickerDialog(getChildFragmentManager(), (dialog, year, month, day) ->
                            {
                                int m;
                                // The picker's month is zero-based, so month index 2 with day 5
                                // becomes "-03-05" after the +1 and padding.
                                m = month + 1;
                                String monthString = (m < 10) ? "0" + m : m + "";
                                String dayString = (day < 10) ? "0" + day : day + "";
                                String tTime = year + "-" + monthString + "-" + dayString;
                                tv_effect_date.setText(tTime);
                            }));

                            // Today at 00:00:00, built once per load and shared by the three time
                            // pickers below as their starting value, so each opens at 00:00.
                            Calendar calendar = Calendar.getInstance();
                            calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
                            // Effect time and both opening-hour fields each build a new
                            // hour-and-minute picker on every click and write the choice back as
                            // HH:mm.
                            tv_effect_date2.setOnClickListener
                                    (view -> {
                                        TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener()
                                        {
                                            @Override
                                            public void onTimeSelect(Date date, View v)
                                            {
                                                tv_effect_date2.setText(getTime(date));
                                            }
                                        }).setType(hourMinutePickerType).isCyclic(true).setDate(calendar).build();
                                        pvTime.show();

                                    });
                            startdate.setOnClickListener(view ->
                            {
                                TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener()
                                {
                                    @Override
                                    public void onTimeSelect(Date date, View v)
                                    {
                                        startdate.setText(getTime(date));
                                    }
                                }).setType(hourMinutePickerType).isCyclic(true).setDate(calendar).build();
                                pvTime.show();

                            });
                            enddate1.setOnClickListener(view ->
                            {
                                TimePickerView pvTime = new TimePickerBuilder(getActivity(), new OnTimeSelectListener()
                                {
                                    @Override
                                    public void onTimeSelect(Date date, View v)
                                    {
                                        enddate1.setText(getTime(date));
                                    }
                                }).setType(hourMinutePickerType).isCyclic(true).setDate(calendar).build();
                                pvTime.show();

                            });

                        }
                    }

                    @Override
                    public void onFail(Exception e)
                    {
                        super.onFail(e);

                    }

                    @Override
                    public void onStart(Call call)
                    {

                    }

                    @Override
                    public void onEnd(Call call)
                    {

                    }
                });
    }

    /**
     * Deletes one category on the server; on success the goods are fetched again, so the list and
     * priceList are rebuilt from the server and unsaved price edits in other rows are replaced by
     * the latest prices.
     */
    private void deleteFactoryGood(String factoryId, String goodsId)
    {
        DeleteFactoryGoodApi.Body body = new DeleteFactoryGoodApi.Body();
        body.setFactoryId(factoryId);
        body.setGoodsId(goodsId);
        EasyHttp.post(this)
                .api(new DeleteFactoryGoodApi().setbody(body))
                .request(new HttpCallback<HttpData<Boolean>>(this)
                {

                    @Override
                    public void onSucceed(HttpData<Boolean> data)
                    {
                        toast("删除成功");
                        getFactoryGoodsInfo(factoryId);

                    }

                    @Override
                    public void onFail(Exception e)
                    {
                        super.onFail(e);

                    }

                    @Override
                    public void onStart(Call call)
                    {

                    }

                    @Override
                    public void onEnd(Call call)
                    {

                    }
                });
    }

    /**
     * Sends the rows built by the confirm button together with the opening hours read from the
     * start and end fields at the moment of sending.
     */
    private void publishFactoryPrice(String factoryId, String adjustRemark, String effectDate, List<PublishFactoryPriceRequest.FactoryGoodsBean> list)
    {
        PublishFactoryPriceApi.Body body = new PublishFactoryPriceApi.Body();
        body.setFactoryId(factoryId);
        body.setEffectDate(effectDate);
        body.setAdjustRemark(adjustRemark);
        // Joined with "--" so that getFactoryGoodsInfo can split the same text back into the start
        // and end fields on the next load.
        body.setOpeningHours(startdate.getText().toString() + "--" + enddate1.getText().toString());
        body.setGoodsPriceList(list);

        EasyHttp.post(this)
                .api(new PublishFactoryPriceApi().setbody(body))
                .request(new HttpCallback<HttpData<Boolean>>(this)
                {
                    @Override
                    public void onSucceed(HttpData<Boolean> data)
                    {
                        toast("发布成功");
                        // Only the description is cleared; the entered prices and dates stay as
                        // they are until the next load.
                        et_price_adjustment_des.setText("");
                        startActivity(new Intent(getActivity(), JiaGeXiangQingActivity.class));
                    }

                    @Override
                    public void onFail(Exception e)
                    {
                        super.onFail(e);

                    }

                    @Override
                    public void onStart(Call call)
                    {

                    }

                    @Override
                    public void onEnd(Call call)
                    {

                    }
                });
    }

    /**
     * Publishes the description as a notice for the given id with the combined date and time; on
     * success it opens the price detail screen just as a price publish does.
     */
    private void editFactoryNotice(String effectDate, String id, String notice)
    {
        EditFactoryNoticeApi.Body body = new EditFactoryNoticeApi.Body();

        body.setId(id);
        body.setEffectDate(effectDate);
        body.setNotice(notice);

        EasyHttp.post(this)
                .api(new EditFactoryNoticeApi().setbody(body))
                .request(new HttpCallback<HttpData<Boolean>>(this)
                {
                    @Override
                    public void onSucceed(HttpData<Boolean> data)
                    {
                        toast("发布成功");
                        startActivity(new Intent(getActivity(), JiaGeXiangQingActivity.class));

                    }

                    @Override
                    public void onFail(Exception e)
                    {
                        super.onFail(e);

                    }

                    @Override
                    public void onStart(Call call)
                    {

                    }

                    @Override
                    public void onEnd(Call call)
                    {

                    }
                });
    }


    @Override
    public boolean isStatusBarEnabled()
    {
        // 使用沉浸式状态栏
        return !super.isStatusBarEnabled();
    }

    /**
     * @param date
     * @return 格式化为时分
     */
    final String getTime(Date date)
    {
        // Uses a 24-hour clock with zero padding, so 2:05 in the afternoon is shown as "14:05".
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");

        return format.format(date);
    }

    /**
     * 保留两位小数
     */
    public static String formatHoldTwo(double value)
    {
        // Always keeps two decimals: 3.5 becomes "3.50" and 7 becomes "7.00".
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Runs on every resume, so returning to this screen refetches the user and, for factory
        // accounts, reloads the goods and drops unsaved edits.
        sendDetail();

    }

    /**
     * Fetches the current user, refreshes the authorization header and stored user data, then
     * routes on the stored identity code. The code is only read from Hawk here; it must already
     * have been stored for the goods to load.
     */
    private void sendDetail()
    {
        UserDetailApi.Body body = new UserDetailApi.Body();
        EasyHttp.post(this).api(new UserDetailApi().setbody(body)).request(new HttpCallback<HttpData<UserInfoBean>>(this)
        {
            @Override
            public void onSucceed(HttpData<UserInfoBean> result)
            {
                hideDialog();
                // Every later EasyHttp request sends the refreshed token in this header, including
                // the goods request started below.
                EasyConfig.getInstance().addHeader("Authorization", result.getData().getToken());
                // The user id is written both through AccountManager and straight into Hawk; the
                // Hawk copy is the one read back when identity authentication is checked.
                AccountManager.encode(AccountManager.KEY_UID, result.getData().getUserId());
                Hawk.put(AccountManager.KEY_USERINFO, result.getData());
                Hawk.put(AccountManager.KEY_UID, result.getData().getUserId());

                if (Hawk.get("identityCode") != null)
                {
                    // Any identity code other than "07" gets a dialog with no cancel button that
                    // cannot be dismissed by tapping outside; its confirm button leads to
                    // MineFragment.
                    if (!Hawk.get("identityCode").equals("07"))
                    {
                        new MessageDialog.Builder(getActivity())
                                // 标题可以不用填写
                                .setTitle("温馨提示")
                                // 内容必须要填写
                                .setMessage("此功能暂时仅对纸厂用户开放")
                                // 确定按钮文本
                                .setConfirm("确定")
                                // 设置 null 表示不显示取消按钮
                                .setCancel(null)
                                .setCancelable(false)
                                .setListener(new MessageDialog.OnListener()
                                {

                                    @Override
                                    public void onConfirm(BaseDialog dialog)
                                    {
                                        HomeActivity.start(getActivity(), MineFragment.class);
                                    }
                                })
                                .show();
                    }
                    else
                    {
                        // The factory id comes from this response, so getFactoryGoodsInfo and the
                        // later requests use the refreshed value.
                        factoryId = result.getData().getFactoryId();
                        getFactoryGoodsInfo(factoryId);
                    }


                }
                else
                {
                    // With no stored identity code, the authentication status of the stored user
                    // id decides what happens next.
                    sendMessage(Hawk.get(AccountManager.KEY_UID));
                }


            }

            @Override
            public void onFail(Exception e)
            {
                super.onFail(e);
            }

            @Override
            public void onStart(Call call)
            {
            }
        });
    }

    @Override
    public void onScrimsStateChange(XCollapsingToolbarLayout layout, boolean shown)
    {
    }


    /**
     * Binds one goods row: the name, the editable price taken from priceList, the unit, a label
     * with the difference from the latest price, a stop switch and a delete button. Rows are
     * matched to priceList and to result by layout position.
     */
    public class UserGoodsCountAdapter extends BaseQuickAdapter<GetTenantFactoryGoodsInfoResult.FactoryGoodsBean, BaseViewHolder>
    {

        public UserGoodsCountAdapter()
        {
            super(R.layout.item_publish_price_levelsl);
        }

        @Override
        protected void convert(BaseViewHolder helper, GetTenantFactoryGoodsInfoResult.FactoryGoodsBean item)
        {
            // The field shows the row's entry in priceList: the latest price with two decimals until
            // it is edited. The difference label is recomputed by the watcher on each edit.
            helper.setText(R.id.tv_level_name, item.getGoodsName())
                    .setText(R.id.edit_price, priceList.get(helper.getLayoutPosition()))
                    .setText(R.id.tv_level_price, item.getGoodsUnit());

            // Rounds the label to three decimals: latest 3.5 and entered 3.2 show "0.3".
            DecimalFormat differenceLabelFormat = new DecimalFormat("###.###");

            EditText et = helper.findView(R.id.edit_price);
            // Set on every bind, so a recycled row keeps the shared two-decimal filter.
            et.setFilters(new InputFilter[]{filter});
            TextView tv_change = helper.findView(R.id.tv_price);

            TextWatcher textWatcher = new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
                {
                    String content = charSequence.toString();
                    if (TextUtils.isEmpty(content))
                    {
                        return;
                    }
                    try
                    {
                        // Parsed before anything is stored, so text that fails to parse is not
                        // written to priceList here; afterTextChanged still stores the raw text.
                        double typedPrice = Double.parseDouble(et.getText().toString());

                        priceList.set(helper.getLayoutPosition(), et.getText().toString().trim());
                        // The comparison uses the row's latest price from result, not the text
                        // first shown in the field.
                        final double originalPrice = result.getFactoryGoods().get(helper.getLayoutPosition()).getLatestPrice();//品类原价
                        // Equal prices hide the label, so a row edited back to its latest price
                        // shows no difference.
                        if (originalPrice == typedPrice)
                        {
                            helper.setVisible(R.id.tv_price, false);
                        }
                        else if (originalPrice > typedPrice)
                        {

                            // A drop is shown in green with the down icon; example: latest 3.5 and
                            // entered 3.2 show "0.3".
                            double drop = originalPrice - typedPrice;
                            // The watcher is detached while the label is updated and reattached
                            // after, so the field keeps exactly one copy of it.
                            et.removeTextChangedListener(this);
                            helper.setText(R.id.tv_price, differenceLabelFormat.format(drop))
                                    .setVisible(R.id.tv_price, true)
                                    .setTextColor(R.id.tv_price, Color.parseColor("#00AE66"));
                            Drawable drawable = getResources().getDrawable(R.mipmap.icon_xj);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_change.setCompoundDrawables(drawable, null, null, null);
                            et.addTextChangedListener(this);
                        }
                        else if (originalPrice < typedPrice)
                        {
                            // A rise is shown in red with the up icon; example: latest 3.5 and
                            // entered 4 show "0.5".
                            double rise = typedPrice - originalPrice;
                            et.removeTextChangedListener(this);
                            helper.setText(R.id.tv_price, differenceLabelFormat.format(rise))
                                    .setVisible(R.id.tv_price, true)
                                    .setTextColor(R.id.tv_price, Color.parseColor("#EC0016"));
                            Drawable drawable = getResources().getDrawable(R.mipmap.ic_top_jiantou);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tv_change.setCompoundDrawables(drawable, null, null, null);
                            et.addTextChangedListener(this);

                        }
                    }
                    catch (NumberFormatException e)
                    {
                        e.printStackTrace();
                    }

                }

                @Override
                public void afterTextChanged(Editable editable)
                {
                    // An emptied field hides the label and stores an empty string, which the
                    // confirm button later rejects as a missing price.
                    if (TextUtils.isEmpty(et.getText().toString()))
                    {
                        helper.setVisible(R.id.tv_price, false);
                    }
                    priceList.set(helper.getLayoutPosition(), et.getText().toString().trim());
                }
            };
            // Bound views are reused across rows, so the watcher from the previous bind, kept in
            // the tag, is removed first; without this, old watchers would keep writing into
            // priceList.
            et.removeTextChangedListener((TextWatcher) et.getTag());
            et.setTag(textWatcher);
            et.addTextChangedListener(textWatcher);


            Switch btn = helper.findView(R.id.switch1);
            // The listener is set again on each bind, and the switch's checked state is not set
            // from the item here.
            btn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
                {
                    // Turning the switch on only marks the category stopped once the dialog is
                    // confirmed; cancelling turns it off again. Turning it off clears the mark at
                    // once.
                    if (isChecked == true)
                    {
                        new MessageDialog.Builder(getActivity())
                                .setTitle("提示")
                                .setMessage("是否确认该品类停收")
                                .setConfirm("拨打")
                                .setCancelable(false)
                                .setListener(new MessageDialog.OnListener()
                                {
                                    @Override
                                    public void onConfirm(BaseDialog dialog)
                                    {
                                        // The stop mark is set only on confirm; the confirm button
                                        // then sends this row with flag 3.
                                        item.setIscheck(true);
                                    }

                                    @Override
                                    public void onCancel(BaseDialog dialog)
                                    {
                                        // Cancelling turns the switch back off, which runs this
                                        // listener again with false and clears the mark.
                                        btn.setChecked(false);
                                    }
                                })
                                .show();

                    }
                    else
                    {
                        item.setIscheck(false);
                    }
                }
            });
            ImageView iv_edit = helper.findView(R.id.iv_edit);
            iv_edit.setOnClickListener(view ->
            {

                new MessageDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage("是否删除该品类")
                        .setConfirm("确认")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener()
                        {
                            @Override
                            public void onConfirm(BaseDialog dialog)
                            {
                                // The bounds check guards only the priceList removal; the goods
                                // removal on the next line has no such check.
                                if (helper.getLayoutPosition() < priceList.size())
                                {
                                    priceList.remove(helper.getLayoutPosition());
                                }
                                // Both lists lose the same index, keeping them aligned before the
                                // adapter is given the data again.
                                result.getFactoryGoods().remove(helper.getLayoutPosition());
                                mUserGoodsCountAdapter.setNewData(result.getFactoryGoods());
                                mUserGoodsCountAdapter.notifyDataSetChanged();
                                // Only rows that came from the server have an id and need a server
                                // delete. Rows added through showAddLevelDialog exist only locally, and
                                // removing them locally is enough.
                                if (item.getId() != null && !"".equals(item.getId()))
                                {
                                    deleteFactoryGood(factoryId, item.getId());
                                }

                            }
                        })
                        .show();


            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }

    /**
     * Checks the identity-authentication status of the given employee and shows a dialog for each
     * unfinished state; the loading dialog opened here is closed on both success and failure.
     */
    private void sendMessage(String employeeId)
    {
        showDialog();
        IdentityAuthenticationDetailApi.Body body = new IdentityAuthenticationDetailApi.Body();
        body.setEmployeeId(employeeId);
        EasyHttp.post(this)
                .api(new IdentityAuthenticationDetailApi().setbody(body))
                .request(new HttpCallback<HttpData<IdentityAuthenticationBean>>(this)
                {

                    @Override
                    public void onSucceed(HttpData<IdentityAuthenticationBean> data)
                    {
                        hideDialog();
                        // A null status opens the identity verification screen and closes this
                        // screen's host through finish().
                        if (data.getData().getStatus() != null)
                        {

                            // The status is stored in Hawk before the switch, so it is saved even
                            // for status 2, which shows nothing.
                            Hawk.put(AccountManager.KEY_ATTEATTYPE, data.getData().getStatus());
                            int attestationStatus = data.getData().getStatus();
                            switch (attestationStatus)
                            {
                                case 1:
                                    // Status 1 means submitted and waiting for review; its data is
                                    // passed on so the verification screen can show what was sent.
                                    showAuthenticationDialog("您的认证信息已提交，平台会在3个工作日内审核处理，请耐心等待", data.getData(), "去查看");
                                    return;
                                case 3:
                                    // Status 3 means the review failed; its data is also passed on
                                    // so it can be edited and sent again.
                                    showAuthenticationDialog("您的认证信息审核不通过,请重新提交", data.getData(), "去认证");
                                    return;
                                case 0:
                                    // Status 0 means not yet submitted, so no data is passed and
                                    // the verification screen starts empty.
                                    showAuthenticationDialog("此功能仅对已认证用户开放,是否立即认证？", null, "去认证");
                                    return;
                                case 2:
                                    // Status 2 returns with no dialog; any status not listed here
                                    // also shows nothing.
                                    return;
                            }
                        }
                        else
                        {
                            startActivity(new Intent(getActivity(), VerifyLogisticCompanyIdentityActivity.class));
                            finish();
                        }

                    }

                    @Override
                    public void onFail(Exception e)
                    {
                        super.onFail(e);
                        hideDialog();
                    }
                });

    }

    /**
     * Shows an authentication message that can only be closed with one of its two buttons: confirm
     * opens the verification screen and cancel goes to MineFragment.
     */
    private void showAuthenticationDialog(String message, IdentityAuthenticationBean data, String queren)
    {
        new MessageDialog.Builder(getActivity())
                // 标题可以不用填写
                .setTitle("温馨提示")
                // 内容必须要填写
                .setMessage(message)
                .setCancelable(false)
                // 确定按钮文本
                .setConfirm(queren)
                .setCancel("取消")
                .setListener(new MessageDialog.OnListener()
                {

                    @Override
                    public void onConfirm(BaseDialog dialog)
                    {
                        if (data != null)
                        {
                            // The bean is passed under the "data" extra only when the caller
                            // supplied one, which here is status 1 or 3.
                            startActivity(new Intent(getActivity(), VerifyLogisticCompanyIdentityActivity.class).putExtra("data", data));
                        }
                        else
                        {
                            startActivity(new Intent(getActivity(), VerifyLogisticCompanyIdentityActivity.class));
                        }


                    }

                    @Override
                    public void onCancel(BaseDialog dialog)
                    {
                        // Cancelling leaves this screen for MineFragment, so a user who is not
                        // authenticated cannot stay on the price page.
                        HomeActivity.start(getActivity(), MineFragment.class);
                    }
                })
                .show();
    }
}
