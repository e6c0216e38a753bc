// Stand-in for the allspark8 widget library: CountdownView, a text button that locks itself for 60 s.
package com.allspark8.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountdownView extends AppCompatTextView {

    private static final int TOTAL_SECONDS = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CharSequence originalText;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (secondsLeft == 0) {
                setText(originalText);
                setEnabled(true);
                return;
            }
            setText(secondsLeft + " 秒");
            secondsLeft--;
            handler.postDelayed(this, 1000);
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Disables the view and shows "60 秒", "59 秒", ... then restores the text after 60 s. */
    public void start() {
        if (originalText == null || isEnabled()) {
            originalText = getText();
        }
        handler.removeCallbacks(tick);
        setEnabled(false);
        secondsLeft = TOTAL_SECONDS;
        tick.run();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }
}
