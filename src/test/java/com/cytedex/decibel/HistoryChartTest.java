/*
 * Exercises the history list and ChartsActivity against real LitePal rows. session() stores
 * samples and then their session, and each test opens the chart by row id, with no id or with an
 * unknown id. The tests check the list rows, the statistics the chart recomputes and writes back,
 * and MediaPlayer playback tied to the seek bar and time text. They also check the chart
 * animation's use of the main thread, deletion through a confirmation popup, and the private
 * rebuild helper reached by reflection.
 */
package com.cytedex.decibel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cytedex.decibel.activity.ChartsActivity;
import com.cytedex.decibel.activity.MainActivity;
import com.cytedex.decibel.litepal.DBValue;
import com.cytedex.decibel.litepal.SaveTime;
import com.cytedex.decibel.utils.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.view.LineChartView;

/** History list and session chart: list, chart, play back, delete. */
@RunWith(RobolectricTestRunner.class)
public class HistoryChartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * setUp's create listener sets this to the shadow of the most recently created MediaPlayer, so
     * the play assertions look at the player ChartsActivity made.
     */
    private ShadowMediaPlayer player;

    @Before
    public void setUp() {
        // isplay is static and outlives a test, so clearing it keeps a test that ended
        // mid-playback from leaving the next one in the playing state.
        ChartsActivity.isplay = false;
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
    }

    /** Stores a session as DBFragment does: each sample saved as it comes, then the session (avg 55, max 70, min 45). */
    private SaveTime session(String time, String wav, int... samples) throws IOException {
        SaveTime saveTime = new SaveTime();
        saveTime.setId(7); // DBFragment's counter; the row id replaces it on save
        for (int i = 0; i < samples.length; i++) {
            DBValue dbValue = new DBValue();
            dbValue.setDbY(samples[i]);
            // X positions run 100, 200, 300 and so on; the statistics test reads them back as the
            // chart's bottom axis labels.
            dbValue.setSecsX(100 * (i + 1));
            dbValue.setSave_id(7);
            dbValue.setSaveTime(saveTime);
            saveTime.getDbValues().add(dbValue);
            dbValue.save();
        }
        // A 44-byte file is written so that the recording path names a real file, which the delete
        // test checks is removed.
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_MUSIC), wav);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[44]);
        }
        saveTime.setTime(time);
        saveTime.setAvg(55);
        saveTime.setMax(70);
        saveTime.setMin(45);
        saveTime.setAmrPath(file.getAbsolutePath());
        // The chart's time text shows this total when nothing is playing, and the play test
        // expects it back after a stop.
        saveTime.setTotalTime("00:00:03");
        saveTime.save();
        return saveTime;
    }

    private ActivityController<ChartsActivity> chart(Integer id) {
        Intent intent = new Intent(app, ChartsActivity.class);
        // A null id leaves the his_position extra out entirely, which is the case where the chart
        // picks the latest session.
        if (id != null) intent.putExtra("his_position", (int) id);
        return Robolectric.buildActivity(ChartsActivity.class, intent).setup();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static LineChartData data(Activity activity) {
        return ((LineChartView) activity.findViewById(R.id.linechart)).getLineChartData();
    }

    @Test
    public void historyListsEverySessionAndATapOpensItsChart() throws IOException {
        session("2024/05/01 08:00:00", "a.wav", 62, 64);
        SaveTime second = session("2024/05/02 09:30:00", "b.wav", 40, 60, 80);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.his_ly).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.his_recyclerView);
        // Clicking his_ly switches MainActivity to the history list; after idling, one row is laid
        // out for each stored session, in the order they were saved.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("2024/05/02 09:30:00", text(row, R.id.time_txt_item));
        assertEquals("00:00:03", text(row, R.id.longs_txt_item));
        assertEquals("最小值：45", text(row, R.id.min_txt_item));
        assertEquals("最大值：70", text(row, R.id.max_txt_item));
        assertEquals("平均值55", text(row, R.id.avg_txt_item));
        assertEquals("2024/05/01 08:00:00", text(list.getChildAt(0), R.id.time_txt_item));

        row.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The tapped row passes the session's database id as his_position, not its list index 1.
        assertEquals(second.getId(), open.getIntExtra("his_position", -1));
        ChartsActivity chart = Robolectric.buildActivity(ChartsActivity.class, open).setup().get();
        // The chart has one point for each stored sample, and this session has three.
        assertEquals(3, data(chart).getLines().get(0).getValues().size());
        assertEquals("2024/05/02 09:30:00", text(chart, R.id.main_title_txt));
        // 60 is the mean of 40, 60 and 80, recomputed from the samples rather than taken from the
        // stored 55.
        assertEquals("60", text(chart, R.id.avg_txt));
        assertEquals("40.0", text(chart, R.id.max_txt)); // the lowest sample
        assertEquals("80.0", text(chart, R.id.min_txt)); // the highest sample
        // The result text is the one DBHelper.getBDTxt gives for 55, the average stored before the
        // chart opened.
        assertEquals(DBHelper.getBDTxt(chart, 55), text(chart, R.id.result_txt));
        assertEquals("00:00:03", text(chart, R.id.time_txt));
        assertEquals(View.VISIBLE, chart.findViewById(R.id.remove_item).getVisibility());
        // Opening the chart writes the recomputed statistics back over the 55/70/45 that session()
        // stored.
        SaveTime saved = LitePal.find(SaveTime.class, second.getId());
        assertEquals(60, saved.getAvg());
        assertEquals(80, saved.getMax());
        assertEquals(40, saved.getMin());
    }

    @Test
    public void noExtraShowsTheLatestSessionWithoutDelete() throws IOException {
        session("2024/05/01 08:00:00", "a.wav", 40, 60, 80);
        session("2024/05/02 09:30:00", "b.wav", 62, 64);
        ChartsActivity chart = chart(null).get();
        assertEquals("2024/05/02 09:30:00", text(chart, R.id.main_title_txt));
        // Without an extra the chart shows the session saved last, here the one with two samples,
        // and hides the delete button.
        assertEquals(2, data(chart).getLines().get(0).getValues().size());
        assertEquals(View.GONE, chart.findViewById(R.id.remove_item).getVisibility());
    }

    @Test
    public void unknownIdToastsAndShowsAnEmptyChart() throws IOException {
        session("2024/05/01 08:00:00", "a.wav", 40, 60, 80);
        ChartsActivity chart = chart(99).get();
        // An id with no row gives the error toast, an empty line and blank statistics instead of a
        // crash.
        assertEquals("抱歉:数据异常请重新测试", ShadowToast.getTextOfLatestToast());
        assertTrue(data(chart).getLines().get(0).getValues().isEmpty());
        assertEquals("", text(chart, R.id.avg_txt));
    }

    @Test
    public void playFollowsTheRecordingAndStopOrLeavingStopsIt() throws IOException {
        SaveTime saveTime = session("2024/05/01 08:00:00", "play.wav", 50, 60);
        // Registering a 3000 ms duration for this file's data source lets ShadowMediaPlayer
        // prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saveTime.getAmrPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<ChartsActivity> controller = chart(saveTime.getId());
        ChartsActivity chart = controller.get();
        View play = chart.findViewById(R.id.start_img);
        SeekBar bar = chart.findViewById(R.id.media_seekbar);

        play.performClick();
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        assertEquals(R.drawable.stop_play, shadowOf(play.getBackground()).getCreatedFromResId());
        // Advancing the main looper by 1500 ms runs the progress updates: the bar's max becomes
        // the 3000 ms duration, progress reaches at least 1000, and the time text shows 00:00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(3000, bar.getMax());
        assertTrue(bar.getProgress() >= 1000);
        assertEquals("00:00:01", text(chart, R.id.time_txt));

        play.performClick();
        // A second click stops and releases the player (state END), resets the bar to 0 and puts
        // the total time back.
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertEquals(0, bar.getProgress());
        assertEquals("00:00:03", text(chart, R.id.time_txt));

        play.performClick();
        // Pausing the activity during playback also ends it and clears isplay.
        controller.pause();
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertFalse(ChartsActivity.isplay);

        controller.resume();
        play.performClick();
        // 3500 ms is past the 3000 ms duration, so playback completes on its own and the button
        // returns to the play drawable.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(ShadowMediaPlayer.State.END, player.getState());
        assertEquals(R.drawable.paly, shadowOf(play.getBackground()).getCreatedFromResId());
        controller.pause().stop().destroy(); // ends its chart animation
    }

    @Test
    public void playAnimationDrawsOnTheMainThreadAndStopsWithTheScreen() throws Exception {
        SaveTime saveTime = session("2024/05/01 08:00:00", "anim.wav", 40, 60, 80);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(saveTime.getAmrPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<ChartsActivity> controller = chart(saveTime.getId());
        LineChartData still = data(controller.get());
        controller.get().findViewById(R.id.start_img).performClick();
        // The sleep lets the animation timer fire on its own thread; the chart data is still the
        // same object because each tick only posts work to the paused main looper.
        Thread.sleep(350);
        assertSame(still, data(controller.get())); // the timer's ticks wait for the main thread
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(still, data(controller.get())); // drawn once the main thread runs

        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(350);
        // After destroy and one idle, a further 350 ms must leave nothing queued, which shows the
        // timer was cancelled along with the activity.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle()); // no tick after the screen is gone
    }

    @Test
    public void deleteConfirmRemovesRowAndRecordingCancelKeepsThem() throws IOException {
        SaveTime saveTime = session("2024/05/01 08:00:00", "del.wav", 50, 60);
        File wav = new File(saveTime.getAmrPath());
        ChartsActivity chart = chart(saveTime.getId()).get();

        chart.findViewById(R.id.remove_item).performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // result_no only dismisses the popup: the row, the file and the activity all stay.
        popup.getContentView().findViewById(R.id.result_no).performClick();
        assertFalse(popup.isShowing());
        assertNotNull(LitePal.find(SaveTime.class, saveTime.getId()));
        assertTrue(wav.exists());
        assertFalse(chart.isFinishing());

        chart.findViewById(R.id.remove_item).performClick();
        // result_know deletes the session row and its recording file, then finishes the chart.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.result_know).performClick();
        assertNull(LitePal.find(SaveTime.class, saveTime.getId()));
        assertFalse(wav.exists());
        assertTrue(chart.isFinishing());
    }

    @Test
    public void chartStatisticsTakeTheLowestSampleAndRoundTheAverage() throws IOException {
        SaveTime saveTime = session("2024/05/01 08:00:00", "a.wav", 60, 71);
        ChartsActivity chart = chart(saveTime.getId()).get();
        // (60 + 71) / 2 = 65.5 shows as 66, so the chart rounds the average rather than truncating
        // it.
        assertEquals("66", text(chart, R.id.avg_txt));
        assertEquals("60.0", text(chart, R.id.max_txt));
        assertEquals("71.0", text(chart, R.id.min_txt));
        List<AxisValue> labels = data(chart).getAxisXBottom().getValues();
        assertEquals("100", new String(labels.get(0).getLabelAsChars()));
        assertEquals("200", new String(labels.get(1).getLabelAsChars()));
        assertEquals(60, LitePal.find(SaveTime.class, saveTime.getId()).getMin());
    }

    @Test
    public void rebuildDropsRepeatedPiecesInOrder() throws Exception {
        // rebuild is private and static, so it is called by reflection with a null receiver. The
        // cases are a repeated piece dropped ("3,3,5" gives "3,5"), a single piece kept, and null
        // when only a separator remains.
        Method rebuild = ChartsActivity.class.getDeclaredMethod("rebuild", String.class);
        rebuild.setAccessible(true);
        assertEquals("3,5", rebuild.invoke(null, "3,3,5"));
        assertEquals("7", rebuild.invoke(null, "7"));
        assertNull(rebuild.invoke(null, ","));
    }
}
