package g.i.a;

import android.graphics.Rect;

import java.util.List;

/**
 * Stand-in for the notch helper library (outside code): the callback that is handed the screen's
 * cutout information.
 */
public interface a {
    void a(b info);

    /**
     * a: whether the screen has a cutout; b: the cutout rectangles.
     */
    class b {
        public boolean a;
        public List<Rect> b;
    }
}
