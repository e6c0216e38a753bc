/*
 * Shows an icon and a message that the user cannot dismiss and that closes itself after a set
 * delay. show schedules the dismiss each time it is called.
 */
package com.tinder.magicBee.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.allspark8.base.BaseDialog;
import com.tinder.magicBee.R;

/**
 * 提示对话框：图标加文字，显示一段时间后自行关闭
 */
public final class TipsDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        private final ImageView mIconView;
        private final TextView mMessageView;
        /**
         * The delay passed to postDelayed in show; setDuration must be called before show to take
         * effect.
         */
        private int mDuration = 2000;

        public Builder(Context context) {
            super(context, R.style.BaseDialogStyle);
            setContentView(R.layout.tips_dialog);
            // A back press or an outside touch cannot close it, so only the timed dismiss does.
            setCancelable(false);
            mIconView = findViewById(R.id.iv_tips_icon);
            mMessageView = findViewById(R.id.tv_tips_message);
        }

        public Builder setIcon(int id) {
            mIconView.setImageResource(id);
            return this;
        }

        public Builder setMessage(int id) {
            mMessageView.setText(id);
            return this;
        }

        public Builder setDuration(int duration) {
            mDuration = duration;
            return this;
        }

        @Override
        public BaseDialog show() {
            BaseDialog dialog = super.show();
            // The dismiss is queued after the dialog is shown, using the duration set at this
            // moment.
            postDelayed(this::dismiss, mDuration);
            return dialog;
        }
    }
}
