package com.tinder.magicBee.timeline;

public final class Utils {

    private Utils() {
    }

    /** True when the text holds an emoji, or a joiner, variation selector or keycap that builds one. */
    public static boolean isEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = text.codePointAt(i);
            if (isEmojiCodePoint(cp)) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    private static boolean isEmojiCodePoint(int cp) {
        return (cp >= 0x1F000 && cp <= 0x1FAFF)     // pictographs, emoticons, transport, flags, cards
                || (cp >= 0x2600 && cp <= 0x27BF)   // miscellaneous symbols, dingbats
                || (cp >= 0x2300 && cp <= 0x23FF)   // technical symbols (watch, hourglass, ...)
                || (cp >= 0x2B00 && cp <= 0x2BFF)   // arrows and shapes (star, circle, ...)
                || (cp >= 0xFE00 && cp <= 0xFE0F)   // variation selectors
                || (cp >= 0xE0020 && cp <= 0xE007F) // tag sequences
                || cp == 0x200D                     // zero-width joiner
                || cp == 0x20E3                     // combining keycap
                || cp == 0x303D || cp == 0x3297 || cp == 0x3299;
    }
}
