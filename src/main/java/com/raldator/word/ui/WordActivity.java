/*
 * Screen hosting the word pager. initBaseView binds views, checks the "security" extra with
 * SecurityVerify, shows the translation layer only on the first visit, and wires the back and
 * finish controls. securityPassed decides whether leaving shows the exit dialog or just finishes.
 * showAnswer reveals the review layout, hides the pager and back button, and clears that flag.
 * startActivity is the entry point that attaches the extra read here.
 */
package com.raldator.word.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.raldator.poems.ui.R;
import com.raldator.security.SecurityVerify;
import com.raldator.word.view.AnswerWordView;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import app.word.WordUtils;

public class WordActivity extends BFYBaseActivity {
    // 界面
    public TextView remWordText;
    public AnswerWordView answerView;
    public ConstraintLayout remWordLayout;
    public ImageView backButton;
    public ConstraintLayout bottomLayout;
    public ConstraintLayout translationLayout;
    //底部文字展示验证错误时的文字提示
    public TextView securityText;
    // 变量
    /**
     * 返回时是否需要弹窗，验证失效的情况下返回直接finish，否则是复习界面正常验证后的返回，需要弹窗
     */
    public boolean securityPassed = true;
    /**
     * 记录之前是否展示过答案
     */
    public boolean answerShown;


    @Override
    public int getBaseLayout() {
        return R.layout.activity_word;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        securityText = this.findViewById(R.id.tvSecurity);
        backButton = this.findViewById(R.id.iv_back);
        remWordLayout = this.findViewById(R.id.cl_rem_word_1);
        answerView = this.findViewById(R.id.answerWordView);
        remWordText = this.findViewById(R.id.tv_rem_word_2);
        bottomLayout = this.findViewById(R.id.cl_bottom);
        translationLayout = this.findViewById(R.id.cl_word_tran);
        // When the extra fails the check, the error text is shown and back finishes without the
        // dialog.
        if (!SecurityVerify.securityPackageName(getPackageName(), getIntent().getStringExtra("security"))) {
            securityText.setVisibility(View.VISIBLE);
            securityPassed = false;
        }
        WordUtils.fitViewToBottomInset(this, findViewById(R.id.iv_screen));
        // With swipe-back off, leaving goes through the back button or onBackPressed, which apply
        // the dialog rule.
        getSwipeBackLayout().setEnableGesture(false);
        setBarForWhite();
        Log.e("hidhiuwdhs", "11111111111111");
        // Defaults to true, so the first read after install is true; storing false makes every
        // later visit hide the translation layer.
        boolean isFirstIn = PreferenceUtil.getBoolean("wordfirstInto", true);
        if (isFirstIn) {
            Log.e("hidhiuwdhs", "22222222");
            PreferenceUtil.put("wordfirstInto", false);
        }
        // On the first visit the translation layer stays visible until it is tapped.
        if (!isFirstIn) {
            translationLayout.setVisibility(View.GONE);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that WordUtils.isRapidClick reports as rapid return early, so repeated taps
                // do not stack dialogs.
                if (WordUtils.isRapidClick()) {
                    return;
                }
                WordUtils.showExitDialog(WordActivity.this);
            }
        });
        // 如果之前展示過復習頁面
        if (answerShown) {
            // showAnswer records answerShown before its null check. A call made before these views
            // were looked up, such as from AnswerWordView during inflation, is therefore replayed
            // here once they are bound.
            showAnswer();
        }

        WordUtils.addTouchScale(remWordText);
        remWordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This control closes the screen directly, without the exit dialog.
                finish();
            }
        });

        translationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                translationLayout.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onPrepareCreate() {
    }

    public static void startActivity(Context context, String password) {
        Intent intent = new Intent(context, WordActivity.class);
        // Stored under the same key that initBaseView passes to SecurityVerify.
        intent.putExtra("security", password);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // True only while the check passed and no review content has been shown.
        if (securityPassed) {
            WordUtils.showExitDialog(this);
        } else {
            finish();
        }
    }

    /**
     * 展示復習內容
     */
    public void showAnswer() {
        this.answerShown = true;
        // Any of these can be null when called before initBaseView looked them up; the flag above
        // is still kept.
        if (remWordLayout == null || answerView == null || backButton == null) {
            return;
        }
        remWordLayout.setVisibility(View.VISIBLE);
        //展示复习内容之后，后退时无需再弹出弹窗
        this.securityPassed = false;
        // Hides the word pager, so the review layout takes its place.
        answerView.setVisibility(View.GONE);
        backButton.setVisibility(View.INVISIBLE);
    }
}
