/*
 * Resolves the activity class from the system property and builds it with Robolectric's full
 * setup: create, start, resume and visible. It then advances the paused main looper by one second,
 * so posted and delayed work runs. Finally it walks the decor view tree depth-first and prints
 * each visible, non-empty TextView.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a test: starts the activity named by -Dscreen under Robolectric (with -Dsecurity as the
 * "security" extra), lets it settle and prints the texts that it shows. The README says how.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        // Without -Dscreen, getProperty returns null and Class.forName throws
        // NullPointerException. A class that is not an Activity fails in asSubclass with
        // ClassCastException.
        Class<? extends Activity> screen = Class.forName(System.getProperty("screen")).asSubclass(Activity.class);
        // Without -Dsecurity the extra is put as null.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("security", System.getProperty("security"));
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        // The paused looper runs only the tasks that fall due within this virtual second; anything
        // later is never printed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("== " + screen.getSimpleName() + " shows:");
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        // A hidden or gone view cuts off its whole subtree, even children that are themselves
        // marked visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews too, so their text is printed as well.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
