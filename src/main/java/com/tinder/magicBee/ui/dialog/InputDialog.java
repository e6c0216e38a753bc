/*
 * Reuses the common message layout but swaps the message view for an EditText, then hands the
 * typed text to its listener on confirm. The swap happens in the constructor. The overridden
 * onConfirm and onCancel send the button clicks to this file's own OnListener.
 */
package com.tinder.magicBee.ui.dialog;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.allspark8.base.BaseDialog;

/**
 * 输入对话框：消息对话框的消息处换成输入框
 */
public final class InputDialog {

    public static final class Builder extends CommonDialog.Builder<Builder> {

        private final EditText mInputView;
        /**
         * Separate from the parent's listener field. The overrides below read only this one, so a
         * listener passed to the inherited setListener, which takes a MessageDialog.OnListener, is
         * never called.
         */
        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            mInputView = new EditText(context);
            ViewGroup parent = (ViewGroup) mMessageView.getParent();
            int index = parent.indexOfChild(mMessageView);
            parent.removeView(mMessageView);
            // The input takes the message view's index so it appears in the same place; -1 and -2
            // are MATCH_PARENT width and WRAP_CONTENT height.
            parent.addView(mInputView, index, new LinearLayout.LayoutParams(-1, -2));
        }

        public Builder setContent(String text) {
            mInputView.setText(text);
            return this;
        }

        public Builder setHint(String text) {
            mInputView.setHint(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        protected void onConfirm() {
            if (mListener != null) {
                // The text is read at click time, after the dialog has been dismissed, and may be
                // empty.
                mListener.onConfirm(getDialog(), mInputView.getText().toString());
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
        void onConfirm(BaseDialog dialog, String content);
        void onCancel(BaseDialog dialog);
    }
}
