/*
 * Builds the second confirmation dialog as a CommonDialog builder whose message view is preset in
 * the constructor, paired with a listener interface.
 */
package com.tinder.magicBee.ui.dialog;

import android.content.Context;

import com.allspark8.base.BaseDialog;
import com.tinder.magicBee.R;

/**
 * 不同意隐私政策时的二次确认对话框
 */
public final class TwoMessageDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        public Builder(Context context) {
            super(context);
            mMessageView.setText(R.string.privacy_decline_hint);
        }
    }

    public interface OnListener extends MessageDialog.OnListener {

        /**
         * Re-declared without a body, so onCancel is abstract in this interface, and every
         * implementer must supply it even if the parent interface gives it a default.
         */
        @Override
        void onCancel(BaseDialog dialog);
    }
}
