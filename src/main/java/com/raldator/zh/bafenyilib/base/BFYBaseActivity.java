/*
 * Sets the creation order for every screen, so a subclass supplies only a layout id and the set-up
 * hooks. initBaseView runs after setContentView and can look up views, while onPrepareCreate runs
 * before any view exists. It also owns a SwipeBackLayout, whose gesture subclasses may turn off,
 * and offers a white status-bar helper.
 */
package com.raldator.zh.bafenyilib.base;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

/**
 * Base screen: onPrepareCreate(), then the content view from getBaseLayout(), then
 * initBaseView() and initAnylayerShow().
 */
public abstract class BFYBaseActivity extends Activity {
    /**
     * Made per activity with the gesture on; getSwipeBackLayout returns this same instance.
     */
    public SwipeBackLayout swipeBackLayout = new SwipeBackLayout();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views read preferences while they inflate.
        PreferenceUtil.init(this);
        // It runs before setContentView, which makes it the place for window features that must be
        // requested before the content is set.
        onPrepareCreate();
        setContentView(getBaseLayout());
        initBaseView(savedInstanceState);
        initAnylayerShow();
    }

    @LayoutRes
    public abstract int getBaseLayout();

    public abstract void initBaseView(Bundle savedInstanceState);

    public abstract void initAnylayerShow();

    public abstract void onPrepareCreate();

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /**
     * White status bar with dark icons.
     */
    public void setBarForWhite() {
        getWindow().setStatusBarColor(Color.WHITE);
        // setSystemUiVisibility replaces the whole flag set, so any fullscreen or layout flags set
        // earlier this way are cleared. The light-status-bar flag takes effect only from API 23.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
