/*
 * Same press effect with a deeper shrink to 92% and a 500 ms automatic restore; release restores
 * at once, and since cancel is not handled, the delayed restore is what undoes a cancelled press.
 */
package app.surname;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

public final class ShrinkTouchListener implements View.OnTouchListener {
    @Override
    public boolean onTouch(final View target, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                target.animate()
                        .scaleX(0.92F).scaleY(0.92F)
                        .setDuration(50).start();
                // Restores even when no release arrives, e.g. when a scrolling parent takes over
                // the gesture.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if (target != null) {
                            target.animate()
                                    .scaleX(1F).scaleY(1F)
                                    .setDuration(50).start();
                        }
                    }
                }, 500);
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
