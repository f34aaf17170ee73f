/*
 * Runs DBFragment inside a bare FragmentActivity whose microphone is a ShadowAudioRecord source
 * that fills reads with a constant amplitude, so the meter's reading thread produces known levels.
 * Static state in Constant, DBFragment and ButterKnife is reset before each test, and the reading
 * thread is joined after it. Tests step the main looper with tick() for screen refreshes and poll
 * with waitFor() for values the reading thread sets. They cover saving a session as WAV and
 * LitePal rows, the alarm, calibration, the threshold, permissions and the rating prompt. The last
 * tests check Constant, PcmToWavUtil and GlobalConfig directly.
 */
package com.cytedex.decibel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.cytedex.decibel.activity.ChartsActivity;
import com.cytedex.decibel.constant.Constant;
import com.cytedex.decibel.fragment.DBFragment;
import com.cytedex.decibel.litepal.DBValue;
import com.cytedex.decibel.litepal.SaveTime;
import com.cytedex.decibel.utils.GlobalConfig;
import com.cytedex.decibel.utils.PcmToWavUtil;
import com.cytedex.decibel.utils.SpfresUtils;
import com.dotools.privacy.WebFeedBackActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/**
 * The meter page (DBFragment + MyAudioRecord) with a microphone fed by the test: a constant
 * amplitude A reads as 20*log10(A) dB (100 -> 40 dB, 1000 -> 60 dB).
 */
