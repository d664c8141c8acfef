package g.i.a;

import android.app.Activity;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.util.ArrayList;

/**
 * Stand-in for the notch helper library (outside code), read from the window's DisplayCutout.
 */
public class b {
    public static final b c = new b();

    public static b b() {
        return c;
    }

    /**
     * Lets the window use the cutout area.
     */
    public void a(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Hands the callback the window's cutout once the window is attached.
     */
    public void a(Activity activity, a callback) {
        View decorView = activity.getWindow().getDecorView();
        decorView.post(() -> {
            WindowInsets insets = decorView.getRootWindowInsets();
            DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
            a.b info = new a.b();
            info.a = cutout != null;
            info.b = cutout == null ? new ArrayList<>() : cutout.getBoundingRects();
            callback.a(info);
        });
    }
}
