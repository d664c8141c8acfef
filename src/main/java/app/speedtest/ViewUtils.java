/*
 * Helpers for Android views: addTouchScale gives a view a quick press-to-shrink animation, and
 * fitViewToBottomInset sizes a view from the device's notch information, or 20 dp without a notch.
 */
package app.speedtest;

import android.app.Activity;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.smarx.notchlib.INotchScreen;
import com.smarx.notchlib.NotchScreenManager;

public class ViewUtils {
    /**
     * Shrinks to 92% on press and restores on release or cancel, each over 50 ms; returning false
     * leaves the event unconsumed, so the view's click listener still fires.
     */
    public static void addTouchScale(View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate()
                                .scaleX(0.92F).scaleY(0.92F)
                                .setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.animate()
                                .scaleX(1F).scaleY(1F)
                                .setDuration(50).start();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * The activity is first set to draw into the notch area, then the notch info is queried and
     * passed to applyBottomInset, which sets the view's height.
     */
    public static void fitViewToBottomInset(Activity activity, View view) {
        NotchScreenManager.getInstance().setDisplayInNotch(activity);
        NotchScreenManager.getInstance().getNotchInfo(activity, info -> applyBottomInset(view, info));
    }

    /**
     * Height is the bottom of the first entry in info.notchRects when info.hasNotch is set and the
     * list is non-empty. Otherwise it is 20 dp rounded, e.g. 20 × 2.75 + 0.5 = 55.5, which gives
     * 55 px.
     */
    public static void applyBottomInset(View view, INotchScreen.NotchScreenInfo info) {
        // The view must already have layout params, as it does once inflated into a parent; the
        // same object is changed and set back so the new height is laid out.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (info.hasNotch && info.notchRects.size() > 0) {
            layoutParams.height = info.notchRects.get(0).bottom; //设置当前控件布局的高度
        } else {
            layoutParams.height = (int) (20 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        }
        view.setLayoutParams(layoutParams); //将设置好的布局参数应用到控件中
    }

    public static long lastClickTime;
}