@RunWith(RobolectricTestRunner.class)
public class MeterTest {
    /**
     * open(true) grants all three; deniedMicrophoneShowsError leaves them ungranted so the
     * fragment has to ask.
     */
    private static final String[] PERMS = {Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final long HOUR = 60 * 60 * 1000L;
    /**
     * It is volatile because the test thread changes it mid-test while the reading thread fills
     * buffers with it.
     */
    private static volatile short amplitude;
    /** Each read returns 1/part of the samples asked for. */
    private static volatile int part;
    /**
     * This is the thread that last called the source, kept so that tearDown can join it.
     */
    private static volatile Thread reader;
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<FragmentActivity> controller;
    private DBFragment fragment;

    @Before
    public void setUp() throws Exception {
        // Constant keeps the session's statistics in static fields that outlive a test, so every
        // test starts them from zero here.
        Constant.reset();
        Field started = DBFragment.class.getDeclaredField("isBeginDb");
        started.setAccessible(true);
        // isBeginDb is a static flag; clearing it makes each test start with the meter stopped.
        started.setBoolean(null, false);
        // ButterKnife's click debounce is static: a click that failed mid-test leaves it shut
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.setBoolean(null, true);
        amplitude = 100;
        part = 1;
        // The source fills only the first size/part samples and returns that count, so the rest of
        // the buffer keeps whatever the previous read left there; with part 1 every read is full.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                reader = Thread.currentThread();
                Arrays.fill(data, offset, offset + size / part, amplitude);
                return size / part;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // Joining the reading thread for up to 10 s keeps a thread from one test from writing into
        // static state that the next test has just reset.
        if (controller != null) controller.pause(); // ends the reading thread
        if (reader != null) reader.join(10000);
        reader = null;
    }

    @Test
    public void startShowsLevelAndStatisticsFollowingTheSound() throws Exception {
        open(true);
        click(R.id.begin_or_stop_btn);
        assertEquals(app.getString(R.string.main_btn_stop), text(R.id.begin_or_stop_btn));
        tick(); // the first refresh starts the microphone
        // 40 is 20*log10(100); waitFor polls because the reading thread sets the value, and tick
        // then copies it into the text views.
        waitFor(() -> Constant.smallerDB == 40);
        tick();
        assertEquals("40", text(R.id.db_txt));
        assertEquals(app.getString(R.string.db_level_4), text(R.id.title_txt));
        amplitude = 1000;
        // An amplitude of 1000 gives 60 dB, so the maximum becomes 60 while the smallest stays 40
        // and the average falls strictly between them.
        waitFor(() -> Constant.bestDb == 60);
        tick();
        assertEquals("60", text(R.id.db_txt));
        assertEquals("60", text(R.id.max_txt));
        assertEquals("40", text(R.id.avg_txt)); // avg_txt shows the smallest
        int average = Integer.parseInt(text(R.id.min_txt)); // min_txt shows the average
        assertTrue(average > 40 && average < 60);
    }

    @Test
    public void shortReadsCountOnlyTheSamplesRead() throws Exception {
        amplitude = 1000;
        open(true);
        click(R.id.begin_or_stop_btn);
        tick();
        waitFor(() -> Constant.dbCount == 60);
        // now each read fills only half the buffer: the other half still holds the louder samples
        amplitude = 100;
        part = 2;
        // With part 2 only the 100s just read are measured, which gives 40; if the stale 1000s in
        // the other half counted, the level would stay above 40.
        waitFor(() -> Constant.dbCount == 40);
    }

    @Test
    public void stopWritesWavSavesSessionAndOpensItsChart() throws Exception {
        // Every media file reports 3000 ms, and the saved total time reads 00:00:03 to match.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // This is the id SpfresUtils hands out before the session starts; each saved sample must
        // carry it.
        int session = SpfresUtils.getSaveTimeID(app);
        open(true);
        click(R.id.begin_or_stop_btn);
        tick();
        waitFor(() -> Constant.smallerDB == 40);
        tick();
        tick();
        // The second click stops the session, writes the recording, saves the SaveTime and starts
        // ChartsActivity with the row id.
        click(R.id.begin_or_stop_btn);
        assertEquals(app.getString(R.string.main_btn_start), text(R.id.begin_or_stop_btn));

        Intent chart = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ChartsActivity.class.getName(), chart.getComponent().getClassName());
        SaveTime saved = LitePal.find(SaveTime.class, chart.getIntExtra("his_position", -1));
        assertEquals(40, saved.getMax());
        assertEquals(40, saved.getAvg());
        assertEquals(40, saved.getMin());
        assertEquals("00:00:03", saved.getTotalTime());
        assertTrue(saved.findDbValues().size() >= 2);
        for (DBValue sample : saved.findDbValues()) {
            assertEquals(40f, sample.getDbY(), 0f);
            assertEquals(session, sample.getSave_id()); // the session's own id, not the next one's
        }

        File wav = new File(saved.getAmrPath());
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), wav.getParentFile());
        byte[] bytes = Files.readAllBytes(wav.toPath());
        // The file is mono, 16-bit, 44100 Hz, and its first sample after the 44-byte header is the
        // amplitude of 100 that the source fed in.
        assertWavHeader(bytes, 1, 44100);
        assertTrue(bytes.length > 44);
        assertEquals(100, ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getShort(44));
    }

    @Test
    public void levelAtThresholdVibratesAndAlarmsOncePerSession() throws Exception {
        SpfresUtils.saveJB(app, 60);
        amplitude = 1000;
        open(true);
        click(R.id.begin_or_stop_btn);
        tick();
        // The stored threshold is 60 and an amplitude of 1000 gives 60 dB, so a reading equal to
        // the threshold sets off the alarm.
        waitFor(() -> Constant.dbCount == 60);
        tick();
        // The alarm gives one 1000 ms vibration and a popup whose value text contains 60.
        assertEquals(1000, shadowOf((Vibrator) app.getSystemService(Application.VIBRATOR_SERVICE)).getMilliseconds());
        PopupWindow alarm = latestPopup();
        assertTrue(alarm.isShowing());
        assertTrue(((TextView) alarm.getContentView().findViewById(R.id.value_show)).getText().toString().contains("60"));
        alarm.getContentView().findViewById(R.id.know).performClick();
        idle();
        assertFalse(alarm.isShowing());
        tick();
        tick();
        // Two more ticks at the threshold open no new popup, because the latest one is still the
        // dismissed instance.
        assertSame(alarm, latestPopup());
        assertFalse(alarm.isShowing());
    }

    @Test
    public void calibrationIsStoredOnConfirmAndAddedToReadings() throws Exception {
        open(true);
        click(R.id.jz_btn);
        PopupWindow jz = latestPopup();
        // Three adds and one reduce leave +2 on screen, but nothing is stored until know is
        // pressed.
        for (int id : new int[]{R.id.add, R.id.add, R.id.add, R.id.reduce}) {
            jz.getContentView().findViewById(id).performClick();
        }
        assertTrue(((TextView) jz.getContentView().findViewById(R.id.value_jz)).getText().toString().endsWith("+2"));
        assertEquals(0, SpfresUtils.getJZ(app));
        jz.getContentView().findViewById(R.id.know).performClick();
        idle();
        assertEquals(2, SpfresUtils.getJZ(app));
        assertFalse(jz.isShowing());

        click(R.id.begin_or_stop_btn);
        tick();
        // The stored offset of 2 is added to the 40 dB reading, which gives 42.
        waitFor(() -> Constant.dbCount == 42);
        tick();
        assertEquals("42", text(R.id.db_txt));
    }

    @Test
    public void alarmThresholdIsStored() {
        open(true);
        // 120 is inside the accepted range, so it is stored and the popup closes.
        PopupWindow set = setThreshold("120");
        assertEquals(120, SpfresUtils.getJB(app));
        assertFalse(set.isShowing());
    }

    @Test
    public void thresholdOutsideRangeIsRefusedAndEmptyInputJustCloses() {
        SpfresUtils.saveJB(app, 120);
        open(true);
        // Both 50 and 150 are refused, so the range excludes its ends; each refusal closes the
        // popup and shows the same toast.
        for (String value : new String[]{"50", "150"}) {
            ShadowToast.reset();
            assertFalse(setThreshold(value).isShowing());
            assertEquals("请输入大于50小于150的数值", ShadowToast.getTextOfLatestToast());
        }
        ShadowToast.reset();
        // Empty input closes the popup without a toast and keeps the earlier 120.
        assertFalse(setThreshold("").isShowing());
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(120, SpfresUtils.getJB(app));
    }

    @Test
    public void valueButtonOpensInfoPopup() {
        open(true);
        click(R.id.value_btn);
        PopupWindow info = latestPopup();
        assertTrue(info.isShowing());
        info.getContentView().findViewById(R.id.dissmiss_img).performClick();
        assertFalse(info.isShowing());
    }

    @Test
    public void deniedMicrophoneShowsError() {
        open(false);
        click(R.id.begin_or_stop_btn);
        // The request code is taken from the recorded request, so the test answers with whatever
        // code the fragment used.
        ShadowActivity.PermissionsRequest asked = shadowOf(controller.get()).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // With every permission denied, the fragment shows the err string and the button stays on
        // start.
        controller.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        idle();
        assertEquals(app.getString(R.string.err), ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.main_btn_start), text(R.id.begin_or_stop_btn));
    }

    @Test
    public void ratingPromptSkipsFirstLaunchAndShowsOnALaterDay() {
        open(true);
        assertNull(ShadowDialog.getLatestDialog());
        // A stored time 25 hours back is more than a day old, so the next open shows the prompt,
        // and afterwards isOverDay reads false.
        GlobalConfig.setLongMillisPraise(app, System.currentTimeMillis() - 25 * HOUR);
        open(true);
        AlertDialog praise = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(praise.isShowing());
        assertFalse(GlobalConfig.isOverDay(app));
        praise.getButton(AlertDialog.BUTTON_NEUTRAL).performClick(); // complain
        idle();
        assertEquals(WebFeedBackActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // Choosing to complain opens WebFeedBackActivity and leaves the praise flag false.
        assertFalse(GlobalConfig.getIsPraise(app));
    }

    // rules

    @Test
    public void constantKeepsMaxMinAndAverageOfTheSession() {
        Constant.setDbCount(60); // the first value counts for all three
        assertEquals(60, Constant.bestDb);
        assertEquals(60, Constant.smallerDB);
        assertEquals(60, Constant.avg);
        Constant.setDbCount(70);
        assertEquals(70, Constant.bestDb);
        assertEquals(60, Constant.smallerDB); // every reading above 50: the lowest is one measured
        // The average is the integer mean of the kept readings: (60 + 70) / 2 = 65, then (60 + 70
        // + 40) / 3 = 56.67, truncated to 56.
        assertEquals(65, Constant.avg);
        Constant.setDbCount(40);
        assertEquals(40, Constant.smallerDB);
        assertEquals(56, Constant.avg);
        Constant.setDbCount(200); // over 150: dropped, the previous 40 counts again
        assertEquals(40f, Constant.dbCount, 0f);
        // (60 + 70 + 40 + 40) / 4 = 52.5, truncated to 52, which confirms the repeated 40 is
        // counted.
        assertEquals(52, Constant.avg);
        Constant.reset();
        assertEquals(0, Constant.bestDb + Constant.smallerDB + Constant.avg);
    }

    @Test
    public void wavHeaderDescribesThePcm() throws Exception {
        File pcm = new File(app.getCacheDir(), "t.pcm");
        File wav = new File(app.getCacheDir(), "t.wav");
        byte[] data = {1, 2, 3, 4, 5, 6, 7, 8};
        try (FileOutputStream out = new FileOutputStream(pcm)) {
            out.write(data);
        }
        // Stereo at 16000 Hz needs a byte rate of 16000 * 2 * 2 = 64000 and a block align of 4;
        // the 8 data bytes follow the 44-byte header unchanged, making 52 bytes.
        new PcmToWavUtil(16000, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT)
                .pcmToWav(pcm.getPath(), wav.getPath());
        byte[] bytes = Files.readAllBytes(wav.toPath());
        assertWavHeader(bytes, 2, 16000);
        assertEquals(44 + data.length, bytes.length);
        assertTrue(Arrays.equals(data, Arrays.copyOfRange(bytes, 44, bytes.length)));
    }

    @Test
    public void overDayMeansMoreThanADaySinceTheStoredTime() {
        assertTrue(GlobalConfig.isOverDay(app)); // nothing stored
        long now = System.currentTimeMillis();
        GlobalConfig.setLongMillisPraise(app, now);
        assertFalse(GlobalConfig.isOverDay(app));
        // 23 hours is under a day and 25 hours is over it.
        GlobalConfig.setLongMillisPraise(app, now - 23 * HOUR);
        assertFalse(GlobalConfig.isOverDay(app));
        GlobalConfig.setLongMillisPraise(app, now - 25 * HOUR);
        assertTrue(GlobalConfig.isOverDay(app));
    }

    /**
     * Checks the standard 44-byte PCM WAV header, read little-endian. The RIFF size is the file
     * length minus 8, the fmt chunk is 16 bytes with format 1, and then come the channels, the
     * rate, a byte rate of rate*channels*2, a block align of channels*2 and 16 bits. Last comes a
     * data chunk sized at the file length minus 44.
     */
    private static void assertWavHeader(byte[] wav, int channels, int rate) {
        ByteBuffer h = ByteBuffer.wrap(wav).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(wav, 0, 4));
        assertEquals(wav.length - 8, h.getInt(4));
        assertEquals("WAVEfmt ", new String(wav, 8, 8));
        assertEquals(16, h.getInt(16));
        assertEquals(1, h.getShort(20)); // PCM
        assertEquals(channels, h.getShort(22));
        assertEquals(rate, h.getInt(24));
        assertEquals(rate * channels * 2, h.getInt(28));
        assertEquals(channels * 2, h.getShort(32));
        assertEquals(16, h.getShort(34));
        assertEquals("data", new String(wav, 36, 4));
        assertEquals(wav.length - 44, h.getInt(40));
    }

    private void open(boolean granted) {
        if (granted) shadowOf(app).grantPermissions(PERMS);
        // Calling open again replaces both the controller and the fragment, which the rating test
        // relies on for its second launch.
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        fragment = new DBFragment();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        idle();
    }

    private PopupWindow setThreshold(String value) {
        // The threshold popup is opened, filled and committed in one go, and the popup is returned
        // so callers can check whether it closed.
        click(R.id.jb_btn);
        PopupWindow set = latestPopup();
        ((EditText) set.getContentView().findViewById(R.id.max_value)).setText(value);
        set.getContentView().findViewById(R.id.commit).performClick();
        idle();
        return set;
    }

    private PopupWindow latestPopup() {
        return shadowOf(app).getLatestPopupWindow();
    }

    private String text(int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private void click(int id) {
        fragment.requireView().findViewById(id).performClick();
        // Idling after each click means everything the click posted has run before the caller's
        // assertions.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** One refresh of the meter (it runs every 100 ms). */
    private static void tick() {
        // idleFor moves the paused main looper's clock forward by 100 ms and runs the tasks due in
        // that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Waits (at most about 20 s) for the reading thread. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The loop makes up to 2000 polls 10 ms apart, and the final assert checks the condition
        // again, so a timeout fails with the message.
        for (int i = 0; i < 2000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue("timed out waiting for the microphone thread", condition.getAsBoolean());
    }
}
