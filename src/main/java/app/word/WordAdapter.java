/*
 * RecyclerView adapter for daily word cards: each WordBean fills a card with the word twice, up to
 * three parts of speech and a remember button. A card not yet remembered stays enabled with the
 * first background; a remembered one is disabled, uses the second background and shows a finish
 * icon. Tapping a card reaches WordRememberListener, which changes the same views and marks the
 * bean, so a later bind shows the same state.
 */
package app.word;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.poems.ui.R;
import com.raldator.word.bean.WordBean;

import java.util.List;

public class WordAdapter extends RecyclerView.Adapter {
    public List<WordBean> words;
    public WordAdapterListener listener;

    public WordAdapter(Context context, List<WordBean> words, WordAdapterListener listener) {
        this.words = words;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        WordViewHolder holder = (WordViewHolder) viewHolder;
        WordBean w = words.get(position);
        holder.wordPrimary.setText(w.getWord());
        holder.wordSecondary.setText(w.getWord());
        // Recycled holders keep their scroll offset, so the answer area is reset to the top for
        // each new word.
        holder.answerScroll.scrollTo(0, 0);

        List<WordBean.Speech> speeches = w.getSpeech();


        //卡片未点击操作
        if (!w.getRem()) {
            holder.cardLayout.setEnabled(true);
            holder.cardLayout.setBackgroundResource(R.drawable.bg_word_draw_1);
            holder.rememberButton.setText("我记住了");
            holder.rememberButton.setEnabled(true);
            holder.rememberButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            holder.cardLayout.setEnabled(false);
            holder.cardLayout.setBackgroundResource(R.drawable.bg_word_draw_2);
            holder.rememberButton.setText("已经记住");
            holder.rememberButton.setEnabled(false);
            holder.rememberButton.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_word_finish, 0, 0, 0);
        }

        // Cleared first so a word with fewer than three parts of speech does not show those of an
        // earlier word; any past the third are not shown.
        holder.speechFirst.setText("");
        holder.speechSecond.setText("");
        holder.speechThird.setText("");
        //词性设定
        if (speeches.size() > 0) {
            holder.speechFirst.setText(speeches.get(0).getS());
        }
        if (speeches.size() > 1) {
            holder.speechSecond.setText(speeches.get(1).getS());
        }
        if (speeches.size() > 2) {
            holder.speechThird.setText(speeches.get(2).getS());
        }

        // A new listener per bind captures this holder and position and replaces the one from the
        // previous binding.
        holder.cardLayout.setOnClickListener(new WordRememberListener(this, holder, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_word, viewGroup, false);
        return new WordViewHolder(inflate);
    }

    /**
     * Empty type. WordRememberListener casts the listener to AnswerWordAdapterListener to reach
     * the activity.
     */
    public interface WordAdapterListener {
    }

    public class WordViewHolder extends RecyclerView.ViewHolder {
        //答案页
        public TextView wordPrimary, wordSecondary, speechFirst, speechSecond, speechThird;

        public TextView rememberButton;
        public ConstraintLayout cardLayout;
        public NestedScrollView answerScroll;

        /**
         * Views are looked up once, and the card gets the 90% press animation here, once per
         * holder rather than on every bind.
         */
        public WordViewHolder(View itemView) {
            super(itemView);
            wordPrimary = itemView.findViewById(R.id.tv_word_1);
            wordSecondary = itemView.findViewById(R.id.tv_word_2);
            speechFirst = itemView.findViewById(R.id.tv_word_3);
            speechSecond = itemView.findViewById(R.id.tv_word_4);
            speechThird = itemView.findViewById(R.id.tv_word_5);
            rememberButton = itemView.findViewById(R.id.tv_word_rem);
            cardLayout = itemView.findViewById(R.id.cl_word_1);
            answerScroll = itemView.findViewById(R.id.sv_answer);
            //卡片的动效
            WordUtils.addTouchScale(cardLayout);
        }
    }
}
