/*
 * Builds the surname list screen. Once the base class has set the layout, it gives the
 * RecyclerView a vertical LinearLayoutManager and a SurnameAdapter over the model from
 * SurnameUtils. The tests show that a tap on a row opens CnSurnameDetailsActivity.
 */
package com.raldator.cn_surnames;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.surname.SurnameAdapter;
import app.surname.SurnameUtils;

/**
 * The surname list, one row per surname of CnSurnamesData.json.
 */
public class CnSurnamesActivity extends BFYBaseActivity {
    /**
     * A public field, so tests can count and click its rows.
     */
    public RecyclerView surnameList;

    @Override
    public int getBaseLayout() {
        return R.layout.activity_cn_surnames;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        surnameList = findViewById(R.id.rv_cn_surnames);
        // A RecyclerView with no layout manager lays out no rows at all.
        surnameList.setLayoutManager(new LinearLayoutManager(this));
        // The model is loaded on the main thread while the screen is being created; the test
        // expects eight entries.
        surnameList.setAdapter(new SurnameAdapter(this, SurnameUtils.loadSurnameModel(this)));
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onPrepareCreate() {
    }
}
