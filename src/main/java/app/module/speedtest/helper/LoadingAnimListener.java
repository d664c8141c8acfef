/*
 * Bumps the public index field of the loading view at every repeat of its animator, while
 * LoadingAnimUpdateListener writes scale on every frame of the same cycle.
 */
package app.module.speedtest.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.raldator.wifi_speed_module.ui.view.WIFISpeedModuleCircularZoomLoadingAnim;

/**
 * Moves the zoom on to the next dot each time the animation repeats.
 */
public class LoadingAnimListener extends AnimatorListenerAdapter {
    public final WIFISpeedModuleCircularZoomLoadingAnim view;

    public LoadingAnimListener(WIFISpeedModuleCircularZoomLoadingAnim view) {
        this.view = view;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Nothing wraps index here, so it grows by one for each repeat as long as the animator
        // keeps running.
        view.index++;
    }
}
