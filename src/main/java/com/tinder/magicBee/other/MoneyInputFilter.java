package com.tinder.magicBee.other;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/** Keeps an amount field to digits with at most one point and a limited number of decimals. */
public class MoneyInputFilter implements InputFilter {

    private Pattern pattern;

    public MoneyInputFilter() {
        setDecimalLength(2);
    }

    public void setDecimalLength(int length) {
        pattern = Pattern.compile("\\d*(\\.\\d{0," + length + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        if (pattern.matcher(result).matches()) {
            return null;
        }
        // Rejected: keep what was there.
        return dest.subSequence(dstart, dend);
    }
}
