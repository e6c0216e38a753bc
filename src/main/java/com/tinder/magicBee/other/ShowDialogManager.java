/*
 * Static helpers that build dialogs and show them on the given FragmentManager: a date picker and
 * a 12-hour time picker, both opening on the current moment, and a snapshot confirmation dialog
 * built from a list of factory goods. Choices come back only through the listener or callback the
 * caller passes in.
 */
package com.tinder.magicBee.other;

import androidx.fragment.app.FragmentManager;

import com.tinder.magicBee.http.Empty.PublishFactoryPriceRequest;
import com.tinder.magicBee.ui.fragment.PlaceSnapshotDialog1Fragment;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShowDialogManager {
    public static void showDatePickerDialog(FragmentManager fragmentManager, DatePickerDialog.OnDateSetListener dateSetListener) {
        Calendar currentCalendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(dateSetListener,
                currentCalendar);
        datePickerDialog.setAccentColor("#1276DD");
        // Today is the earliest selectable date, so past days cannot be picked.
        datePickerDialog.setMinDate(currentCalendar);
        datePickerDialog.show(fragmentManager, "date_picker");
    }

    public static void showPlaceSnapshotDialog1(FragmentManager fragmentManager,String companyName,String createManName,String createTime,
                                                List<PublishFactoryPriceRequest.FactoryGoodsBean> factoryGoodsBeans,
                                                PlaceSnapshotDialog1Fragment.ConfirmCallBack confirmCallBack) {
        // The goods are copied into a new ArrayList, so adding to or removing from the caller's
        // list later does not change what the dialog holds.
        PlaceSnapshotDialog1Fragment placeSnapshotDialog1Fragment=
                PlaceSnapshotDialog1Fragment.getFragmentInstance(new ArrayList<PublishFactoryPriceRequest.FactoryGoodsBean>(factoryGoodsBeans),
                        confirmCallBack,companyName,createManName,createTime);
        placeSnapshotDialog1Fragment.show(fragmentManager,placeSnapshotDialog1Fragment.getTag());
    }

    public static void showTimePickerDialog(FragmentManager fragmentManager,TimePickerDialog.OnTimeSetListener onTimeSetListener) {
        Calendar currentCalendar = Calendar.getInstance();
        // Opens at the current hour and minute; false turns off 24-hour mode, so the picker shows
        // AM and PM.
        TimePickerDialog timePickerDialog=TimePickerDialog.newInstance(onTimeSetListener,currentCalendar.get(Calendar.HOUR_OF_DAY),
                currentCalendar.get(Calendar.MINUTE),false);
        timePickerDialog.show(fragmentManager,"time_picker");
    }


}
