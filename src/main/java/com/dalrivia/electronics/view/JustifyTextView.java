/*
 * A TextView that draws its own text in black and justifies each wrapped line by spreading the
 * leftover width evenly between characters. Line breaks come from the TextView's layout. The last
 * line, and lines ending in a newline, are drawn left-aligned. When the first line is justified,
 * its first seven characters after any indent are drawn in red. Drawing starts at x 0 with a
 * baseline one text size down, so padding is not applied.
 */
package com.dalrivia.electronics.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class JustifyTextView extends TextView {
    private int viewWidth;
    private int yOffset = 0;
    private TextPaint paint;

    public JustifyTextView(Context context) {
        super(context);
        initPaint();
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = getPaint();
        // The paint is forced to black whatever text colour the view was given; drawJustifiedLine
        // switches it between red and black.
        paint.setColor(Color.BLACK);
        paint.drawableState = getDrawableState();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        yOffset = 0;
        viewWidth = getMeasuredWidth();
        // The baseline starts one text size down and moves by one line height per line.
        yOffset += getTextSize();
        String text = getText().toString();
        Layout layout = getLayout();
        int lineCount = layout.getLineCount();
        for (int i = 0; i < lineCount; i++) {
            int lineStart = layout.getLineStart(i);
            int lineEnd = layout.getLineEnd(i);
            String line = text.substring(lineStart, lineEnd);

            // Non-empty lines not ending in a newline were broken by the layout to fit the width
            // and are the only ones justified.
            if (isWrappedLine(line)) {
                for (int j = 0; j < line.length(); j++) {
                }

                // The last line is never stretched.
                if (i == lineCount - 1) {
                    canvas.drawText(line, 0, yOffset, paint);
                } else {
                    // The measured width includes any two-space indent, which is drawn before the
                    // stretched characters.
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
        // The two-space indent is only recognised on lines longer than three characters.
        if (hasIndent(line)) {
            canvas.drawText("  ", left, yOffset, paint);
            left += StaticLayout.getDesiredWidth("  ", paint);
            // Skips the two spaces that were just drawn.
            line2 = line.substring(2);
        }
        // For example, a view width of 300, a text width of 280 and 11 characters leave 10 gaps of
        // 2 px each.
        float d = (viewWidth - width) / (line2.length() - 1);
        for (int i = 0; i < line2.length(); i++) {

            // the first seven characters of the first line are drawn in red
            if (i<=6&&whichLine==0) {
                paint.setColor(Color.RED);
            } else {
                paint.setColor(Color.BLACK);
            }
            String s = String.valueOf(line2.charAt(i));
            // Colour does not change glyph width, so measuring after switching colour gives the
            // same advance.
            float cw = StaticLayout.getDesiredWidth(s, paint);
            canvas.drawText(s, left, yOffset, paint);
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
