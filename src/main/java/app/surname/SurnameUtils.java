/*
 * Shared helpers for the surname screens: a 500 ms click debounce and a loader that parses the
 * bundled JSON asset into a CnSurnameModel with Gson.
 */
package app.surname;

import android.content.Context;

import com.raldator.cn_surnames.bean.CnSurnameModel;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SurnameUtils {
    public static long lastClickTime;

    /**
     * Example: after an accepted click at 1000 ms, a click at 1300 ms is rapid and leaves
     * lastClickTime at 1000, and one at 1600 ms is accepted; synchronized keeps the shared static
     * timestamp consistent.
     */
    public static synchronized boolean isRapidClick() {
        long curClickTime = System.currentTimeMillis();
        if ((Math.abs(curClickTime - lastClickTime)) < 500) {
            return true;
        }
        lastClickTime = curClickTime;
        return false;
    }

    public static CnSurnameModel loadSurnameModel(Context context) {
        StringBuilder builder = new StringBuilder();
        try (InputStream inputStream = context.getAssets().open("CnSurnamesData.json");
             BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream))) {
            String line;
            // Lines are joined without separators; after an IOException, whatever was read so far
            // is still parsed.
            while ((line = bufferedReader.readLine()) != null) {
                builder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return new Gson().fromJson(builder.toString(), CnSurnameModel.class);
    }
}
