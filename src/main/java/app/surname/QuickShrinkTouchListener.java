/*
 * Touch listener for a brief press effect: on press the view scales to 97% and springs back after
 * 100 ms even if the finger is still down, and again on release; it returns false so the view's
 * click handling still runs.
 */
package app.surname;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class QuickShrinkTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(final View target, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                target.animate()
                        .scaleX(0.97F).scaleY(0.97F)
                        .setDuration(50).start();
                // The no-argument Handler posts to the looper of the thread delivering touch
                // events, the main thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (target != null) {
                            target.animate()
                                    .scaleX(1F).scaleY(1F)
                                    .setDuration(50).start();
                        }
                    }
                }, 100);
                break;
            case MotionEvent.ACTION_UP:
                target.animate()
                        .scaleX(1F).scaleY(1F)
                        .setDuration(50).start();
                break;
            default:
                break;
        }
        return false;
    }
}
