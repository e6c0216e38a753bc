// Stand-in for the allspark8 widget library: SettingBar, a settings row with left and optional right text.
package com.allspark8.widget.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tinder.magicBee.R;

/** XML: android:text is the left text, app:bar_rightText the optional right text. */
public class SettingBar extends LinearLayout {

    public SettingBar(Context context) {
        this(context, null);
    }

    public SettingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        setFocusable(true);
        float dp = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (50 * dp));
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) {
            setPadding((int) (15 * dp), getPaddingTop(), (int) (15 * dp), getPaddingBottom());
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SettingBar);
        TextView left = new TextView(context);
        left.setText(a.getText(R.styleable.SettingBar_android_text));
        left.setTextColor(Color.parseColor("#333333"));
        left.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        addView(left, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        CharSequence rightText = a.getText(R.styleable.SettingBar_bar_rightText);
        if (rightText != null) {
            TextView right = new TextView(context);
            right.setText(rightText);
            right.setTextColor(Color.parseColor("#999999"));
            right.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            addView(right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        a.recycle();
    }
}
