package com.tinder.magicBee.ui.dialog;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.allspark8.base.BaseDialog;
import com.tinder.magicBee.R;

/**
 * 隐私政策同意对话框，消息末尾的《隐私政策》链接可查看协议
 */
public final class OneMessageDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            SpannableStringBuilder text = new SpannableStringBuilder(context.getString(R.string.privacy_notice));
            int start = text.length();
            text.append(context.getString(R.string.privacy_link));
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (mListener != null) {
                        mListener.onMessage(getDialog());
                    }
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mMessageView.setText(text);
            mMessageView.setMovementMethod(LinkMovementMethod.getInstance());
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

        void onMessage(BaseDialog dialog);

        void onCancel(BaseDialog dialog);
    }
}
