package com.tinder.magicBee.ui.dialog;

import android.content.Context;

import com.allspark8.base.BaseDialog;

import java.util.List;

// SKELETON: to be completed by its issue
public final class AddressDialogOne {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }
        public Builder setTitle(String text) { return this; }
        public Builder setListener(OnListener listener) { return this; }
    }

    public interface OnListener {
        void onSelected(BaseDialog dialog, String province, String provinceCode, String city, String cityCode, String area, String areaCode);
        void onCancel(BaseDialog dialog);
    }
}
