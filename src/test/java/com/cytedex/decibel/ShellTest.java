/*
 * Exercises the app shell under Robolectric: the splash screen's consent dialog and its gate to
 * MainActivity, the main screen's bottom bar and pager, the About screen, the font scale, and the
 * splash that comes back after the app has been in the background. Each test builds activities
 * through ActivityControllers and drives the main looper by hand, so posted work and callbacks run
 * only at the idle calls. Preference state written through SpfresUtils and SPGlobalConfigMgr
 * decides which path the splash and the return-from-background check take. The last test first
 * creates the manifest's content providers, then asserts that the process lifecycle has reached
 * STARTED before it backgrounds activities.
 */
package com.cytedex.decibel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import com.cytedex.decibel.activity.MainActivity;
import com.cytedex.decibel.activity.SplashActivity;
import com.cytedex.decibel.utils.SpfresUtils;
import com.idoabout.body.AboutActivity;
import com.vallelia.news.splashlibrary.util.SPGlobalConfigMgr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Start, consent, main shell, About and the return from background. */
@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * Robolectric builds a new application for each test, so preferences written here do not carry
     * over from one test to the next.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void refusingConsentStoresItAndStaysOnSplash() {
        // No consent has been stored, so setup (create, start, resume) ends with the consent
        // dialog showing.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button is the refusal path.
        consent.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the work the click posted before the stored state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal writes the key, yet isFirst still reads false: a stored refusal looks the
        // same to isFirst as no answer, while the returning-user tests store true.
        assertTrue(app.getSharedPreferences("is_db_first", 0).contains("is_db_first"));
        assertFalse(SpfresUtils.isFirst(app));
        // After a refusal the splash neither finishes, starts another screen nor asks for a
        // permission.
        assertFalse(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertNull(shadowOf(splash).getLastRequestedPermission());
    }

    @Test
    public void returningUserGoesStraightToMainAndBackIsIgnored() {
        // A stored true marks consent as already given, so no dialog is built.
        SpfresUtils.setFirst(app, true);
        // Only create runs, so the activity has not reached onResume yet.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).create();
        SplashActivity splash = controller.get();
        assertNull(ShadowDialog.getLatestDialog());
        // the splash callback came during onCreate: it only arms the gate, the jump waits for onResume
        assertNull(shadowOf(splash).getNextStartedActivity());
        // A full back press, down then up, must not close the splash while it waits.
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(splash.isFinishing());
        // Reaching onResume releases the armed gate: MainActivity starts and the splash finishes
        // itself.
        controller.start().resume();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashGateArmsOnPauseInsteadOfJumping() {
        SpfresUtils.setFirst(app, true);
        // setup runs through resume, so the first jump to MainActivity has already happened here.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // Drains that first start so the later checks see only starts made after the pause.
        shadowOf(splash).getNextStartedActivity();
        controller.pause();
        assertFalse(splash.canJumpImmediately);
        // A denied-permissions callback that arrives while paused must start nothing; the start is
        // held until the next resume.
        splash.onPermissionsDenied(11, java.util.Collections.emptyList());
        assertNull(shadowOf(splash).getNextStartedActivity());
        controller.resume();
        assertNotNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void barTapsAndSwipesKeepTheBarInStepAndSettingsOpensAbout() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the pager and its fragments attach before the bar is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        // Page 0 is selected at launch, so only the home icon is in its pressed state.
        assertBar(main, R.drawable.home_press, R.drawable.his_normal, R.drawable.sleeping_normal);

        // A tap on the his_ly tab moves the pager to page 1 and swaps the icons to match.
        main.findViewById(R.id.his_ly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        assertBar(main, R.drawable.home_normal, R.drawable.his_press, R.drawable.sleeping_normal);

        // Changing the page through the pager itself, as a swipe does, must update the bar the
        // same way a tap does.
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertBar(main, R.drawable.home_normal, R.drawable.his_normal, R.drawable.sleep_press);
        // The selected sleep label is opaque white.
        assertEquals(0xffffffff, ((TextView) main.findViewById(R.id.sleep_txt)).getCurrentTextColor());

        // The settings tab opens About instead of switching pages, so the pager stays on page 2.
        main.findViewById(R.id.setting_layout).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        assertEquals(2, pager.getCurrentItem());
        AboutActivity aboutActivity = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
        // Gathers every text on the About screen so the app name and version can be found wherever
        // the layout puts them.
        String shown = texts(aboutActivity.getWindow().getDecorView());
        assertTrue(shown, shown.contains(app.getString(R.string.app_name)));
        // The expected version is read from the package manager rather than written into the test.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        assertTrue(shown, shown.contains(info.versionName));
    }

    @Test
    public void fontScaleIsResetToTheDefault() {
        // The scale is raised before the activity exists; both the activity's and the
        // application's configuration must come back at 1.
        RuntimeEnvironment.setFontScale(1.3f);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(1f, main.getResources().getConfiguration().fontScale, 0f);
        assertEquals(1f, app.getResources().getConfiguration().fontScale, 0f);
    }

    /** One test: ProcessLifecycleOwner is a process-wide singleton that can be attached only once. */
    @Test
    public void comingBackAfterTheDelayReopensTheSplashButNotOnTheSplash() throws Exception {
        // Brings up the process lifecycle, which the assertion below checks has reached STARTED.
        startManifestProviders();
        // granted at the first start, so the meter page asks for nothing
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        // STARTED shows the process lifecycle is attached, which the backgrounding steps below
        // rely on.
        assertTrue(ProcessLifecycleOwner.get().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED));

        // unset (-1): off
        backgroundAndReturn(main, 0);
        assertNull(nextStarted());
        // sooner than the delay: nothing
        SPGlobalConfigMgr.INSTANCE.setDelayedTime(app, 100);
        backgroundAndReturn(main, 0);
        assertNull(nextStarted());
        // longer than the delay: the splash again
        SPGlobalConfigMgr.INSTANCE.setDelayedTime(app, 1);
        backgroundAndReturn(main, 2100);
        Intent splash = nextStarted();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // The read defaults to true, so a missing extra fails here; the splash opened on return
        // must carry isIcon false.
        assertFalse(splash.getBooleanExtra("isIcon", true));

        // on the splash itself it does not
        main.pause().stop();
        ActivityController<SplashActivity> splashScreen = Robolectric.buildActivity(SplashActivity.class, splash).setup();
        idle();
        // Same absence as the case that reopened the splash, but started from the splash itself.
        backgroundAndReturn(splashScreen, 2100);
        assertNull(nextStarted());
    }

    /** The observer measures the time away with System.currentTimeMillis, the real clock. */
    private void backgroundAndReturn(ActivityController<?> controller, long awayMillis) throws InterruptedException {
        // Pausing and stopping the only started activity moves the process to the background; the
        // idle lets that transition be dispatched before the wait.
        controller.pause().stop();
        idle();
        Thread.sleep(awayMillis);
        // restart then resume brings the process back to the foreground, where the elapsed time
        // away is compared with the stored delay.
        controller.restart().resume();
        idle();
    }

    private Intent nextStarted() {
        // Each call consumes the oldest recorded start, so each check sees only starts made since
        // the previous call.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void idle() {
        // One second of looper time covers the delay ProcessLifecycleOwner waits before it reports
        // pause and stop.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static void assertBar(MainActivity main, int home, int his, int sleep) {
        // Compares the resource id each bar icon's background was created from; the settings icon
        // is expected in its normal state on every page.
        assertEquals(home, shadowOf(((ImageView) main.findViewById(R.id.function_other_img)).getBackground()).getCreatedFromResId());
        assertEquals(his, shadowOf(((ImageView) main.findViewById(R.id.function_toolbox_img)).getBackground()).getCreatedFromResId());
        assertEquals(sleep, shadowOf(((ImageView) main.findViewById(R.id.sleep_img)).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.setting_normal, shadowOf(((ImageView) main.findViewById(R.id.setting_img)).getBackground()).getCreatedFromResId());
    }

    private static String texts(View view) {
        // A text view ends the walk at that view and adds its text followed by a newline.
        if (view instanceof TextView) return ((TextView) view).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        // Groups add their children's texts in child order; any other view adds nothing.
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) sb.append(texts(group.getChildAt(i)));
        }
        return sb.toString();
    }

    /** Robolectric does not create the manifest's providers: create them as the platform would. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void startManifestProviders() throws Exception {
        // GET_PROVIDERS fills in the providers array with each provider's class name and
        // authority.
        PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo p : pi.providers) {
            // The raw cast is needed because Class.forName yields a Class of unknown type, while
            // setupContentProvider expects a ContentProvider subclass.
            Robolectric.setupContentProvider((Class) Class.forName(p.name), p.authority);
        }
    }
}
