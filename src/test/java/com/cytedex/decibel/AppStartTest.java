/*
 * Drives a cold start from end to end. It resolves the launcher activity from the package manager,
 * runs it under DecibelApp and accepts the consent dialog. It then grants the permissions the
 * launcher asks for and follows the intent it starts into MainActivity. The screen helper prints
 * each activity it reaches and saves a PNG of it once its window has been laid out.
 */
package com.cytedex.decibel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.cytedex.decibel.activity.MainActivity;
import com.cytedex.decibel.utils.SpfresUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * Starts the app as Android does: the launcher activity named in the manifest, under the real
 * DecibelApp, through the first-run consent into MainActivity. Prints each screen it reaches and
 * saves what it shows to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void firstRunConsentLeadsToMainActivity() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DecibelApp);
        // The system's own MAIN/LAUNCHER query decides which activity starts, so the test follows
        // the manifest rather than naming a class; get(0) takes the first match.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name).asSubclass(Activity.class);

        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // The consent dialog must already be showing when setup returns, otherwise this is null or
        // another dialog and the click below fails.
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        screen(splash);
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive button posted, so the flag and the player manager
        // checked next are set by then.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(SpfresUtils.isFirst(app));
        assertTrue("the SDK stand-ins were started", DecibelApp.mPlayerManager != null);

        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertTrue(java.util.Arrays.asList(asked).contains(Manifest.permission.RECORD_AUDIO));
        // Robolectric records a permission request without answering it, so the permissions are
        // granted to the app and the result is delivered by hand under request code 11.
        shadowOf(app).grantPermissions(asked);
        int[] results = new int[asked.length];
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        splash.onRequestPermissionsResult(11, asked, results);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        screen(main);
    }

    private static void screen(Activity activity) throws Exception {
        System.out.println("screen: " + activity.getClass().getName());
        View decor = activity.getWindow().getDecorView();
        // A decor view that has not been measured has width 0, and createBitmap rejects a zero
        // size, so such screens are only printed.
        if (decor.getWidth() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Each file is named by the activity's simple name, so a later run overwrites the same
        // screen's PNG; mkdirs creates the folder on first use.
        try (FileOutputStream out = new FileOutputStream(new File(dir, activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
