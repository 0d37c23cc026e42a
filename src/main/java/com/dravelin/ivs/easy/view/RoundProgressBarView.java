/*
 * Draws a ring arc that starts at twelve o'clock and sweeps progress/maxProgress of a full turn.
 * Each setter stores its value and invalidates the view, and onDraw recomputes the arc.
 */
package com.dravelin.ivs.easy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top as the progress grows to its maximum.
 */
public class RoundProgressBarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private int maxProgress = 100;

    public RoundProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke width keeps the stroke inside the view bounds; for the 8 px
        // stroke that is 4 px on each side.
        float inset = paint.getStrokeWidth() / 2;
        // For example, progress 25 of 100 sweeps 90 degrees. A maximum of zero or less draws no
        // arc, so there is no division by zero.
        float sweep = maxProgress > 0 ? 360f * progress / maxProgress : 0;
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, sweep, false, paint);
    }
}
