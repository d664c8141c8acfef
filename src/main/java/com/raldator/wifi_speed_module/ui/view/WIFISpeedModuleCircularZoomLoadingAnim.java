/*
 * Draws a row of `count` filled circles spread evenly across the view, with the one at `index %
 * count` drawn at `radius * scale` to give a pulsing loading effect. onMeasure caches the measured
 * size, and onDraw uses it to split the width into equal slots. startLoading replaces any earlier
 * animator with an endlessly restarting 300 ms linear animator from 0 to 1. It registers
 * LoadingAnimUpdateListener and LoadingAnimListener with this view as their argument. onDraw reads
 * only the public `scale` and `index` fields, so whatever writes them decides which circle is
 * resized and by how much. stopLoading sets both fields back to 0.
 */
package com.raldator.wifi_speed_module.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.raldator.wifi_speed_module.ui.R;

import app.module.speedtest.helper.LoadingAnimListener;
import app.module.speedtest.helper.LoadingAnimUpdateListener;

/**
 * 自定义控件-圆形缩放loading
 */
public class WIFISpeedModuleCircularZoomLoadingAnim extends View {
    public float viewWidth = 0;
    public float viewHeight = 0;
    /**
     * Base radius in canvas pixels, used as is for every circle except the selected one.
     */
    public float radius = 8;
    public int count = 3;
    public float scale = 1;
    public int index = 0;
    /**
     * One color per slot, read as colors[i] for i below count, so the array needs at least count
     * entries; getContext() is usable here because field initializers run after the View super
     * constructor.
     */
    public int[] colors = new int[]{ContextCompat.getColor(getContext(), R.color.color_06A4FF_100),
            ContextCompat.getColor(getContext(), R.color.color_06A4FF_60),
            ContextCompat.getColor(getContext(), R.color.color_06A4FF_30)};
    public ValueAnimator animator = null;
    public Paint paint;
    public Context context;


    public WIFISpeedModuleCircularZoomLoadingAnim(Context context) {
        this(context, null);
        this.context = context;
    }

    public WIFISpeedModuleCircularZoomLoadingAnim(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public WIFISpeedModuleCircularZoomLoadingAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // initPaint reads the context field, so it has to run after the assignment just above.
        initPaint();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // This color only applies until the first draw, because onDraw sets colors[i] before each
        // circle.
        paint.setColor(context.getResources().getColor(R.color.color_green));
    }

    public void startLoading() {
        // Ending the previous animator first leaves at most one animator held in the field while
        // loading runs.
        stopLoading();
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(300);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.addUpdateListener(new LoadingAnimUpdateListener(this));
        animator.addListener(new LoadingAnimListener(this));
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    public void stopLoading() {
        if (animator != null) {
            clearAnimation();
            // With scale 0 and index 0, the first circle is drawn with zero radius until something
            // changes these fields again.
            scale = 0;
            index = 0;
            // The repeat count is cleared before cancel and end so the infinite animator does not
            // restart.
            animator.setRepeatCount(0);
            animator.cancel();
            animator.end();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Example: width 300 and count 3 give a slot of 100, so the circle centers are 50, 150 and
        // 250, all at half the height.
        float slotWidth = viewWidth / count;
        for (int i = 0; i < count; i++) {
            paint.setColor(colors[i]);
            // The modulo keeps any index in range; index 4 with count 3 selects circle 1.
            if (i == index % count) {
                float cx = i * slotWidth + (slotWidth / 2);
                float cy = viewHeight / 2;
                canvas.drawCircle(cx, cy, radius * scale, paint);
            } else {
                float cx = i * slotWidth + (slotWidth / 2);
                float cy = viewHeight / 2;
                canvas.drawCircle(cx, cy, radius, paint);
            }
        }
    }
}
