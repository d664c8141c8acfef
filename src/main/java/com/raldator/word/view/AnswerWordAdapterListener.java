/*
 * Implements no methods, so any method of WordAdapter.WordAdapterListener must be a default one.
 * Its only state is the context handed to the constructor.
 */
package com.raldator.word.view;

import android.content.Context;

import app.word.WordAdapter;

/**
 * The listener that AnswerWordView hands to WordAdapter. It carries the view's context, through
 * which WordRememberListener reaches the activity.
 */
public class AnswerWordAdapterListener implements WordAdapter.WordAdapterListener {
    public final Context context;

    public AnswerWordAdapterListener(Context context) {
        this.context = context;
    }
}
