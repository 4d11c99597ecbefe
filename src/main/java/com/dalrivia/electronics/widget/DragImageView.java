/*
 * Draws a slider check. The background bitmap is scaled to the view's width, the piece is drawn
 * over it at a place set by offset, and a track with a square thumb trackHeight tall sits below.
 * The view's height is the scaled image height plus trackHeight. Touches on the track row move
 * offset between 0 and 1, and ACTION_UP reports it to the listener. reset, restore and clear
 * change what is drawn and whether touches are taken.
 */
package com.dalrivia.electronics.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滑块验证: the background image with the piece over it, and a slider track below. Dragging the
 * slider moves the piece along the image; on release the listener gets the fraction dragged and
 * the piece's left edge in background-image pixels.
 */
public class DragImageView extends View {

    public interface DragListenner {
        void onDrag(float fraction, int position);
    }

    private Bitmap background, piece, full;
    /** piece top, as a fraction of the background height */
    private float pieceY;
    /** slider position, 0 to 1 */
    private float offset;
    private boolean restored, dragging;
    /**
     * The finger's x and the offset at ACTION_DOWN. Moves are measured from these, so the thumb
     * keeps its distance from the finger and does not jump to it.
     */
    private float downX, downOffset;
    private DragListenner listener;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private final float trackHeight;

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The track row is 44 dp tall, and the thumb is as wide as it is tall.
        trackHeight = 44 * getResources().getDisplayMetrics().density;
    }

    public void setDragListenner(DragListenner listener) {
        this.listener = listener;
    }

    /**
     * @param background the image with the gap
     * @param piece      the piece that fills the gap
     * @param full       the whole image, shown by restore()
     * @param pieceY     piece top as a fraction of the background height
     */
    public void setImages(Bitmap background, Bitmap piece, Bitmap full, float pieceY) {
        this.background = background;
        this.piece = piece;
        this.full = full;
        this.pieceY = pieceY;
        reset();
        // Layout runs again because the measured height depends on the background's aspect ratio.
        requestLayout();
    }

    /**
     * Puts the piece and slider back at the start.
     */
    public void reset() {
        offset = 0;
        restored = false;
        invalidate();
    }

    /**
     * Shows the whole image, as after a passed check.
     */
    public void restore() {
        restored = true;
        invalidate();
    }

    public void clear() {
        background = piece = full = null;
        reset();
    }

    private float imageHeight() {
        // Same formula as onMeasure, but taken from the laid-out width. For example, a 300 by 150
        // bitmap in a 600 px wide view gives 300 px.
        return background == null ? 0 : getWidth() * background.getHeight() / (float) background.getWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        float imageH = background == null ? 0 : w * background.getHeight() / (float) background.getWidth();
        setMeasuredDimension(w, (int) (imageH + trackHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float imageH = imageHeight();
        if (background != null) {
            rect.set(0, 0, getWidth(), imageH);
            if (restored && full != null) {
                canvas.drawBitmap(full, null, rect, paint);
            } else {
                canvas.drawBitmap(background, null, rect, paint);
                if (piece != null) {
                    float scale = getWidth() / (float) background.getWidth();
                    // The left edge goes from 0 at offset 0 to the point where the piece's right
                    // edge meets the image's right edge at offset 1. It is worked out in bitmap
                    // pixels and then scaled. For example, a 300 px background, a 60 px piece and
                    // offset 0.5 give 120 bitmap pixels, which is 240 px on a 600 px view.
                    float left = offset * (background.getWidth() - piece.getWidth()) * scale;
                    float top = pieceY * imageH;
                    rect.set(left, top, left + piece.getWidth() * scale, top + piece.getHeight() * scale);
                    canvas.drawBitmap(piece, null, rect, paint);
                }
            }
        }
        // track and thumb
        float thumb = trackHeight;
        paint.setColor(Color.parseColor("#e8e8e8"));
        rect.set(0, imageH + trackHeight / 4, getWidth(), imageH + trackHeight * 3 / 4);
        canvas.drawRoundRect(rect, trackHeight / 4, trackHeight / 4, paint);
        paint.setColor(dragging ? Color.parseColor("#1e90ff") : Color.parseColor("#5aa9ff"));
        // The thumb travels the view width less its own width, so at offset 1 it ends flush with
        // the right edge.
        float x = offset * (getWidth() - thumb);
        rect.set(x, imageH, x + thumb, imageH + trackHeight);
        canvas.drawRoundRect(rect, 6, 6, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to other views while there is nothing to drag or
        // while the check is shown as passed.
        if (background == null || piece == null || restored) return false;
        float width = getWidth() - trackHeight;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // only a touch on the slider row starts a drag
                if (event.getY() < imageHeight()) return false;
                dragging = true;
                downX = event.getX();
                downOffset = offset;
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement is divided by the thumb's travel, the same width onDraw uses, so the
                // thumb follows the finger one to one. The result is clamped to the range 0 to 1.
                offset = Math.max(0, Math.min(1, downOffset + (event.getX() - downX) / width));
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:
                dragging = false;
                // The position uses the onDraw formula but in unscaled bitmap pixels, rounded.
                // With the numbers above it is 120.
                if (listener != null)
                    listener.onDrag(offset, Math.round(offset * (background.getWidth() - piece.getWidth())));
                break;
        }
        invalidate();
        return true;
    }
}
