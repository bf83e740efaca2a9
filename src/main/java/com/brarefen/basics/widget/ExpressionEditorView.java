/*
 * Draws the maker's canvas from two pieces of state: an optional bitmap and an ordered list of
 * coloured texts. Every setter changes that state and calls invalidate, so onDraw repaints the
 * whole view from it; nothing is cached between draws. Texts are only ever appended, and each
 * stays marked until reset() clears every mark.
 */
package com.brarefen.basics.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The maker's canvas: its background, a picture fitted in the middle, and the added texts in
 * their colours, one below the other. A text just added is marked as selected until reset().
 */
public class ExpressionEditorView extends View {

    private static class Text {
        final String text;
        final int color;
        /**
         * This is the only mutable part; the string and colour are fixed once the text is added.
         */
        boolean selected = true;

        Text(String text, int color) {
            this.text = text;
            this.color = color;
        }
    }

    private final List<Text> texts = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;

    public ExpressionEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Sizes scale with screen density: at density 2 the text is 56 px.
        textPaint.setTextSize(28 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeWidth(2 * density);
        markPaint.setColor(0xFF00BCD4);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void clearBitmap() {
        bitmap = null;
        invalidate();
    }

    public void addText(String text, int color) {
        texts.add(new Text(text, color));
        invalidate();
    }

    /**
     * Drops the selection marks.
     */
    public void reset() {
        for (Text text : texts) {
            text.selected = false;
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            // Fits the bitmap into 60% of the view while keeping its aspect ratio. In a 1000×800
            // view, a 500×200 bitmap scales by min(1.2, 2.4) = 1.2 to 600×240, drawn from (200,
            // 280) to (800, 520).
            float scale = Math.min(getWidth() * 0.6f / bitmap.getWidth(), getHeight() * 0.6f / bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            canvas.drawBitmap(bitmap, null, new RectF((getWidth() - w) / 2, (getHeight() - h) / 2,
                    (getWidth() + w) / 2, (getHeight() + h) / 2), null);
        }
        float line = textPaint.getTextSize() * 1.4f;
        // The first baseline sits one line below the middle, so the texts start under the
        // picture's centre; with 56 px text, each line is 78.4 px.
        float y = getHeight() / 2f + line;
        for (Text text : texts) {
            textPaint.setColor(text.color);
            canvas.drawText(text.text, getWidth() / 2f, y, textPaint);
            if (text.selected) {
                float half = textPaint.measureText(text.text) / 2 + 8;
                // The frame extends 8 px past the text on each side, and runs from one text height
                // above the baseline to 0.3 of a text height below it.
                canvas.drawRect(getWidth() / 2f - half, y - textPaint.getTextSize(), getWidth() / 2f + half,
                        y + textPaint.getTextSize() * 0.3f, markPaint);
            }
            y += line;
        }
    }
}
