/*
 * Rejects typed or pasted input that contains emoji by adding an InputFilter after any filters
 * from xml. A rejected change is dropped whole, and a toast says why.
 */
package com.dalrivia.electronics.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.dalrivia.electronics.util.ToastUtil;

/**
 * EditText that refuses input holding emoji.
 */
public class ContainsEmojiEditText extends EditText {

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // added after the filters from xml (maxLength ...)
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted span is checked; returning null keeps the change as typed.
                if (!containsEmoji(source.subSequence(start, end))) return null;
                ToastUtil.showToast("不支持输入表情");
                // Returning "" drops the whole insertion, plain text pasted along with the emoji
                // included; deletions have an empty source and always pass.
                return "";
            }
        };
        // setFilters replaces the whole array, which is why the old filters were copied into the
        // larger one.
        setFilters(filters);
    }

    private static boolean containsEmoji(CharSequence text) {
        for (int i = 0; i < text.length(); ) {
            // Walks by code point, so a surrogate pair is tested as one character and charCount
            // steps past both halves.
            int cp = Character.codePointAt(text, i);
            if ((cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2600 && cp <= 0x27BF) || (cp >= 0x2300 && cp <= 0x23FF)
                    || (cp >= 0x2B00 && cp <= 0x2BFF) || cp == 0xFE0F || cp == 0x200D || cp == 0x20E3)
                return true;
            i += Character.charCount(cp);
        }
        return false;
    }
}
