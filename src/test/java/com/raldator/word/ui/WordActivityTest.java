/*
 * Exercises WordActivity as it is launched through its static startActivity, and it still opens
 * the word list while the security check refuses. Within one test, stored preferences carry over
 * between open() calls, and Robolectric resets them between tests. The tests rely on this for the
 * day's date, the remembered words stored as one joined string, the remembered count, the entry
 * count and whether the guide was seen.
 */
package com.raldator.word.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldator.poems.ui.R;
import com.raldator.word.bean.WordBean;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import app.word.WordUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WordActivityTest {

    /** Starts the screen the way the app does, behind the (always refusing) security check. */
    WordActivity open() {
        // create() is enough for a plain activity to act as the caller.
        Activity caller = Robolectric.buildActivity(Activity.class).create().get();
        WordActivity.startActivity(caller, "any password");
        // Under Robolectric the start is only recorded, so the screen is built here from the
        // recorded intent.
        return Robolectric.buildActivity(WordActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    View card(WordActivity activity, int position) {
        // With smooth scrolling off, the pager jumps straight to the page, and idle() lets the
        // page be laid out.
        activity.answerView.viewPager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager2 holds its pages in a RecyclerView, which is its child 0.
        RecyclerView pages = (RecyclerView) activity.answerView.viewPager.getChildAt(0);
        // A page that was not laid out gives a null holder, and the next step then throws
        // NullPointerException.
        return pages.findViewHolderForAdapterPosition(position).itemView;
    }

    String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void opensOnTodaysTenWords() {
        WordActivity activity = open();
        // Today's batch is ten words, starting at abandon.
        assertEquals(10, activity.answerView.adapter.getItemCount());
        View first = card(activity, 0);
        assertEquals("abandon", text(first, R.id.tv_word_1));
        assertEquals("v. 放弃；抛弃", text(first, R.id.tv_word_3));
        assertEquals(20, activity.findViewById(R.id.iv_screen).getLayoutParams().height);
        // The screen turns the swipe-back gesture off.
        assertFalse(activity.getSwipeBackLayout().enableGesture);
        assertEquals(Color.WHITE, activity.getWindow().getStatusBarColor());
        // A non-zero masked value means FLAG_KEEP_SCREEN_ON is set on the window.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // The refused check shows its warning, and back closes the screen without the dialog.
        assertEquals(View.VISIBLE, activity.securityText.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void translationGuideShowsOnFirstEntryOnly() {
        WordActivity activity = open();
        assertEquals(View.VISIBLE, activity.translationLayout.getVisibility());
        activity.translationLayout.performClick();
        assertEquals(View.GONE, activity.translationLayout.getVisibility());
        // A second open in the same test finds the guide hidden, so dismissing it is stored.
        assertEquals(View.GONE, open().translationLayout.getVisibility());
    }

    @Test
    public void rememberingTheTenthWordShowsTheReview() {
        View first = card(open(), 0);
        // The tap disables the card and relabels it, appends the word to wordRemeber and sets
        // wordRemNum to 1.
        first.performClick();
        assertFalse(first.isEnabled());
        assertEquals("已经记住", text(first, R.id.tv_word_rem));
        assertEquals("abandon", PreferenceUtil.getString("wordRemeber", ""));
        assertEquals(1, PreferenceUtil.getInt("wordRemNum", 0));

        // Reopened the same day, the remembered word is skipped.
        WordActivity activity = open();
        // Nine words are left once abandon is skipped.
        assertEquals(9, activity.answerView.adapter.getItemCount());
        // Remembering the remaining nine brings the total to ten, which switches the screen to the
        // review.
        for (int i = 0; i < 9; i++) {
            card(activity, i).performClick();
        }
        assertEquals(View.VISIBLE, activity.remWordLayout.getVisibility());
        assertEquals(View.GONE, activity.answerView.getVisibility());
        assertEquals(View.INVISIBLE, activity.backButton.getVisibility());
        // The review's text closes the screen.
        activity.remWordText.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void allRememberedOpensOnTheReview() {
        StringBuilder remembered = new StringBuilder();
        // The ten words are joined with no separator, in the same form as the single word the
        // screen stored in the earlier test.
        for (WordBean word : open().answerView.adapter.words) {
            remembered.append(word.getWord());
        }
        PreferenceUtil.put("wordRemeber", remembered.toString());
        // With every word already remembered, the screen opens straight on the review.
        WordActivity activity = open();
        assertEquals(View.VISIBLE, activity.remWordLayout.getVisibility());
        assertEquals(View.GONE, activity.answerView.getVisibility());
    }

    @Test
    public void aNewDayTakesTheNextTenAndTwelveDaysMakeACycle() {
        // PreferenceUtil.put needs init, and this open runs it through BFYBaseActivity.onCreate.
        open();
        // A stored date different from today makes the next open count as a new day.
        PreferenceUtil.put("wordNowDayDate", "2000-01-01");
        PreferenceUtil.put("wordRemeber", "abandon");
        PreferenceUtil.put("wordRemNum", 1);
        WordActivity activity = open();
        assertEquals(10, activity.answerView.adapter.getItemCount());
        // The new day starts at affect, so the batch has moved on from abandon.
        assertEquals("affect", activity.answerView.adapter.words.get(0).getWord());
        // The new day clears the remembered string and resets the count to 0.
        assertEquals("", PreferenceUtil.getString("wordRemeber", "x"));
        assertEquals(0, PreferenceUtil.getInt("wordRemNum", -1));

        PreferenceUtil.put("wordNowDayDate", "2000-01-02");
        // With the entry count at 11, the next new day brings the list back to its first word.
        PreferenceUtil.put("wordUserIntoTimes", 11);
        assertEquals("abandon", open().answerView.adapter.words.get(0).getWord());
    }

    @Test
    public void backIconOpensTheExitDialog() {
        WordActivity activity = open();
        activity.backButton.performClick();
        activity.findViewById(R.id.tv_cancle).performClick();
        // Two seconds of looper time let the fade-out end and remove the layer, after which the
        // cancel view can no longer be found.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(activity.findViewById(R.id.tv_cancle));
        assertFalse(activity.isFinishing());

        // A tap beside the dialog, on its layer, dismisses it too. Each later tap on the back icon
        // is taken as more than 500 ms after the one before.
        WordUtils.lastClickTime = 0;
        activity.backButton.performClick();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The last child of content is the layer just added, so clicking it acts as a tap beside
        // the dialog.
        content.getChildAt(content.getChildCount() - 1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(activity.findViewById(R.id.tv_sure));

        WordUtils.lastClickTime = 0;
        activity.backButton.performClick();
        assertNotNull(activity.findViewById(R.id.tv_sure));
        // The confirm view closes the screen.
        activity.findViewById(R.id.tv_sure).performClick();
        assertTrue(activity.isFinishing());
    }
}
