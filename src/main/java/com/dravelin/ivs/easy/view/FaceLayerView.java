package com.dravelin.ivs.easy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Covers the screen in a background colour with a round hole where the face goes, and can outline
 * a hint square around it.
 */
public class FaceLayerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF hollowRect;
    private RectF hintRect;
    private int bgColor = Color.WHITE;

    public FaceLayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The face hole, a circle inscribed in rect. */
    public void drawHollowRect(RectF rect) {
        hollowRect = rect;
        invalidate();
    }

    /** Outlines rect as a hint of where to place the face. */
    public void drawHintRect(RectF rect) {
        hintRect = rect;
        invalidate();
    }

    /** The colour around the hole, e.g. the flash colour of light liveness. */
    public void updateBgColor(int color) {
        bgColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (hollowRect != null) {
            path.addOval(hollowRect, Path.Direction.CCW);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(bgColor);
        canvas.drawPath(path, paint);
        if (hintRect != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);
            paint.setColor(Color.GRAY);
            canvas.drawRect(hintRect, paint);
        }
    }
}
