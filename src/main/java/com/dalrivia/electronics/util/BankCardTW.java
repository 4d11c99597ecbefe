/*
 * Reformats an EditText's text as the user types into groups of four characters separated by
 * single spaces, then moves the cursor to the end.
 */
package com.dalrivia.electronics.util;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

public class BankCardTW implements TextWatcher {
    /**
     * Set just before the watcher writes the text itself, so the onTextChanged call that setText
     * triggers is skipped and clears the flag instead.
     */
    private boolean selfChange;
    private EditText editText;

    public BankCardTW(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if (!selfChange) {
            String value = charSequence.toString().replaceAll(" ", "");
            StringBuilder stringBuilder = new StringBuilder("");
            // Example: "12345" becomes "1234 5", and "12345678" becomes "1234 5678" with no
            // trailing space, because the loop returns as soon as the end is reached; empty text
            // is written back empty. The <= bound guarantees that this final pass happens.
            for (int j = 0; j <= value.length(); j += 4) {
                int to = j + 4;
                if (to > value.length()) {
                    to = value.length();
                }
                int finalJ = to;
                stringBuilder.append(value.substring(j, finalJ));
                if (finalJ == value.length()) {
                    selfChange = true;
                    editText.setText(stringBuilder.toString());
                    Editable editable = editText.getText();
                    Selection.setSelection((Spannable) editable, editable.length());
                    return;
                }
                stringBuilder.append(" ");
            }
        } else {
            selfChange = false;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
