package me.imid.swipebacklayout.lib;

/**
 * Stand-in for the swipe-back library's layout, which no registry here serves: it only keeps
 * whether the swipe-back gesture is on.
 */
public class SwipeBackLayout {
    public boolean enableGesture = true;

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }
}
