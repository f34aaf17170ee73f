/*
 * Robolectric tests of AppWallActivity against a MockWebServer that plays the wall's HTTPS API.
 * setUp resets the AppWallConfig singleton, starts the server with a self-made certificate and
 * makes a PKCS12 store holding it the JVM's default trust store; tearDown undoes both. Each test
 * queues the server's answer, opens the activity, then waits for the request and pumps the main
 * looper until the expected toast or page load appears.
 */
package com.bratalia.appwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppWallTest {
    /**
     * Toast text expected both for an HTTP error and for a body that cannot be parsed.
     */
    private static final String BUSY = "服务繁忙 请稍后再试";
    private static final String PAGE = "https://wall.example/list";
    /**
     * A success reply: status 1 with data.url set to PAGE, the address the web view is expected to
     * load.
     */
    private static final String OK = "{\"status\":1,\"msg\":\"ok\",\"data\":{\"url\":\"" + PAGE + "\"}}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private MockWebServer server;
    private AppWallActivity activity;

    @Before
    public void setUp() throws Exception {
        // the config is a singleton: start every test from its defaults
        Field config = AppWallConfig.class.getDeclaredField("sManager");
        config.setAccessible(true);
        // Nulling the static field makes getInstance build a fresh config, so toolbar settings
        // from one test do not carry into the next.
        config.set(null, null);
        // the code's host (mapped to loopback by the test hosts file) answered over HTTPS on port 443
        HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("appwall-api.example").build();
        server = new MockWebServer();
        server.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory(), false);
        // Port 443 lets https URLs with no explicit port reach this server.
        server.start(InetAddress.getByName("127.0.0.1"), 443);
        // the fragment's client uses the JVM's default trust store: point it at the test certificate
        KeyStore store = KeyStore.getInstance("PKCS12");
        // Loading with null input creates an empty store to hold only the test certificate.
        store.load(null, null);
        store.setCertificateEntry("wall", cert.certificate());
        File file = tmp.newFile("trust.p12");
        try (OutputStream out = new FileOutputStream(file)) {
            store.store(out, "test".toCharArray());
        }
        System.setProperty("javax.net.ssl.trustStore", file.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", "test");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    @After
    public void tearDown() throws Exception {
        // Cleared so later tests in the same JVM do not point at a trust file that TemporaryFolder
        // deletes.
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
        server.shutdown();
    }

    private void open() {
        Context app = RuntimeEnvironment.getApplication();
        // setup() takes the activity through create, start and resume, so its request is already
        // under way when open returns.
        activity = Robolectric.buildActivity(AppWallActivity.class, new Intent(app, AppWallActivity.class))
                .setup().get();
    }

    private void answer(String body) {
        // Each queued response answers one request, in order; a test expecting a second request
        // queues it before triggering that request.
        server.enqueue(new MockResponse().setBody(body));
    }

    /** Waits for the request and for its result to reach the main thread. */
    private RecordedRequest await(BooleanSupplier done) throws Exception {
        // Blocks the test thread up to 20 s; null means the activity never called the server.
        RecordedRequest request = server.takeRequest(20, TimeUnit.SECONDS);
        assertNotNull(request);
        // Polls for at most 400 × 25 ms = 10 s, idling the main looper each round so results
        // posted from the network thread actually run.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checked once more so a timeout fails the test instead of returning a request whose
        // result never arrived.
        assertTrue(done.getAsBoolean());
        return request;
    }

    private boolean toastShown() {
        return ShadowToast.getLatestToast() != null;
    }

    private boolean pageLoaded() {
        // The null check keeps a missing web view from throwing while await polls.
        return web() != null && shadowOf(web()).getLastLoadedUrl() != null;
    }

    private WebView web() {
        return activity.findViewById(R.id.app_wall_x5);
    }

    private TextView refresh() {
        return activity.findViewById(R.id.app_wall_refresh);
    }

    @Test
    public void opensWithToolbarAsConfigSets() throws Exception {
        // The config is set before open so the activity reads these values when it builds the
        // toolbar.
        AppWallConfig.Companion.getInstance().setToolbarBgColor("#336699").setTitle("Apps").setTitleColor("#ffcc00")
                .setShowBackIcon(false).setShowSettingIcon(true);
        answer(OK);
        open();
        await(this::pageLoaded);

        View toolbar = activity.findViewById(R.id.app_wall_toolbar);
        // "#336699" parses with full alpha, giving 0xff336699.
        assertEquals(0xff336699, ((ColorDrawable) toolbar.getBackground()).getColor());
        TextView title = activity.findViewById(R.id.app_wall_title);
        assertEquals("Apps", title.getText().toString());
        assertEquals(0xffffcc00, title.getCurrentTextColor());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.app_wall_back).getVisibility());
        View setting = activity.findViewById(R.id.app_wall_setting);
        assertEquals(View.VISIBLE, setting.getVisibility());

        // the setting icon opens the About screen named in the host package
        setting.performClick();
        Intent about = shadowOf(activity).getNextStartedActivity();
        // Only the component name is checked; the intent is recorded, not started.
        assertEquals("com.idoabout.body.AboutActivity", about.getComponent().getClassName());
    }

    @Test
    public void statusOneHidesRefreshAndLoadsThePage() throws Exception {
        answer(OK);
        open();
        RecordedRequest request = await(this::pageLoaded);

        // the wall is asked for this app, its version and the maker of the device
        assertEquals("/api/Recommendation/getinfo", request.getRequestUrl().encodedPath());
        // bname carries the package name and cname the maker; edition is only required to be
        // present.
        assertEquals(activity.getPackageName(), request.getRequestUrl().queryParameter("bname"));
        assertEquals(Build.MANUFACTURER, request.getRequestUrl().queryParameter("cname"));
        assertNotNull(request.getRequestUrl().queryParameter("edition"));
        assertEquals(PAGE, shadowOf(web()).getLastLoadedUrl());
        assertEquals(View.GONE, refresh().getVisibility());
        assertNull(ShadowToast.getLatestToast());

        // the page's progress shows in the bar until it is complete
        ProgressBar bar = activity.findViewById(R.id.webview_progressbar);
        // The chrome client is driven directly: at 40 the bar shows that value, at 100 it hides.
        shadowOf(web()).getWebChromeClient().onProgressChanged(web(), 40);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(40, bar.getProgress());
        shadowOf(web()).getWebChromeClient().onProgressChanged(web(), 100);
        assertEquals(View.GONE, bar.getVisibility());
    }

    @Test
    public void otherStatusShowsItsMessageAndRefreshAsksAgain() throws Exception {
        // A non-1 status toasts its msg as given and shows the refresh control.
        answer("{\"status\":0,\"msg\":\"暂无推荐\"}");
        open();
        await(this::toastShown);

        assertEquals("暂无推荐", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, refresh().getVisibility());
        assertFalse(pageLoaded());

        // Queued before the click so the refresh request gets the success answer.
        answer(OK);
        refresh().performClick();
        await(this::pageLoaded);
        assertEquals(View.GONE, refresh().getVisibility());
    }

    @Test
    public void failedRequestShowsBusyToast() throws Exception {
        // An HTTP 500 leaves refresh hidden, unlike the unreadable body in the next test.
        server.enqueue(new MockResponse().setResponseCode(500));
        open();
        await(this::toastShown);

        assertEquals(BUSY, ShadowToast.getTextOfLatestToast());
        // an error leaves refresh as it was
        assertEquals(View.GONE, refresh().getVisibility());
        assertFalse(pageLoaded());
    }

    @Test
    public void unreadableAnswerShowsBusyToastAndRefresh() throws Exception {
        // Not JSON, so parsing fails: busy toast, and refresh is shown.
        answer("<html>");
        open();
        await(this::toastShown);

        assertEquals(BUSY, ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, refresh().getVisibility());
    }

    @Test
    public void noNetworkShowsToastAndAsksNothing() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the activity toasts and never calls the server.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        open();
        // A plain idle suffices here because no request is expected to wait for.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("网络连接错误", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void backWalksThePageHistoryThenClosesTheScreen() throws Exception {
        answer(OK);
        open();
        await(this::pageLoaded);
        // Two history entries let the web view step back once.
        shadowOf(web()).pushEntryToHistory(PAGE);
        shadowOf(web()).pushEntryToHistory(PAGE + "/2");

        activity.findViewById(R.id.app_wall_back).performClick();
        // The toolbar back steps through page history and leaves the screen open; the system back
        // below then finishes it.
        assertEquals(1, shadowOf(web()).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void marketLinkIsHandedToTheSystem() throws Exception {
        answer(OK);
        open();
        await(this::pageLoaded);
        WebViewClient client = shadowOf(web()).getWebViewClient();

        String market = "market://details?id=com.example.game";
        // Returning true keeps the web view from loading the market link.
        assertTrue(client.shouldOverrideUrlLoading(web(), market));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(market, intent.getDataString());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // other links stay in the page
        assertFalse(client.shouldOverrideUrlLoading(web(), PAGE + "/detail"));
        // getNextStartedActivity consumes each recorded intent, so null here means the page link
        // started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // with no store app to take the link, it is still kept out of the page
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web(), market));
    }

    @Test
    public void answerAfterTheScreenClosedIsDropped() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"status\":0,\"msg\":\"暂无推荐\"}")
                .setHeadersDelay(300, TimeUnit.MILLISECONDS));
        Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(AppWallActivity.class, new Intent(app, AppWallActivity.class))
                .setup().pause().stop().destroy();
        assertNotNull(server.takeRequest(20, TimeUnit.SECONDS));
        // Pumps the looper for about 2 s, well past the 300 ms delay, so a late callback would
        // have run; no toast means it was dropped.
        for (int i = 0; i < 80; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(ShadowToast.getLatestToast());
    }
}
