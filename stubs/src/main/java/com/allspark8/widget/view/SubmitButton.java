// Stand-in for the allspark8 widget library: SubmitButton, a button with progress, success and error states.
package com.allspark8.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class SubmitButton extends AppCompatButton {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable resetRunnable = this::reset;
    private CharSequence normalText;
    private boolean normalEnabled;

    public SubmitButton(Context context) {
        super(context);
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showProgress() {
        enterState("提交中…", false);
    }

    /** Shows success, then returns to normal after a second. */
    public void showSucceed() {
        enterState("成功", false);
        handler.postDelayed(resetRunnable, 1000);
    }

    /** Shows the error state for {@code ms} milliseconds, then returns to normal. */
    public void showError(long ms) {
        enterState("失败", normalText == null ? isEnabled() : normalEnabled);
        handler.postDelayed(resetRunnable, ms);
    }

    private void enterState(CharSequence text, boolean enabled) {
        handler.removeCallbacks(resetRunnable);
        if (normalText == null) {
            normalText = getText();
            normalEnabled = isEnabled();
        }
        setText(text);
        setEnabled(enabled);
    }

    private void reset() {
        if (normalText == null) {
            return;
        }
        setText(normalText);
        setEnabled(normalEnabled);
        normalText = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(resetRunnable);
        super.onDetachedFromWindow();
    }
}
