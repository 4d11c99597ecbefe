/*
 * Converts Chinese text to a compact lowercase pinyin string. One lazily built ICU transliterator
 * is shared by all callers under a class lock.
 */
package com.dalrivia.electronics.util;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

/**
 * 汉字转拼音, through ICU's Han-Latin transliteration (Android 7+; older systems get the text back
 * unchanged).
 */
public class HanziToPinyin {
    /**
     * Shared across threads; it is created and used only inside the synchronized block.
     */
    private static Transliterator transliterator;

    /**
     * Lowercase toneless pinyin, syllables joined without spaces: "北京大学" gives "beijingdaxue".
     * Other characters are kept (lowercased); null gives "".
     */
    public static String toPinyin(String text) {
        if (text == null) return "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return text;
        synchronized (HanziToPinyin.class) {
            // building the transliterator is slow, so it is made once
            if (transliterator == null)
                transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
            // Latin-ASCII strips the tone marks that Han-Latin adds; removing spaces also removes
            // any spaces the input already had.
            return transliterator.transliterate(text).replace(" ", "").toLowerCase(Locale.ENGLISH);
        }
    }
}
