/*
 * Base for compound views. The constructor inflates the subclass's layout into this
 * ConstraintLayout and binds ButterKnife fields before the subclass constructor body runs.
 */
package com.raldator.word.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

public abstract class WordBaseConstraintLayout extends ConstraintLayout {

    public Context context;

    public WordBaseConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // getLayout is called from the super constructor, before subclass field initializers run,
        // so it must not depend on subclass instance state.
        LayoutInflater.from(context).inflate(getLayout(), this);
        ButterKnife.bind(this);
    }

    @LayoutRes
    public abstract int getLayout();

}
