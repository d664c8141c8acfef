/*
 * Shows one surname by putting the launching intent's "surname", "pronunciation" and "details"
 * string extras into three text views, and wires a back label that closes the screen.
 * BFYBaseActivity calls initBaseView after setContentView, so the lookups here find the inflated
 * layout.
 */
package com.raldator.cn_surnames;

import android.os.Bundle;
import android.widget.TextView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.surname.ShrinkTouchListener;

/**
 * One surname with its pronunciation and details, from the extras that SurnameClickListener puts.
 */
public class CnSurnameDetailsActivity extends BFYBaseActivity {
    /**
     * A public field, which CnSurnamesActivityTest clicks directly.
     */
    public TextView backButton;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_cn_surname_details;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tv_details_surname)).setText(getIntent().getStringExtra("surname"));
        ((TextView) findViewById(R.id.tv_details_pronunciation)).setText(getIntent().getStringExtra("pronunciation"));
        ((TextView) findViewById(R.id.tv_details_details)).setText(getIntent().getStringExtra("details"));
        // A missing extra gives null from getStringExtra, and a TextView shows null as empty text.
        backButton = findViewById(R.id.tv_details_back);
        backButton.setOnTouchListener(new ShrinkTouchListener());
        // finish() closes only this screen, so the list screen underneath comes back as it was.
        backButton.setOnClickListener(view -> finish());
    }

    /**
     * Both hooks are abstract in BFYBaseActivity and must exist; this screen needs no work before
     * the layout is set or after it.
     */
    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onPrepareCreate() {
    }
}
