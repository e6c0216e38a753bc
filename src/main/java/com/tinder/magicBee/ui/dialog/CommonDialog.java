/*
 * Shared builder for the dialog with a title, a message and cancel and confirm buttons, extended
 * by MessageDialog, InputDialog and OneMessageDialog. The self type B lets each setter return the
 * concrete subclass for chaining. A click on either button dismisses the dialog, then goes to
 * onConfirm or onCancel, which subclasses can override to call a different listener.
 */
package com.tinder.magicBee.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.allspark8.base.BaseDialog;
import com.tinder.magicBee.R;

/**
 * 带标题、消息、取消和确定按钮的对话框，各消息对话框在此基础上设置内容与监听
 */
public final class CommonDialog {

    public static class Builder<B extends Builder<?>> extends BaseDialog.Builder<B> {

        private final TextView mTitleView;
        /**
         * Protected so subclasses can set, style or replace the message view.
         */
        protected final TextView mMessageView;
        private final TextView mCancelView;
        private final TextView mConfirmView;
        protected MessageDialog.OnListener mListener;

        public Builder(Context context) {
            super(context, R.style.BaseDialogStyle);
            setContentView(R.layout.message_dialog);
            mTitleView = findViewById(R.id.tv_ui_title);
            mMessageView = findViewById(R.id.tv_ui_message);
            mCancelView = findViewById(R.id.tv_ui_cancel);
            mConfirmView = findViewById(R.id.tv_ui_confirm);
            setOnClickListener(mCancelView, mConfirmView);
        }

        @SuppressWarnings("unchecked")
        public B setTitle(CharSequence text) {
            mTitleView.setText(text);
            // The unchecked cast holds as long as each subclass declares itself as B, as in
            // Builder extends CommonDialog.Builder<Builder>.
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return (B) this;
        }

        /** 设置 null 表示不显示取消按钮 */
        @SuppressWarnings("unchecked")
        public B setCancel(CharSequence text) {
            mCancelView.setText(text);
            // TextUtils.isEmpty hides the button for an empty string as well as for null; any
            // non-empty text shows it again.
            mCancelView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            return (B) this;
        }

        @SuppressWarnings("unchecked")
        public B setListener(MessageDialog.OnListener listener) {
            mListener = listener;
            return (B) this;
        }

        @Override
        public void onClick(View view) {
            // The dialog is dismissed before the callback runs, so a listener sees it already
            // closed.
            dismiss();
            if (view == mConfirmView) {
                onConfirm();
            } else if (view == mCancelView) {
                onCancel();
            }
        }

        protected void onConfirm() {
            if (mListener != null) {
                mListener.onConfirm(getDialog());
            }
        }

        protected void onCancel() {
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }
    }
}
