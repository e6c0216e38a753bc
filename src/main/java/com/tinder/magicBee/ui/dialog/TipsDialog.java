package com.tinder.magicBee.ui.dialog;

import android.content.Context;

import com.allspark8.base.BaseDialog;

import java.util.List;

// SKELETON: to be completed by its issue
public final class TipsDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
        }
        public Builder setIcon(int id) { return this; }
        public Builder setMessage(int id) { return this; }
        public Builder setDuration(int duration) { return this; }
    }

    public interface OnListener {

    }
}
