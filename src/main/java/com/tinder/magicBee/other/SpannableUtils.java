package com.tinder.magicBee.other;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public final class SpannableUtils {

    private SpannableUtils() {
    }

    /**
     * Colours parts[i] with colors[i]; each part is looked for after the previous one's match.
     * Parts that are not found are skipped.
     */
    public static CharSequence changeColor(String text, String[] parts, int[] colors) {
        SpannableString spannable = new SpannableString(text);
        int from = 0;
        for (int i = 0; i < parts.length && i < colors.length; i++) {
            if (parts[i] == null || parts[i].isEmpty()) {
                continue;
            }
            int start = text.indexOf(parts[i], from);
            if (start < 0) {
                continue;
            }
            int end = start + parts[i].length();
            spannable.setSpan(new ForegroundColorSpan(colors[i]), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            from = end;
        }
        return spannable;
    }
}
