/*
 * Helpers for the word screens: a 500 ms click debounce, notch-based sizing of a bottom view,
 * daily selection of ten words, a press-to-shrink effect and an exit dialog. pickDailyWords shares
 * preference keys with WordRememberListener; the first call on a new day clears the remembered
 * words and count and advances the day counter that picks the group.
 */
package app.word;

import android.app.Activity;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldator.poems.ui.R;
import com.raldator.word.bean.WordBean;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;
import com.raldator.zh.bafenyilib.util.PreferenceUtil;

import com.smarx.notchlib.NotchScreenManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import per.goweii.anylayer.AnyLayer;

public class WordUtils {
    public static long lastClickTime;

    /**
     * Rejected calls leave lastClickTime unchanged, so the 500 ms window runs from the last
     * accepted click, e.g. clicks at 0, 400 and 800 ms accept the first and third.
     */
    public static synchronized boolean isRapidClick() {
        long curClickTime = System.currentTimeMillis();
        if ((Math.abs(curClickTime - lastClickTime)) < 500) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }

    public static void fitViewToBottomInset(Activity activity, View view) {
        NotchScreenManager.getInstance().setDisplayInNotch(activity);
        // Same sizing as ViewUtils: the bottom of the first notch rectangle, or 20 dp rounded to
        // pixels when there is no notch.
        NotchScreenManager.getInstance().getNotchInfo(activity, info -> {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (info.hasNotch && info.notchRects.size() > 0) {
                layoutParams.height = info.notchRects.get(0).bottom; //设置当前控件布局的高度
            } else {
                layoutParams.height = (int) (20 * Resources.getSystem().getDisplayMetrics().density + 0.5f);
            }
            view.setLayoutParams(layoutParams); //将设置好的布局参数应用到控件中
        });
    }

    /**
     * 按规则挑选今天背诵的单词
     */
    public static List<WordBean> pickDailyWords(List<WordBean> wordBeans) {
        // 如果切换了日期就取下一组10个
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // 如果不是同一天
        if (!dateFormat.format(new Date()).equals(PreferenceUtil.getString("wordNowDayDate", ""))) {
            PreferenceUtil.put("wordRemeber", ""); // 记住的
            PreferenceUtil.put("wordRemNum", 0); // 已经记住了几个
            // The counter defaults to -1, so the first day stores 0 and selects the first group.
            PreferenceUtil.put("wordUserIntoTimes", PreferenceUtil.getInt("wordUserIntoTimes", -1) + 1); // 已经是第几次
            PreferenceUtil.put("wordNowDayDate", dateFormat.format(new Date()));
        }

        //按进入的天数轮流取词库中的10个
        int intoTimes = PreferenceUtil.getInt("wordUserIntoTimes", 0) % 12;
        // A list of ten or fewer is returned as is. Otherwise, on the fourth day the counter is 3,
        // giving indices 30 to 39; on the thirteenth, 12 % 12 wraps back to 0, so twelve groups
        // rotate.
        if (wordBeans.size() > 10) {
            List<WordBean> oldList = wordBeans;
            wordBeans = new ArrayList<>();
            // Indices are read directly, so the list needs at least intoTimes × 10 + 10 entries;
            // words remembered today are skipped, so the result can hold fewer than ten.
            for (int i = intoTimes * 10; i < (intoTimes * 10 + 10); i++) {
                if (!PreferenceUtil.getString("wordRemeber", "").contains(oldList.get(i).getWord()))
                    wordBeans.add(oldList.get(i));
            }
        }
        return wordBeans;
    }

    /**
     * Like ViewUtils.addTouchScale but shrinks further, to 90%.
     */
    public static void addTouchScale(View v) {
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        view.animate()
                                .scaleX(0.9F).scaleY(0.9F)
                                .setDuration(50).start();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.animate()
                                .scaleX(1F).scaleY(1F)
                                .setDuration(50).start();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Shows a centred confirmation dialog with a 1000 ms fade that closes on an outside tap but
     * not on the back key; both buttons dismiss it, and confirm also finishes the activity.
     */
    public static void showExitDialog(BFYBaseActivity activity) {
        AnyLayer.with(activity)
                .contentView(R.layout.dialog_del_word)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .defaultContentAnimDuration(1000)
                .contentAnim(new FadeDialogAnim())
                .bindData(layer -> {
                    TextView cancelTextView = layer.getView(R.id.tv_cancle);
                    TextView sureTextView = layer.getView(R.id.tv_sure);
                    WordUtils.addTouchScale(cancelTextView);
                    WordUtils.addTouchScale(sureTextView);
                })
                .onClickToDismiss(R.id.tv_cancle)
                .onClickToDismiss(R.id.tv_sure, (layer, v) -> {
                    // Disabling the button first stops a second tap during the fade-out from
                    // running finish again.
                    layer.getView(R.id.tv_sure).setClickable(false);
                    activity.finish();
                })
                .show();
    }
}
