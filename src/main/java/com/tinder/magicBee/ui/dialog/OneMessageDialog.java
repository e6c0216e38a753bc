/*
 * Builds the privacy notice dialog. The message is the notice text followed by a clickable link.
 * Tapping the link calls onMessage on the listener if that listener is this file's OnListener.
 */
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

        public Builder(Context context) {
            super(context);
            SpannableStringBuilder text = new SpannableStringBuilder(context.getString(R.string.privacy_notice));
            // The span starts where the notice ends, so only the appended link text is clickable.
            int start = text.length();
            text.append(context.getString(R.string.privacy_link));
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // The shared listener field is typed MessageDialog.OnListener, so a plain
                    // listener is ignored when the link is tapped.
                    if (mListener instanceof OnListener) {
                        ((OnListener) mListener).onMessage(getDialog());
                    }
                }
            }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mMessageView.setText(text);
            // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
            mMessageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    public interface OnListener extends MessageDialog.OnListener {

        void onMessage(BaseDialog dialog);

        /**
         * Redeclared without a body, which removes the default no-op, so implementers must handle
         * cancel.
         */
        @Override
        void onCancel(BaseDialog dialog);
    }
}
