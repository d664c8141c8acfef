/*
 * Drives the surname screens under Robolectric. The first test checks that every row is laid out,
 * which rows show the bottom divider, and the shrink on press-down. The second checks the 500 ms
 * tap guard, the extras as the details screen shows them, and that back finishes that screen.
 */
package com.raldator.cn_surnames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.surname.SurnameUtils;

@RunWith(RobolectricTestRunner.class)
public class CnSurnamesActivityTest {

    CnSurnamesActivity open() {
        // setup() runs create, start, postCreate, resume and visible, so the rows already exist
        // when this returns; the child-count check depends on that.
        return Robolectric.buildActivity(CnSurnamesActivity.class).setup().get();
    }

    String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsEverySurnameWithTheDividerUnderTheLast() {
        CnSurnamesActivity activity = open();
        int count = SurnameUtils.loadSurnameModel(activity).getCn_surnames().size();
        // The bundled data holds eight surnames, so a different asset fails here first.
        assertEquals(8, count);
        // RecyclerView creates children only for rows on screen, so all eight must fit on the test
        // screen.
        assertEquals(count, activity.surnameList.getChildCount());
        View first = activity.surnameList.getChildAt(0);
        assertEquals("王", text(first, R.id.tv_content_surname));
        assertEquals(View.GONE, first.findViewById(R.id.v_bottom_cn_surnames).getVisibility());
        assertEquals(View.VISIBLE, activity.surnameList.getChildAt(count - 1).findViewById(R.id.v_bottom_cn_surnames).getVisibility());

        long now = SystemClock.uptimeMillis();
        // A lone ACTION_DOWN with no UP leaves the row pressed; after 60 ms of looper time its
        // scale has reached 0.97, checked within 0.001.
        first.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(60));
        assertEquals(0.97F, first.getScaleX(), 0.001F);
    }

    @Test
    public void tapOpensTheDetailsAndASecondTapWithin500msIsDropped() {
        CnSurnamesActivity activity = open();
        // Resetting the shared click time lets the first tap count, whatever earlier tests left in
        // it.
        SurnameUtils.lastClickTime = 0;
        activity.surnameList.getChildAt(1).performClick();
        // This second tap comes at the same instant, inside the 500 ms window, so it starts
        // nothing.
        activity.surnameList.getChildAt(2).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // getNextStartedActivity removes the intent it returns, so this null proves that only one
        // intent was sent.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The captured intent carries the extras of row 1 into a new details screen.
        CnSurnameDetailsActivity details = Robolectric.buildActivity(CnSurnameDetailsActivity.class, intent).setup().get();
        View content = details.findViewById(android.R.id.content);
        assertEquals("李", text(content, R.id.tv_details_surname));
        assertEquals("lǐ", text(content, R.id.tv_details_pronunciation));
        assertEquals("唐朝皇族的姓氏，相传出自嬴姓，老子名李耳。", text(content, R.id.tv_details_details));
        // performClick skips the touch listener and calls the click listener, which calls
        // finish().
        details.backButton.performClick();
        assertTrue(details.isFinishing());
    }
}
