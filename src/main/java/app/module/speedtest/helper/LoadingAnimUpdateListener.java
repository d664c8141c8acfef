/*
 * Runs on every animator frame: it copies the animated fraction into the view's public scale field
 * and requests a redraw. It pairs with LoadingAnimListener, which moves index on at each repeat.
 */
package app.module.speedtest.helper;

import android.animation.ValueAnimator;

import com.raldator.wifi_speed_module.ui.view.WIFISpeedModuleCircularZoomLoadingAnim;

/**
 * Makes the animated value (0 to 1) the current dot's scale and redraws the view.
 */
public class LoadingAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WIFISpeedModuleCircularZoomLoadingAnim view;

    public LoadingAnimUpdateListener(WIFISpeedModuleCircularZoomLoadingAnim view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast needs an animator that produces Float values, as ValueAnimator.ofFloat does; an
        // int animator would throw ClassCastException here.
        view.scale = (float) animation.getAnimatedValue();
        // Without invalidate() the new scale would not show until something else caused the view
        // to redraw.
        view.invalidate();
    }
}
