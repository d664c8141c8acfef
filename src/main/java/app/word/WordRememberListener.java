/*
 * Marks a word card as remembered when tapped: the card and button switch to their remembered
 * look, the bean's flag is set, and the word and a running count are saved to preferences. When
 * the count reaches ten, the activity reached through the adapter's listener is asked to show the
 * answer.
 */
package app.word;

import android.view.View;

import com.raldator.poems.ui.R;
import com.raldator.word.bean.WordBean;
import com.raldator.word.ui.WordActivity;
import com.raldator.word.view.AnswerWordAdapterListener;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

public class WordRememberListener implements View.OnClickListener {

    public final WordAdapter adapter;
    public final WordAdapter.WordViewHolder holder;
    public final int position;

    public WordRememberListener(WordAdapter adapter, WordAdapter.WordViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        holder.cardLayout.setEnabled(false);
        holder.cardLayout.setBackgroundResource(R.drawable.bg_word_draw_2);
        holder.rememberButton.setEnabled(false);
        holder.rememberButton.setText("已经记住");
        holder.rememberButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_word_finish, 0, 0, 0);
        WordBean word = adapter.words.get(position);
        word.setRem(true);
        // Words are appended to one stored string; pickDailyWords checks it with contains to leave
        // remembered words out of the day's list, and clears it on a new day.
        PreferenceUtil.put("wordRemeber", PreferenceUtil.getString("wordRemeber", "") + word.getWord());
        PreferenceUtil.put("wordRemNum", PreferenceUtil.getInt("wordRemNum", 0) + 1);
        if (PreferenceUtil.getInt("wordRemNum", 0) == 10) {
            ((WordActivity) ((AnswerWordAdapterListener) adapter.listener).context).showAnswer();
        }
    }
}
