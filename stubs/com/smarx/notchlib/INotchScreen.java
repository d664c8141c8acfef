package com.smarx.notchlib;

import android.graphics.Rect;

import java.util.List;

/**
 * Stand-in for the notch helper library (outside code): the callback and the screen's cutout
 * information that it is handed.
 */
public interface INotchScreen {
    interface NotchScreenCallback {
        void onResult(NotchScreenInfo info);
    }

    /**
     * Whether the screen has a cutout, and the cutout rectangles.
     */
    class NotchScreenInfo {
        public boolean hasNotch;
        public List<Rect> notchRects;
    }
}
