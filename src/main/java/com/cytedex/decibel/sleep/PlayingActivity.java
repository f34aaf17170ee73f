/*
 * Shows the now-playing screen for audio run by the shared player in DecibelApp.mPlayerManager,
 * and mirrors its state in a spinning disc, a needle image, a play button, a seek bar and a
 * sleep-timer label. initData reads the launch extras, then either asks the presenter for radio
 * details by name or shows the passed title and cover, and builds the two animators. onResume
 * registers a player status listener whose callbacks update the title, cover, progress, arrow
 * buttons and needle, while taps and seek drags are sent back to the player. The needle animator's
 * start and end callbacks stop or restart the disc, tying the disc's motion to the player state.
 * QuitTimer pushes countdown ticks into onTimer and onFinish until onDestroy detaches both
 * listeners.
 */
package com.cytedex.decibel.sleep;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.bumptech.glide.Glide;
import com.dotools.umlibrary.UMPostUtils;
import com.cytedex.decibel.DecibelApp;
import com.cytedex.decibel.R;
import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.radio.Radio;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;
import com.ximalaya.ting.android.opensdk.model.live.schedule.Schedule;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

public class PlayingActivity extends XActivity<PPlayAct> implements QuitTimer.OnTimerListener {

    /**
     * Cover URL from the url extra, loaded into the centre image only when isRadio is non-zero.
     */
    String cUrl;
    /**
     * Id of the first radio in the last RadioList shown, narrowed from the data id to int.
     */
    int radio_id;
    /**
     * Value of the xradio extra: the name passed to postRadio when isRadio is 0, and otherwise the
     * shown title, also reused as the title of Radio items in onSoundSwitch.
     */
    String radioName;
    /**
     * 0 selects the lookup-by-name path and is also the default when the extra is missing; any
     * other value uses the passed title and cover and lets the playlist button open album details.
     */
    int isRadio;
    @BindView(R.id.right_radios)
    ImageView rightRadios;
    @BindView(R.id.v_center)
    View vCenter;
    @BindView(R.id.left_radios)
    ImageView leftRadios;
    @BindView(R.id.play_act_timetxt)
    TextView playActTimetxt;
    @BindView(R.id.play_act_timeclick)
    LinearLayout playActTimeclick;
    @BindView(R.id.play_table_join)
    LinearLayout playTableJoin;
    @BindView(R.id.progress_txt)
    TextView progressTxt;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.iv_point)
    ImageView ivPoint;
    @BindView(R.id.rl_cd)
    RelativeLayout rlCd;
    /**
     * Turns rlCd one full circle per cycle while playing; cancelled and restarted rather than
     * paused.
     */
    private ValueAnimator cdAnimator;
    /**
     * Rotates ivPoint between 0 and -40 degrees to show the needle on or off the disc.
     */
    private ValueAnimator pointAnimator;
    private LinearInterpolator lin;
    @BindView(R.id.like_back)
    ImageView likeBack;
    @BindView(R.id.like_titles)
    TextView likeTitles;
    @BindView(R.id.play_act_title)
    TextView playActTitle;
    @BindView(R.id.play_act_dec)
    TextView playActDec;
    @BindView(R.id.play_act_start)
    ImageView playActStart;
    @BindView(R.id.play_act_time)
    ImageView playActTime;
    @BindView(R.id.play_act_like)
    ImageView playActLike;
    @BindView(R.id.play_act_centerimg)
    ImageView playActCenterimg;
    OptionBottomDialog optionBottomDialog;
    TextView playerDetailsTxt;
    RelativeLayout playerLayout;
    ImageView playerRadioImg;
    TextView playerTitleTxt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_playing;
    }

    @Override
    public PPlayAct newP() {
        return new PPlayAct();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * The keys written here (xradio, isRadio, url) must match the ones initData reads back.
     */
    public static void launch(Activity activity, String mPlayPosition, int isRadio,String cUrl) {
        Router.newIntent(activity).to(PlayingActivity.class).putString("xradio", mPlayPosition)
                .putInt("isRadio", isRadio)
                .putString("url", cUrl)
                .launch();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and routes taps on the listed ids to onViewClicked.
        ButterKnife.bind(this);
    }


    @Override
    public void initData(Bundle savedInstanceState) {

        cUrl = getIntent().getStringExtra("url");
        isRadio = getIntent().getIntExtra("isRadio", 0);
        radioName = getIntent().getStringExtra("xradio");
        // Lookup path shows the like button and waits for radio details; the other path fills
        // title and cover at once from the extras and hides the like button.
        if (isRadio == 0) {
            getP().postRadio(radioName);
            playActLike.setVisibility(View.VISIBLE);
        } else {
            playActLike.setVisibility(View.GONE);
            playActTitle.setText(radioName);
            ILFactory.getLoader().loadNet(playActCenterimg,
                    cUrl,
                    new ILoader.Options(R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        }
        // Sets the play button icon from the player's current state: play_stop while idle,
        // play_start while playing. The audio_play event is reported only on the idle path.
        if (!DecibelApp.mPlayerManager.isPlaying()) {
            UMPostUtils.INSTANCE.onEvent(this, "audio_play");
            playActStart.setImageResource(R.drawable.play_stop);
        } else {
            playActStart.setImageResource(R.drawable.play_start);
        }
        // The disc is started here whatever the player state. When the player is idle, the needle
        // animation started in onResume stops it again from its start callback.
        initPointAnimat();
        initCDAnimat();
        resumeCDanimat();
        // QuitTimer holds a single listener, so this screen replaces any earlier one until
        // onDestroy clears it.
        QuitTimer.get().setOnTimerListener(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only the first radio of the list is used, and an empty list leaves every view untouched. The
     * cover load is skipped once the activity is destroyed.
     */
    public void showRadio(RadioList model) {

        if (!model.getRadios().isEmpty()) {
                Radio radio = model.getRadios().get(0);
                radio_id = (int) radio.getDataId();
                likeTitles.setText(""+radio.getRadioName());

            if (!isDestroyed()) {
                ILFactory.getLoader().loadNet(playActCenterimg,
                        radio.getCoverUrlLarge(),
                        new ILoader.Options(R.mipmap.ic_launcher, R.mipmap.ic_launcher));
            }
            playActDec.setText(""+radio.getRadioDesc());
            lin = new LinearInterpolator();


        }
    }

    @Override protected void onResume(){
        super.onResume();
        // Asks to lift the needle to -40 degrees on every resume, but startPointAnimat lets this
        // run only while the player is idle.
        startPointAnimat(0f,-40f);
            // One listener a screen: the one added on the previous resume is replaced.
            DecibelApp.mPlayerManager.removePlayerStatusListener(playerStatusListener);
            DecibelApp.mPlayerManager.addPlayerStatusListener(playerStatusListener = new IXmPlayerStatusListener() {
                @Override
                public void onPlayStart() {
                    startPointAnimat(-40f,0f);
                    playActStart.setImageResource(R.drawable.play_start);
                    Log.e("joker","onPlayStart");
                }

                @Override
                public void onPlayPause() {
                    startPointAnimat(0f,-40f);
                    playActStart.setImageResource(R.drawable.play_stop);
                    Log.e("joker","onPlayPause");
                }

                @Override
                public void onPlayStop() {
                    startPointAnimat(0f,-40f);
                    playActStart.setImageResource(R.drawable.play_stop);
                    Log.e("joker","onPlayStop");
                }

                @Override
                public void onSoundPlayComplete() {
                    Log.e("joker","onSoundPlayComplete");
                }

                @Override
                public void onSoundPrepared() {
                    // Seeking is disabled between onBufferingStart and onBufferingStop and enabled
                    // again once a sound is prepared.
                    seekBar.setEnabled(true);
                    Log.e("joker","onSoundPrepared");

                }

                @Override
                public void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel) {
                    // Reads the player's current sound instead of curModel. The source of the
                    // title and cover depends on its type, and a type matched by none of the
                    // branches leaves both null.
                    PlayableModel playableModel = DecibelApp.mPlayerManager.getCurrSound();
                    if (playableModel != null) {
                        String imgUrl = null;
                        String trackTitle = null;
                        if (playableModel instanceof Track) {
                            Track track = (Track) playableModel;
                            trackTitle = track.getTrackTitle();
                            imgUrl = track.getCoverUrlLarge();
                        } else if (playableModel instanceof Schedule) {
                            Schedule schedule = (Schedule) playableModel;
                            trackTitle = schedule.getRelatedProgram().getProgramName();
                            imgUrl = schedule.getRelatedProgram().getBackPicUrl();
                        }else if (playableModel instanceof Radio) {
                            Radio radio = (Radio) playableModel;
                            // Radio items show the name passed at launch rather than a name read
                            // from the radio.
                            trackTitle = radioName;
                            imgUrl = radio.getCoverUrlLarge();
                        }

                        playActTitle.setText(""+trackTitle);

                        if (!isDestroyed()) {
                            ILFactory.getLoader().loadNet(playActCenterimg,
                                    imgUrl,
                                    new ILoader.Options(R.mipmap.ic_launcher, R.mipmap.ic_launcher));
                        }
                    }
                    // Re-checks whether a previous and a next sound exist for the newly current
                    // sound.
                    updateButtonStatus();
                    Log.e("joker","onSoundSwitch");
                }

                @Override
                public void onBufferingStart() {
                    seekBar.setEnabled(false);
                    Log.e("joker","onBufferingStart");

                }

                @Override
                public void onBufferingStop() {
                    seekBar.setEnabled(true);
                    Log.e("joker","onBufferingStop");

                }

                @Override
                public void onBufferProgress(int percent) {
                    // Buffer progress arrives as a percent and is drawn as the seek bar's
                    // secondary track.
                    seekBar.setSecondaryProgress(percent);
                    Log.e("joker","onBufferProgress");

                }

                @Override
                public void onPlayProgress(int currPos, int duration) {
                    // mUpdateProgress is false while the user drags the thumb, so player ticks do
                    // not move it under the finger.
                    if (mUpdateProgress) {
                        if (duration != 0) {
                            // Progress is a percentage of duration. currPos=30 and duration=120
                            // give 25, which matches the seek bar's default maximum of 100.
                            seekBar.setProgress((int) (((float) (currPos * 100) / (float) duration)));
                        }
                    }
                    // A zero duration is treated as a live stream: a fixed text replaces the time
                    // pair, and the next button is disabled with its not_play_right icon.
                    if (duration != 0) {
                        progressTxt.setText(ToolUtil.formatTime(currPos) + "/" + ToolUtil.formatTime(duration));
                    } else {
                        progressTxt.setText("正在直播");
                        rightRadios.setEnabled(false);
                        rightRadios.setImageResource(R.drawable.not_play_right);
                    }

                }

                @Override
                public boolean onError(XmPlayerException e) {
                    Log.e("joker","XmPlayerException"+e.toString());
                    return false;
                }
            });
        // A new seek listener is set on each resume and replaces the previous one.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                mUpdateProgress = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek target is a fraction: progress 50 of max 100 gives 0.5 of the sound's
                // length.
                DecibelApp.mPlayerManager.seekToByPercent((float) seekBar.getProgress() / seekBar.getMax());
                mUpdateProgress = true;
            }
        });
    }

    /**
     * Puts the needle on the disc and shows play_start when the player reports playing, and
     * otherwise lifts it and shows play_stop. The guards in startPointAnimat make only the call
     * that matches the state animate.
     */
    private void refresh() {
        if (DecibelApp.mPlayerManager.isPlaying()) {
            startPointAnimat(-40f,0f);
            playActStart.setImageResource(R.drawable.play_start);
        } else {
            startPointAnimat(0f,-40f);
            playActStart.setImageResource(R.drawable.play_stop);
        }
    }

    /**
     * Analytics events are sent before the action for the timer, playlist, play and like taps.
     */
    @OnClick({R.id.right_radios, R.id.play_act_timeclick, R.id.like_back, R.id.left_radios, R.id.play_act_start,R.id.play_table_join,R.id.play_act_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_radios:
                DecibelApp.mPlayerManager.playPre();
                break;
            case R.id.right_radios:
                DecibelApp.mPlayerManager.playNext();
                break;
            case R.id.play_act_timeclick:
                UMPostUtils.INSTANCE.onEvent(this, "off_click");
                // A new dialog is built on every tap and kept in optionBottomDialog.
                optionBottomDialog = new OptionBottomDialog(context);
                break;
            case R.id.play_table_join:
                UMPostUtils.INSTANCE.onEvent(this, "play_page_playlist_click");
                // When isRadio is 0 the tap only records the event.
                if (isRadio == 0) {
                    return;
                }
                // Opens the album details only when both shared album values are non-empty,
                // setting Constants.isTable first.
                if (!Constants.albumID.isEmpty() && !Constants.albumTitle.isEmpty()) {
                    Constants.isTable =true;
                    AlbumDetailsActivity.launch(this, Constants.albumID, Constants.albumTitle,0);
                }

                break;
            case R.id.like_back:
                finish();
                break;
            case R.id.play_act_start:
                UMPostUtils.INSTANCE.onEvent(this, "play_page_play_click");
                // The icon and disc are switched at once from the state read before the call, and
                // refresh then reads the state again to move the needle.
                if (DecibelApp.mPlayerManager.isPlaying()) {
                    playActStart.setImageResource(R.drawable.play_stop);
                    DecibelApp.mPlayerManager.pause();
                    pauseCDanimat();
                } else {
                    playActStart.setImageResource(R.drawable.play_start);
                    DecibelApp.mPlayerManager.play();
                    resumeCDanimat();
                }
                refresh();
                break;
                case R.id.play_act_like:
            UMPostUtils.INSTANCE.onEvent(this, "play_page_like_click");
                    break;
            default:
                break;
        }
    }

    /**
     * A remain of 0 shows the fixed label, and any other value is formatted as mm:ss. The label
     * color changes to #FF3838 while a countdown is shown.
     */
    @Override
    public void onTimer(long remain) {
        playActTimetxt.setText(remain == 0 ? "定时关闭" : SystemUtils.formatTime("mm:ss", remain));
        playActTimetxt.setTextColor(Color.parseColor("#FF3838"));
    }

    /**
     * Puts the label back to its idle text and color and stops the disc at its current angle. The
     * needle lifts only if the player no longer reports playing by this time.
     */
    @Override
    public void onFinish() {
        playActTimetxt.setText("定时关闭");
        playActTimetxt.setTextColor(Color.parseColor("#666666"));
        playActStart.setImageResource(R.drawable.play_stop);
        pauseCDanimat();
        startPointAnimat(0f,-40f);
    }

    private void initPointAnimat() {
        ivPoint.setPivotX(CommonUtil.dip2px(this, 17));//旋转中心左右位置
        ivPoint.setPivotY(CommonUtil.dip2px(this, 15));//旋转中心上下位置
        // startPointAnimat sets the real start and end with setFloatValues before each start. Each
        // run lasts 300 ms and rotates ivPoint around the pivot set above.
        pointAnimator = ValueAnimator.ofFloat(0, 0);
        pointAnimator.setTarget(ivPoint);
        pointAnimator.setRepeatCount(0);
        pointAnimator.setDuration(300);
        pointAnimator.setInterpolator(lin);
        pointAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                ivPoint.setRotation(cVal);
            }
        });
        // Couples the disc to the needle: the disc stops when a needle move begins while idle, and
        // restarts once the needle has landed while playing.
        pointAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (!DecibelApp.mPlayerManager.isPlaying()) {
                    pauseCDanimat();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (DecibelApp.mPlayerManager.isPlaying()) {
                    resumeCDanimat();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * A rising range (from < to, for example -40 to 0, onto the disc) runs only while playing. A
     * falling or equal range (0 to -40, off the disc) runs only while idle, so a call that does
     * not match the state is dropped. Nothing happens before initPointAnimat has run.
     */
    private void startPointAnimat(float from, float to) {
        if (pointAnimator != null) {
            if (from < to) {
                if (!DecibelApp.mPlayerManager.isPlaying()) {
                    return;
                }
            } else {
                if (DecibelApp.mPlayerManager.isPlaying()) {
                    return;
                }
            }
            pointAnimator.setFloatValues(from, to);
            pointAnimator.start();
        }
    }

    private void initCDAnimat() {
        // One full turn of rlCd every 15000 ms, repeated without end, starting from the view's
        // current rotation.
        cdAnimator = ValueAnimator.ofFloat(rlCd.getRotation(), rlCd.getRotation() + 360f);
        cdAnimator.setTarget(rlCd);
        cdAnimator.setRepeatCount(ValueAnimator.INFINITE);
        cdAnimator.setDuration(15000);
        cdAnimator.setInterpolator(lin);
        cdAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                // Each frame also stores the angle in the static cdRotation, which other classes
                // can read through getCdRotation.
                setCdRotation(cVal);
                rlCd.setRotation(cVal);
            }
        });
    }

    /**
     * Last disc angle set by any instance. It holds -40 until the disc animator first updates it.
     */
    private static float cdRotation = -40f;

    public static float getCdRotation() {
        return cdRotation;
    }

    public static void setCdRotation(float cdRotation) {
        PlayingActivity.cdRotation = cdRotation;
    }

    /**
     * Restarts the turn from the angle where cancel left the disc, for example from 123 to 483
     * degrees, so pausing and resuming keeps the disc's position. An animator that is already
     * running is left alone.
     */
    private void resumeCDanimat() {
        if (cdAnimator != null && !cdAnimator.isRunning()) {
            cdAnimator.setFloatValues(rlCd.getRotation(), rlCd.getRotation() + 360f);
            cdAnimator.start();
        }
    }

    /**
     * cancel leaves rlCd at its last set rotation, which resumeCDanimat then uses as its new
     * start.
     */
    private void pauseCDanimat() {
        if (cdAnimator != null && cdAnimator.isRunning()) {
            cdAnimator.cancel();
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player and the sleep timer outlive this screen: they stop calling it here.
        DecibelApp.mPlayerManager.removePlayerStatusListener(playerStatusListener);
        QuitTimer.get().setOnTimerListener(null);
        // isDestroyed exists only from API 17 (JELLY_BEAN_MR1), hence the version check before
        // calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!isDestroyed()) {
                Glide.with(this)
                        .pauseRequests();
            }
        }
    }
    static boolean isInitFloat;
    /**
     * Cleared in onStartTrackingTouch and set again in onStopTrackingTouch after the seek request.
     */
    private boolean mUpdateProgress = true;
    /**
     * Kept so that onResume and onDestroy can remove the exact instance that was added to the
     * player.
     */
    private IXmPlayerStatusListener playerStatusListener;

    /**
     * Enables each arrow and picks its active or not_play icon from whether the player has a
     * previous or next sound.
     */
    private void updateButtonStatus() {
        if (DecibelApp.mPlayerManager.hasPreSound()) {
            leftRadios.setEnabled(true);
            leftRadios.setImageResource(R.drawable.left_);
        } else {
            leftRadios.setEnabled(false);
            leftRadios.setImageResource(R.drawable.not_play_left);
        }
        if (DecibelApp.mPlayerManager.hasNextSound()) {
            rightRadios.setEnabled(true);
            rightRadios.setImageResource(R.drawable.right);
        } else {
            rightRadios.setEnabled(false);
            rightRadios.setImageResource(R.drawable.not_play_right);
        }
    }
}
