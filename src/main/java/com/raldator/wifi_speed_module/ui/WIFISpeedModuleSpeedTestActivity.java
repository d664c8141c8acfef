/*
 * Runs the download test on a background thread and polls that thread from the main thread. A
 * click creates and starts a SpeedTestThread, starts the dot animation and enters showSpeed.
 * showSpeed reposts itself every 100 ms through a main-looper Handler until the thread's finished
 * flag is set, then writes the rounded dlSpeed and stops the animation. The two threads share
 * state only through the thread's public fields.
 */
package com.raldator.wifi_speed_module.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.raldator.wifi_speed_module.ui.view.WIFISpeedModuleCircularZoomLoadingAnim;
import com.raldator.zh.bafenyilib.base.BFYBaseActivity;

import app.speedtest.SpeedTestThread;
import app.speedtest.ViewUtils;

/**
 * Download speed test: the start button runs SpeedTestThread while the dots animate, and the rate
 * shows in MB/s.
 */
public class WIFISpeedModuleSpeedTestActivity extends BFYBaseActivity {
    public TextView startButton;
    public TextView speedText;
    public WIFISpeedModuleCircularZoomLoadingAnim loadingAnim;
    public SpeedTestThread speedTestThread;
    /**
     * Bound to the main looper, so showSpeed and each of its reposts run on the UI thread, where
     * the text views may be changed.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public int getBaseLayout() {
        return R.layout.activity_wifi_speed_module_speed_test;
    }

    @Override
    public void initBaseView(Bundle savedInstanceState) {
        startButton = findViewById(R.id.tv_speed_start);
        speedText = findViewById(R.id.tv_speed_rate);
        loadingAnim = findViewById(R.id.loading_speed);
        ViewUtils.fitViewToBottomInset(this, findViewById(R.id.v_speed_top));
        ViewUtils.addTouchScale(startButton);
        startButton.setOnClickListener(view -> {
            speedTestThread = new SpeedTestThread("");
            speedTestThread.start();
            loadingAnim.startLoading();
            // This must come after speedTestThread is assigned, or showSpeed would dereference
            // null. Right after start(), finished is normally still false, so the first pass shows
            // the running rate.
            showSpeed();
        });
    }

    /**
     * Shows the running rate every 100 ms while the thread runs, then the final rate.
     */
    public void showSpeed() {
        // The finished branch posts nothing more, so polling stops here.
        if (speedTestThread.finished) {
            // Rounded to two decimals by roundDecimal, which the tests show rounds half up (2.125
            // gives 2.13) and turns NaN into 0.
            speedText.setText(speedTestThread.roundDecimal(speedTestThread.dlSpeed, 2) + " MB/s");
            loadingAnim.stopLoading();
        } else {
            // While the test runs, finalDownloadRate is shown as it stands, with no rounding.
            speedText.setText(speedTestThread.finalDownloadRate + " MB/s");
            // The posted method reference holds this activity until the thread finishes, running
            // again every 100 ms.
            handler.postDelayed(this::showSpeed, 100);
        }
    }

    @Override
    public void initAnylayerShow() {
    }

    @Override
    public void onPrepareCreate() {
    }
}
