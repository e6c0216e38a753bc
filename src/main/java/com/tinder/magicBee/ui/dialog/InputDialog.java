package com.tinder.magicBee.ui.dialog;

import android.content.Context;

import com.allspark8.base.BaseDialog;

import java.util.List;

// SKELETON: to be completed by its issue
public final class InputDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }
        public Builder setTitle(String text) { return this; }
        public Builder setConfirm(String text) { return this; }
        public Builder setCancel(String text) { return this; }
        public Builder setListener(OnListener listener) { return this; }
        public Builder setContent(String text) { return this; }
        public Builder setHint(String text) { return this; }
    }

    public interface OnListener {
        void onConfirm(BaseDialog dialog, String content);
        void onCancel(BaseDialog dialog);
    }
}
