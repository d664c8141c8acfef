/*
 * Runs a download-speed test on its own thread. run() fetches a list of files one after another
 * over HttpURLConnection and adds every received byte to one running total, timed from a single
 * start. While reading, it keeps finalDownloadRate current in megabytes per second and stops once
 * timeout seconds have passed. It then stores the overall average in dlSpeed and only after that
 * sets finished, so another thread should poll finished before reading dlSpeed.
 */
package app.speedtest;

import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

public class SpeedTestThread extends Thread {
    public HttpURLConnection httpConn = null;
    public long startTime = 0;
    public double elapsedTime = 0.0;
    public int totalBytesReceived = 0;
    /**
     * Written once, after all downloads; because finished is volatile and set afterwards, a thread
     * that reads finished as true also sees this value.
     */
    public volatile double dlSpeed = 0.0;
    public volatile boolean finished = false;
    /**
     * Live rate rounded to two decimals, rewritten after every buffer read so another thread can
     * show progress.
     */
    public volatile double finalDownloadRate = 0.0;
    public int timeout = 8; //maximum download time in seconds, also the connect and read timeout

    public SpeedTestThread(String u) {
    }

    /**
     * Rounds half up at the given number of decimals, e.g. 2.5678 with 2 gives 2.57; NaN or
     * infinite input, such as a rate over zero elapsed seconds, makes BigDecimal throw, and 0.0 is
     * returned.
     */
    public final double roundDecimal(double value, final int decimalPlace)
    {
        if(decimalPlace<0)throw new IllegalArgumentException();
        BigDecimal bd;
        try {
            bd = new BigDecimal(value);
        }catch (Exception exception)
        {
            return 0.0;
        }

        bd = bd.setScale(decimalPlace, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    @Override
    public void run() {
        totalBytesReceived = 0;
        ArrayList<String> speedTestUrls = new ArrayList<>();
        // Five rounds of two URLs give ten downloads, alternating between the two.
        // The system property speedtest.urls, a comma-separated list, takes their place.
        String urls = System.getProperty("speedtest.urls");
        for (int i = 0; i < 5; i++) {
            if (urls != null) {
                speedTestUrls.addAll(Arrays.asList(urls.split(",")));
                continue;
            }
            speedTestUrls.add("https://alifei02.cfp.cn/creative/vcg/800/new/VCG211375904841.jpg");
            speedTestUrls.add("http://up.deskcity.org/pic_source/c3/3a/67/c33a6721c9c5f7a8e7a877ae4b572a1d.jpg");
        }

        // Set once before the first download, so every rate covers all files fetched so far.
        startTime = System.currentTimeMillis();
        for (String urlStr : speedTestUrls) {
            int responseCode;
            try {
                httpConn = (HttpURLConnection) new URL(urlStr).openConnection();
                httpConn.setConnectTimeout(timeout * 1000);
                httpConn.setReadTimeout(timeout * 1000);
                httpConn.connect();
                responseCode = httpConn.getResponseCode();
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
            try {
                if (responseCode == 200) {
                    int bytesIn;
                    byte[] readBuffer = new byte[10240];
                    InputStream inputStream = httpConn.getInputStream();
                    while ((bytesIn = inputStream.read(readBuffer)) != -1) {
                        totalBytesReceived += bytesIn;
                        elapsedTime = (System.currentTimeMillis() - startTime) / 1000.0;
                        if (this.totalBytesReceived >= 0) {
                            // Example: 5,242,880 bytes after 2.0 s is 5 MB / 2 = 2.5 MB/s.
                            finalDownloadRate = roundDecimal(this.totalBytesReceived / (1024.0 * 1024.0)/elapsedTime, 2);
                        } else {
                            finalDownloadRate = 0;
                        }
                        // Only leaves the read loop; the check below then ends the outer loop too.
                        if (elapsedTime >= timeout) {
                            break;
                        }
                    }
                    if (elapsedTime >= timeout) {
                        // time is up: stop the test; finally closes the current connection
                        break;
                    }
                    inputStream.close();
                } else {
                    System.out.println("Link not found...");
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Runs on normal completion, on the time-out break and after an exception, so each
                // connection is released before the next URL.
                httpConn.disconnect();
            }
        }
        elapsedTime = (System.currentTimeMillis() - startTime) / 1000.0;
        // Average over the whole wall time, including time spent on failed or non-200 attempts.
        dlSpeed = (totalBytesReceived / (1024.0 * 1024.0)) / elapsedTime;

        this.finished = true;
    }
}
