/*
 * Exercises the sleep-sound player screen under Robolectric: opening it through an album's
 * play-all, the play toggle, previous and next with their disabled end states, the seek bar, the
 * sleep timer, the playlist path back through the album, a destroyed screen and the radio path.
 * setUp resets the static Constants and sort flag, registers one-minute media for each of the
 * album's tracks and initializes the shared player manager before each test. Playback state lives
 * in the static DecibelApp.mPlayerManager, so the assertions read both the screen's views and that
 * manager. Time moves only through the main looper's idle calls, which drive playback progress,
 * track completion and timer ticks.
 */
package com.cytedex.decibel.sleep;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.cytedex.decibel.DecibelApp;
import com.cytedex.decibel.R;
import com.cytedex.decibel.utils.Utils;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;

/**
 * The player screen over the catalogue's album 70001 ("Rain Night 1", 25 tracks): Robolectric's
 * MediaPlayer is told that each track's audio lasts one minute.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    /**
     * One minute in milliseconds: the duration given to every track and the step used for timer
     * checks.
     */
    private static final int MINUTE = 60_000;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // animations off, as in the device setting: the disc and arm animators would otherwise
        // run to their end on each idle, moving the clock
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ClassParameter.from(float.class, 0f));
        // These statics outlive a single test, so each test starts with no stored album, the table
        // flag off and ascending sort.
        Constants.albumID = "";
        Constants.albumTitle = "";
        Constants.isTable = false;
        AlbumDetailsActivity.isSortAsc = true;
        for (int k = 1; k <= 25; k++) {
            // Gives each of the 25 track sources a duration of one minute and no preparation
            // delay, so a track completes after exactly MINUTE of looper time.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://audio.sleepcdn.example/70001/" + k + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(MINUTE, 0));
        }
        // what the consent starts: the request API and DecibelApp.mPlayerManager (list-loop mode)
        Utils.initXimalaya(app);
        // Lets the initialization's posted work finish before any screen is built.
        idle();
    }

    @Test
    public void playAllOpensPlayerWithAlbumTitleAndStartsFirstTrack() {
        PlayingActivity player = playAll();
        assertEquals("Rain Night 1", player.playActTitle.getText().toString());
        assertTrue(DecibelApp.mPlayerManager.isPlaying());
        assertEquals("Rain Night part 1", current().getTrackTitle());
        // While playing, the button shows play_start; after a pause it shows play_stop, as the
        // next test checks.
        assertEquals(R.drawable.play_start, icon(player.playActStart));
    }

    @Test
    public void playButtonTogglesIconAndPlayer() {
        PlayingActivity player = playAll();
        // Each tap on the button flips both the player state and the icon.
        click(player.playActStart);
        assertFalse(DecibelApp.mPlayerManager.isPlaying());
        assertEquals(R.drawable.play_stop, icon(player.playActStart));
        click(player.playActStart);
        assertTrue(DecibelApp.mPlayerManager.isPlaying());
        assertEquals(R.drawable.play_start, icon(player.playActStart));
    }

    @Test
    public void nextAndPreviousSwitchTracksGreyOutAtTheEndsAndTheListLoops() {
        PlayingActivity player = playAll();
        // The right button goes to the next track and keeps playing.
        click(player.rightRadios);
        assertEquals("Rain Night part 2", player.playActTitle.getText().toString());
        assertTrue(DecibelApp.mPlayerManager.isPlaying());
        click(player.leftRadios);
        assertEquals("Rain Night part 1", player.playActTitle.getText().toString());
        // On the first track the previous button is disabled and shows its greyed icon, while next
        // keeps its normal icon.
        assertFalse(player.leftRadios.isEnabled());
        assertEquals(R.drawable.not_play_left, icon(player.leftRadios));
        assertEquals(R.drawable.right, icon(player.rightRadios));

        // play all queued the first page: 20 tracks
        for (int i = 0; i < 19; i++) click(player.rightRadios);
        // Part 1 plus 19 taps reaches part 20, the last queued track, where next is disabled and
        // previous shows its normal icon.
        assertEquals("Rain Night part 20", player.playActTitle.getText().toString());
        assertFalse(player.rightRadios.isEnabled());
        assertEquals(R.drawable.not_play_right, icon(player.rightRadios));
        assertEquals(R.drawable.left_, icon(player.leftRadios));

        // the last track ends: list-loop mode starts the list again
        idleFor(MINUTE);
        // The one-minute track completes and playback returns to part 1, with the end buttons set
        // again as on the first track.
        assertEquals("Rain Night part 1", player.playActTitle.getText().toString());
        assertTrue(DecibelApp.mPlayerManager.isPlaying());
        assertFalse(player.leftRadios.isEnabled());
        assertTrue(player.rightRadios.isEnabled());
    }

    @Test
    public void seekBarFollowsProgressAndSeekingMovesPlayback() {
        PlayingActivity player = playAll();
        idleFor(15_000);
        // 15 000 ms of a 60 000 ms track is a quarter of it, so the bar reads 25 out of 100.
        assertEquals(25, player.seekBar.getProgress());
        assertEquals("00:15/01:00", player.progressTxt.getText().toString());

        // while the thumb is held, playback ticks leave it where the finger put it
        SeekBar.OnSeekBarChangeListener drag = shadowOf(player.seekBar).getOnSeekBarChangeListener();
        // Starts a drag as the user's finger would, so that playback ticks stop moving the thumb.
        drag.onStartTrackingTouch(player.seekBar);
        player.seekBar.setProgress(50);
        idleFor(2_000);
        assertEquals(50, player.seekBar.getProgress());
        // The text still follows playback, 15 s plus 2 s, even though the thumb stays at 50.
        assertEquals("00:17/01:00", player.progressTxt.getText().toString());
        // Releasing the thumb seeks to 50 of 100, that is 30 s into the minute.
        drag.onStopTrackingTouch(player.seekBar);
        // half of the minute, about a second before the next tick
        idleFor(1_000);
        // Either 30 or 31 s is accepted, depending on where the seek falls between ticks.
        assertTrue(player.progressTxt.getText().toString().matches("00:3[01]/01:00"));
        // 31 s of 60 is about 51.7, so any value from 50 to 52 is accepted.
        assertTrue(player.seekBar.getProgress() >= 50 && player.seekBar.getProgress() <= 52);
    }

    @Test
    public void sleepTimerCountsDownAndPausesPlayback() {
        PlayingActivity player = playAll();
        click(player.playActTimeclick);
        // The ten-minute row sets the timer, shows the timer_set toast with "10" and starts the
        // display at 10:00.
        click(player.optionBottomDialog.tenLayout);
        assertEquals(app.getString(R.string.timer_set, "10"), ShadowToast.getTextOfLatestToast());
        assertEquals("10:00", player.playActTimetxt.getText().toString());
        idleFor(1_000);
        assertEquals("09:59", player.playActTimetxt.getText().toString());
        assertTrue(DecibelApp.mPlayerManager.isPlaying());

        // The remaining 9:59 runs out: playback pauses, the label returns to its text for no timer
        // and the button shows the paused icon.
        idleFor(10 * MINUTE - 1_000);
        assertFalse(DecibelApp.mPlayerManager.isPlaying());
        assertEquals("定时关闭", player.playActTimetxt.getText().toString());
        assertEquals(R.drawable.play_stop, icon(player.playActStart));

        // timers past an hour count down in whole minutes
        click(player.playActTimeclick);
        click(player.optionBottomDialog.ninetyLayout);
        // A 90-minute timer is shown as 90:00 and ticks by the second like the ten-minute one.
        assertEquals("90:00", player.playActTimetxt.getText().toString());
        idleFor(1_000);
        assertEquals("89:59", player.playActTimetxt.getText().toString());
    }

    @Test
    public void cancellingTheTimerStopsTheCountdown() {
        PlayingActivity player = playAll();
        click(player.playActTimeclick);
        click(player.optionBottomDialog.tenLayout);
        idleFor(MINUTE);
        // A minute into a ten-minute timer the display reads 09:00.
        assertEquals("09:00", player.playActTimetxt.getText().toString());

        click(player.playActTimeclick);
        // Cancelling shows the timer_cancel toast and restores the label for no timer.
        click(player.optionBottomDialog.cancel);
        assertEquals(app.getString(R.string.timer_cancel), ShadowToast.getTextOfLatestToast());
        assertEquals("定时关闭", player.playActTimetxt.getText().toString());
        // Ten more minutes pass with no change: the cancelled countdown neither ticks nor pauses
        // playback.
        idleFor(10 * MINUTE);
        assertEquals("定时关闭", player.playActTimetxt.getText().toString());
        assertTrue(DecibelApp.mPlayerManager.isPlaying());
    }

    @Test
    public void playlistButtonReopensTheAlbumAndATrackTapReturnsToThePlayer() {
        // what a tap on the album in the sleep list stores
        Constants.albumID = "70001";
        Constants.albumTitle = "Rain Night 1";
        PlayingActivity player = playAll();
        // The playlist button opens the album details for the album stored in Constants.
        click(player.playTableJoin);
        Intent next = shadowOf(player).getNextStartedActivity();
        assertEquals(AlbumDetailsActivity.class.getName(), next.getComponent().getClassName());
        AlbumDetailsActivity album = Robolectric.buildActivity(AlbumDetailsActivity.class, next).setup().get();
        idle();

        RecyclerView list = album.albumRecyclerView.getRecyclerView();
        // row 0 is the album header; row 2 is the second track
        click(list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.click));
        // A track tap in an album opened from the player finishes the album screen instead of
        // starting a new player, and the existing player screen shows the new track.
        assertTrue(album.isFinishing());
        assertNull(shadowOf(album).getNextStartedActivity());
        assertEquals("Rain Night part 2", current().getTrackTitle());
        assertEquals("Rain Night part 2", player.playActTitle.getText().toString());
        assertTrue(DecibelApp.mPlayerManager.isPlaying());
    }

    @Test
    public void closedPlayerScreenNoLongerFollowsThePlayer() {
        // isRadio 1 opens the screen on the album path without starting playback.
        Intent intent = new Intent(app, PlayingActivity.class).putExtra("xradio", "Rain Night 1").putExtra("isRadio", 1);
        ActivityController<PlayingActivity> controller = Robolectric.buildActivity(PlayingActivity.class, intent).setup();
        PlayingActivity closed = controller.get();
        // Nothing is playing yet, so the button shows the paused icon.
        assertEquals(R.drawable.play_stop, icon(closed.playActStart));
        // An extra pause and resume run before the screen is stopped and destroyed.
        controller.pause().resume().pause().stop().destroy();

        playAll();
        assertTrue(DecibelApp.mPlayerManager.isPlaying());
        // Playback started after the destroy leaves the closed screen's icon unchanged, so it no
        // longer receives player updates.
        assertEquals(R.drawable.play_stop, icon(closed.playActStart));
    }

    @Test
    public void radioPathShowsTheFirstMatchingRadio() {
        // isRadio 0 treats xradio as a search word and shows the first radio returned for it.
        Intent intent = new Intent(app, PlayingActivity.class).putExtra("xradio", "sleep").putExtra("isRadio", 0);
        PlayingActivity player = Robolectric.buildActivity(PlayingActivity.class, intent).setup().get();
        idle();
        assertEquals("Deep Sleep Radio", player.likeTitles.getText().toString());
        assertEquals("Low drones and soft noise.", player.playActDec.getText().toString());
        // On the radio path the like button is shown.
        assertEquals(View.VISIBLE, player.playActLike.getVisibility());
    }

    /** Opens the album's details and taps play all; returns the player screen that opens. */
    private PlayingActivity playAll() {
        Intent intent = new Intent(app, AlbumDetailsActivity.class)
                .putExtra("detail_malbumId", "70001").putExtra("detail_malbumName", "Rain Night 1");
        AlbumDetailsActivity album = Robolectric.buildActivity(AlbumDetailsActivity.class, intent).setup().get();
        idle();
        // Play all starts PlayingActivity; the next line builds that screen from the recorded
        // intent.
        album.albumPlayAll.performClick();
        PlayingActivity player = Robolectric.buildActivity(PlayingActivity.class,
                shadowOf(album).getNextStartedActivity()).setup().get();
        idle();
        return player;
    }

    private static Track current() {
        // The current sound is cast to Track because the album path queues tracks.
        return (Track) DecibelApp.mPlayerManager.getCurrSound();
    }

    private static int icon(ImageView view) {
        // Reads the resource id of the image itself, not of its background.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static void click(View view) {
        view.performClick();
        // Runs the work the click posted, so the following assertions see its result.
        idle();
    }

    private static void idle() {
        // Runs only the tasks already due, without moving the clock forward as idleFor does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
