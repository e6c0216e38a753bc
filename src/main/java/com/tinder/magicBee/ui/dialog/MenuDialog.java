package com.tinder.magicBee.ui.dialog;

import android.content.Context;

import com.allspark8.base.BaseDialog;

import java.util.List;

// SKELETON: to be completed by its issue
public final class MenuDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }
        public Builder setList(List<?> list) { return this; }
        public Builder setListener(OnListener<?> listener) { return this; }
    }

    public interface OnListener<T> {
        void onSelected(BaseDialog dialog, int position, T t);
        void onCancel(BaseDialog dialog);
    }
}
