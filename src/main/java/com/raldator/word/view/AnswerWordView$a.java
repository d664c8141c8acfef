package com.raldator.word.view;

import android.content.Context;

import app.word.WordAdapter;

/**
 * The listener that AnswerWordView hands to WordAdapter. It carries the view's context, through
 * which WordRememberListener reaches the activity.
 */
public class AnswerWordView$a implements WordAdapter.WordAdapterListener {
    public final Context val$a;

    public AnswerWordView$a(Context context) {
        val$a = context;
    }
}
