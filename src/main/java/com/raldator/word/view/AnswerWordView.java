/*
 * Compound view that reads word.json from assets and parses its "item" value into WordBean objects
 * with Gson. The list is narrowed with WordUtils.pickDailyWords and shown in a ViewPager2 through
 * WordAdapter. In the constructor the base class inflates the layout first, then the words are
 * loaded, the adapter is built on the list, and the pager is found and attached. If the narrowed
 * list is empty, the view casts its context to WordActivity and calls showAnswer. Page selections
 * are passed on to an optional listener.
 */
package com.raldator.word.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.raldator.poems.ui.R;
import com.raldator.word.base.WordBaseConstraintLayout;
import com.raldator.word.bean.WordBean;
import com.raldator.word.ui.WordActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.word.WordAdapter;
import app.word.WordUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AnswerWordView extends WordBaseConstraintLayout {
    public List<WordBean> wordList = new ArrayList<>();
    public WordAdapter adapter;
    public ViewPager2 viewPager;
    public WordPageListener listener;

    public AnswerWordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The adapter is built with whatever object wordList holds, and loadWords replaces that
        // object, so loading has to come first.
        loadWords();
        adapter = new WordAdapter(context, wordList, new AnswerWordAdapterListener(context));
        initViewPager();
        setupViewPager();
    }

    public final void initViewPager() {
        viewPager = findViewById(R.id.vp2_driving);
    }

    public final void setupViewPager() {
        // viewPager is set only by initViewPager, which must run before this.
        viewPager.setAdapter(adapter);

        // listener
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Every page selection triggers a full notifyDataSetChanged on the adapter.
                adapter.notifyDataSetChanged();
                // The listener is null unless a caller assigns the public field.
                if (listener != null) {
                    listener.onPageChanged(position);
                }
            }
        });
    }

    public final void loadWords() {
        try {
            StringBuilder json = new StringBuilder();
            // If reading fails, json stays empty and the JSONObject constructor throws. wordList
            // then remains the empty initial list, and showAnswer() is not called.
            // 从assets文件夹中读取word.json文件
            try (InputStream inputStream = context.getAssets().open("word.json");
                 InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                 BufferedReader bufferedReader = new BufferedReader(inputStreamReader)) {
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    json.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 解析JSON数据
            JSONObject jsonObject = new JSONObject(json.toString());
            // getString returns the "item" value as text, which Gson then parses. A missing key
            // throws JSONException, which is caught below.
            String itemJsonArray = jsonObject.getString("item");
            Type listType = new TypeToken<List<WordBean>>() {
            }.getType();

            wordList = new Gson().fromJson(itemJsonArray, listType);
            // The emptiness check applies to the narrowed list, not the full parsed one.
            wordList = WordUtils.pickDailyWords(wordList);
            if (wordList.size() == 0) {
                ((WordActivity) context).showAnswer();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflated by the base constructor, so vp2_driving exists before initViewPager runs.
     */
    @Override
    public int getLayout() {
        return R.layout.view_answer_word;
    }


    /**
     * Gets the position of each newly selected page.
     */
    public interface WordPageListener {
        void onPageChanged(int position);
    }

}
