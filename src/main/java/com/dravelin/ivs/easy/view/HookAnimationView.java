/*
 * Draws a tick that grows along its length. startTickAnim animates fraction from 0 to 1 over 500
 * ms and invalidates the view on each update. onDraw rebuilds the three-point tick from the
 * current size and draws only the first fraction of its length, so nothing shows before the first
 * start.
 */
package com.dravelin.ivs.easy.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a tick stroke by stroke when an action passes.
 */
public class HookAnimationView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float fraction;

    public HookAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(Color.rgb(0x43, 0xA0, 0x47));
    }

    /** Draws the tick from nothing to whole over half a second. */
    public void startTickAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500);
        animator.addUpdateListener(animation -> {
            fraction = (Float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        float h = getHeight();
        Path tick = new Path();
        tick.moveTo(w * 0.2f, h * 0.5f);
        tick.lineTo(w * 0.45f, h * 0.75f);
        tick.lineTo(w * 0.8f, h * 0.3f);
        PathMeasure measure = new PathMeasure(tick, false);
        Path drawn = new Path();
        // The drawn length is the total length times fraction. At 0.5, for example, the first half
        // of the path is drawn, which ends partway along the longer second stroke.
        measure.getSegment(0, measure.getLength() * fraction, drawn, true);
        canvas.drawPath(drawn, paint);
    }
}
