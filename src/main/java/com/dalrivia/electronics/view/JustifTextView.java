/*
 * A TextView that draws its own text and justifies each wrapped line by spreading the leftover
 * width evenly between characters. Line breaks come from the TextView's layout, then each line is
 * drawn character by character. The last line, and lines ending in a newline, are drawn
 * left-aligned. Text is drawn from x 0 with a baseline that starts at the text size, so padding is
 * not applied.
 */
package com.dalrivia.electronics.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class JustifTextView extends TextView {
    private int viewWidth;
    private int yOffset = 0;
    private TextPaint paint;

    public JustifTextView(Context context) {
        super(context);
        initPaint();
    }

    public JustifTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public JustifTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        // Uses the TextView's own paint so the text size and typeface match the layout's line
        // breaks; the colour is taken once, here.
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The baseline is reset on each draw, starts one text size down, and advances by one line
        // height per line.
        yOffset = 0;
        viewWidth = getMeasuredWidth();
        yOffset += getTextSize();
        String text = getText().toString();
        Layout layout = getLayout();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            String line = text.substring(lineStart, lineEnd);
            // A line counts as wrapped when it is non-empty and does not end in a newline, meaning
            // the layout broke it only to fit the width.
            if (isWrappedLine(line)) {
                for (int j = 0; j < line.length(); j++) {
                }
                if (i == lineCount - 1) {
                    canvas.drawText(line, 0, yOffset, paint);
                } else {
                    // The width includes any leading indent, so the gap computed later already
                    // accounts for the spaces drawn first.
                    float width = StaticLayout.getDesiredWidth(text, lineStart, lineEnd, paint);
                    drawJustifiedLine(canvas, line, width, i);
                }
            } else {
                canvas.drawText(line, 0, yOffset, paint);
            }
            yOffset += getLineHeight();

        }
    }

    private void drawJustifiedLine(Canvas canvas, String line, float width, int whichLine) {
        float left = 0;
        String line2 = line;
        // A line of more than three characters that starts with two spaces keeps the pair together
        // as an indent, and the spaces get no extra spacing.
        if (hasIndent(line)) {
            canvas.drawText("  ", left, yOffset, paint);
            left += StaticLayout.getDesiredWidth("  ", paint);
            // Skips the two spaces that were already drawn.
            line2 = line.substring(2);
        }
        // The leftover width is split across the gaps between characters: a view width of 300, a
        // text width of 280 and 11 characters give 10 gaps of 2 px each.
        float d = (viewWidth - width) / (line2.length() - 1);
        for (int i = 0; i < line2.length(); i++) {
            String s = String.valueOf(line2.charAt(i));
            float cw = StaticLayout.getDesiredWidth(s, paint);
            canvas.drawText(s, left, yOffset, paint);
            // Each character advances by its own measured width plus the shared gap, so the last
            // one ends at the view width.
            left += cw + d;
        }
    }

    private boolean hasIndent(String line) {
        // 32 is the character code for a space.
        boolean hasFullIndent = line.length() > 3 && line.charAt(0) == 32 && line.charAt(1) == 32;
        return hasFullIndent;
    }

    private boolean isWrappedLine(String line) {
        if (line.length() == 0) {
            return false;
        }
        if (line.charAt(line.length() - 1) == '\n') {
            return false;
        }
        return true;
    }
}
