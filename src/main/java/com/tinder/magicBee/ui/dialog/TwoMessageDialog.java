package com.tinder.magicBee.ui.dialog;

import android.content.Context;

import com.allspark8.base.BaseDialog;
import com.tinder.magicBee.R;

/**
 * 不同意隐私政策时的二次确认对话框
 */
public final class TwoMessageDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            mMessageView.setText(R.string.privacy_decline_hint);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        protected void onConfirm() {
            if (mListener != null) {
                mListener.onConfirm(getDialog());
            }
        }

        @Override
        protected void onCancel() {
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        void onConfirm(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }
}
