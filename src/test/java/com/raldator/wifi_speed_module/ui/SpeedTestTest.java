/*
 * Points SpeedTestThread at a local HttpServer through the speedtest.urls system property, a
 * comma-separated list. Each test runs the thread on the test thread with run() or on its own with
 * start(). From the byte totals, each good URL is fetched five times, a 404 URL is skipped, and a
 * refused connection ends the whole run. The last test drives the activity and uses hold to freeze
 * the server while it checks the animation.
 */
package com.raldator.wifi_speed_module.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.concurrent.CompletableFuture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.speedtest.SpeedTestThread;

/**
 * The speed test against a local HTTP server that serves image bytes at /image.jpg and answers 404
 * elsewhere.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedTestTest {
    /**
     * Only its length, 65,536 bytes per answer, enters the checks.
     */
    static final byte[] IMAGE = new byte[64 * 1024];
    HttpServer server;
    String base;
    /** Each answer waits for this, so that a test can look at the screen while the test runs. */
    CompletableFuture<Void> hold = CompletableFuture.completedFuture(null);

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/image.jpg", exchange -> {
            // With the default, already completed future, this returns at once.
            hold.join();
            // A fixed length lets the client read the body up to its known end.
            exchange.sendResponseHeaders(200, IMAGE.length);
            exchange.getResponseBody().write(IMAGE);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        // stop(0) closes at once without waiting for open exchanges. Clearing the property keeps
        // one test's URLs out of the next test.
        server.stop(0);
        System.clearProperty("speedtest.urls");
    }

    SpeedTestThread run(String urls) {
        System.setProperty("speedtest.urls", urls);
        SpeedTestThread thread = new SpeedTestThread("");
        // run() rather than start() runs the test on this thread, so finished can be checked right
        // after it returns.
        thread.run();
        assertTrue(thread.finished);
        return thread;
    }

    @Test
    public void tenDownloadsAddUpToTenImages() {
        SpeedTestThread thread = run(base + "/image.jpg," + base + "/image.jpg");
        // Two good URLs give 10 × 65,536 = 655,360 bytes, which is five fetches per URL.
        assertEquals(10 * IMAGE.length, thread.totalBytesReceived);
        assertTrue(thread.dlSpeed > 0);
    }

    @Test
    public void notFoundIsSkipped() {
        // The 404 adds nothing and the loop goes on to the next URL: 5 × 65,536 = 327,680 bytes.
        assertEquals(5 * IMAGE.length, run(base + "/missing.jpg," + base + "/image.jpg").totalBytesReceived);
    }

    @Test
    public void refusedConnectionEndsTheTest() throws Exception {
        int closedPort;
        // The socket is bound and then closed, so its port is most likely free with nothing
        // listening, and a connection to it is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // The refusal ends the run before the second, good URL is tried, so no bytes arrive.
        assertEquals(0, run("http://127.0.0.1:" + closedPort + "/image.jpg," + base + "/image.jpg").totalBytesReceived);
    }

    @Test
    public void timeLimitStopsTheDownload() {
        System.setProperty("speedtest.urls", base + "/image.jpg");
        SpeedTestThread thread = new SpeedTestThread("");
        // A timeout of 0 means the time limit has already passed when the download starts.
        thread.timeout = 0;
        thread.run();
        assertTrue(thread.finished);
        // 10,240 bytes is far below one 65,536-byte answer, so the download stopped within the
        // first fetch.
        assertTrue(thread.totalBytesReceived <= 10240);
    }

    @Test
    public void stalledServerTimesOut() throws Exception {
        // This socket accepts connections into its backlog but never answers, so the client
        // connects and then waits on its read.
        try (ServerSocket stalled = new ServerSocket(0)) {
            System.setProperty("speedtest.urls", "http://127.0.0.1:" + stalled.getLocalPort() + "/image.jpg");
            SpeedTestThread thread = new SpeedTestThread("");
            // With timeout 1 the thread has to end on its own. join(5000) limits the wait, so a
            // hang fails the assert below.
            thread.timeout = 1;
            thread.start();
            thread.join(5000);
            assertTrue(thread.finished);
        }
    }

    @Test
    public void roundDecimalRoundsHalfUpAndNaNGivesZero() {
        SpeedTestThread thread = new SpeedTestThread("");
        // 2.125 is exact in binary, so getting 2.13 shows rounding half up; half-even rounding
        // would give 2.12.
        assertEquals(2.13, thread.roundDecimal(2.125, 2), 0);
        assertEquals(0.0, thread.roundDecimal(Double.NaN, 2), 0);
    }

    @Test
    public void startButtonRunsTheTestWithTheDots() throws Exception {
        System.setProperty("speedtest.urls", base + "/image.jpg");
        // An incomplete hold keeps every answer waiting, so the thread cannot finish while the
        // screen is being checked.
        hold = new CompletableFuture<>();
        WIFISpeedModuleSpeedTestActivity activity = Robolectric.buildActivity(WIFISpeedModuleSpeedTestActivity.class).setup().get();
        activity.startButton.performClick();
        assertTrue(activity.loadingAnim.animator.isRunning());
        // At index 1 after 350 ms, exactly one repeat has happened, so one animation cycle lasts
        // more than 175 ms and at most 350 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350));
        assertEquals(1, activity.loadingAnim.index);

        // Releasing hold lets the five downloads finish, and join waits for the thread to end.
        hold.complete(null);
        activity.speedTestThread.join();
        // 200 ms covers at least one 100 ms repost of showSpeed, which now sees finished and
        // writes the final text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        SpeedTestThread thread = activity.speedTestThread;
        // The final text uses the rounded dlSpeed, not finalDownloadRate.
        assertEquals(thread.roundDecimal(thread.dlSpeed, 2) + " MB/s", activity.speedText.getText().toString());
        assertFalse(activity.loadingAnim.animator.isRunning());
    }
}
