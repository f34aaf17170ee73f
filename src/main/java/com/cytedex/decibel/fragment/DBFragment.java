/*
 * Drives the live sound-level meter screen: pressing start, once the microphone and storage
 * permissions are held, opens a SaveTime session and starts a Handler loop that about every 100 ms
 * asks MyAudioRecord for a level, reads the shared static Constant values, refreshes the gauge and
 * text fields and stores a DBValue sample. Reaching the alarm threshold from preferences vibrates
 * and shows a dialog once per session. Pressing stop ends the loop, releases the recorder, saves
 * the session summary with the audio file's duration and opens ChartsActivity for that session id.
 * onPause, onDestroy and the About link each cancel the loop.
 */
package com.cytedex.decibel.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.dotools.privacy.PraiseDialog;
import com.dotools.privacy.WebFeedBackActivity;
import com.dotools.umlibrary.UMPostUtils;
import com.idoabout.body.AboutActivity;
import com.cytedex.decibel.R;
import com.cytedex.decibel.activity.ChartsActivity;
import com.cytedex.decibel.constant.Constant;
import com.cytedex.decibel.control.MyAudioRecord;
import com.cytedex.decibel.control.VoiceCallBack;
import com.cytedex.decibel.control.VoiceManager;
import com.cytedex.decibel.litepal.DBValue;
import com.cytedex.decibel.litepal.SaveTime;
import com.cytedex.decibel.utils.DBHelper;
import com.cytedex.decibel.utils.GlobalConfig;
import com.cytedex.decibel.utils.SpfresUtils;
import com.cytedex.decibel.utils.TimeMethod;
import com.cytedex.decibel.utils.VibrateHelp;
import com.cytedex.decibel.view.DBDialog;
import com.cytedex.decibel.view.JZDialog;
import com.cytedex.decibel.view.SetJBDialog;
import com.cytedex.decibel.view.ShowDialog;
import com.cytedex.decibel.view.SoundDiscView;
import com.tools.permissions.library.DOPermissions;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Implements the DOPermissions callbacks so the permission library can report the outcome here;
 * onRequestPermissionsResult hands the raw system result to that library.
 */
public class DBFragment extends XLazyFragment implements DOPermissions.DOPermissionsCallbacks {

    /**
     * The annotated view fields are filled by ButterKnife.bind in onCreateView and set back to
     * null by unbinder.unbind in onDestroyView, so they are usable only between those calls.
     */
    @BindView(R.id.dblist_dialog)
    ImageView dblistDialog;
    @BindView(R.id.fen)
    ImageView fen;
    @BindView(R.id.pan_layout)
    FrameLayout panLayout;
    @BindView(R.id.avg_txt)
    TextView avgTxt;
    @BindView(R.id.max_txt)
    TextView maxTxt;
    @BindView(R.id.min_txt)
    TextView minTxt;
    @BindView(R.id.begin_or_stop_btn)
    Button beginOrStopBtn;
    @BindView(R.id.db_txt)
    TextView dbTxt;
    @BindView(R.id.db_v_layout)
    LinearLayout dbVLayout;
    @BindView(R.id.title_txt)
    TextView titleTxt;
    @BindView(R.id.dang_txt)
    TextView dangTxt;
    @BindView(R.id.main_soundview)
    SoundDiscView mainSoundview;
    @BindView(R.id.value_btn)
    ImageView valueBtn;
    @BindView(R.id.jz_btn)
    ImageView jzBtn;
    @BindView(R.id.jb_btn)
    ImageView jbBtn;
    @BindView(R.id.about)
    TextView about;
    private View mView;

    /**
     * 更新听到的噪音大小
     */
    private static final int msgWhat = 0x1001;
    /**
     * Created fresh on each stop and used once to stamp the session's end time.
     */
    SimpleDateFormat df;
    /**
     * Delay in milliseconds between one handler tick and the next.
     */
    private static final int refreshTime = 100;

    /**
     * X value stored with each sample. It starts at 100 and grows by 100 per tick, matching
     * refreshTime, so the first three samples get 100, 200 and 300. It returns to 100 only on
     * stop.
     */
    int secsX = 100;
    /**
     * 是否开始听分贝
     */
    private static boolean isBeginDb = false;
    Unbinder unbinder;
    private MyAudioRecord myAudioRecord;

    /**
     * Current measuring session; null between sessions, created lazily in startRecord and cleared
     * after stop has saved it.
     */
    SaveTime saveTime;
    DBDialog dbDialog;
    private VoiceManager voiceManager;
    /**
     * Last path reported by either recorder callback; stays empty until one of them fires.
     */
    String audioPath = "";
    /**
     * Set when the alarm fires and cleared only in the stop branch of onClick.
     */
    private boolean isVibrated = false;

    @Override
    public void initData(Bundle savedInstanceState) {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.activity_main, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Stores a sample only when the current level is above zero, so silent or unread ticks add no
     * row. The level is cast to int, which truncates, e.g. 57.8 is stored as 57. The sample is
     * tied to the session both by id and by joining the session's list.
     */
    private void saveDb(DBValue dbValue, SaveTime saveTime) {
        if (Constant.dbCount > 0) {
            dbValue.setDbY((int) Constant.dbCount);
            dbValue.setSecsX(secsX);
            dbValue.setSave_id(saveTime.getId());
            dbValue.setSaveTime(saveTime);
            saveTime.getDbValues().add(dbValue);
            dbValue.save();
        }
    }

    private boolean isShow = false;
    /**
     * No-arg Handler uses the looper of the thread that builds the fragment, so each tick runs on
     * that thread and can update the views.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // If another tick is already queued this one returns without work, so a second start
            // collapses into one loop instead of two running side by side.
            if (handler.hasMessages(msgWhat)) {
                return;
            }
            try {
                // The return value is ignored; the fields below read the static Constant values
                // instead.
                myAudioRecord.getNoiseLevel();
            } catch (Exception e) {
                Toast.makeText(getActivity(), R.string.err, Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
            mainSoundview.refresh();
            // Math.round gives the nearest whole number, e.g. 57.5 is shown as 58.
            dbTxt.setText(Math.round(Constant.dbCount) + "");
            dangTxt.setText(Math.round(Constant.dbCount) + "");
            titleTxt.setText(DBHelper.getBDTxt(getActivity(), Constant.dbCount));
            maxTxt.setText("" + Constant.bestDb);
            minTxt.setText("" + Constant.avg);
            avgTxt.setText("" + Constant.smallerDB);

            // A new DBValue is built every tick; saveDb discards it unless dbCount is positive.
            saveDb(new DBValue(), saveTime);

            // The loop continues only through this call, until stop, onPause, onDestroy or the
            // About link removes msgWhat.
            handler.sendEmptyMessageDelayed(msgWhat, refreshTime);
            secsX += 100;

            // isVibrated makes the vibration and alarm dialog fire once per session; it is cleared only
            // when the user presses stop.
            if (Constant.dbCount >= SpfresUtils.getJB(getActivity()) && !isVibrated) {
                // The threshold is read from preferences on each tick, so a changed value applies
                // to a running session; onPause calls VibrateHelp.stop.
                VibrateHelp.vSimple(getActivity(), 1000);
                new ShowDialog(getActivity());
                isVibrated = true;
            }
        }
    };

    //开始监听声音
    private void startListenAudio() {
        // Schedules only the first tick; the handler schedules each later one itself.
        handler.sendEmptyMessageDelayed(msgWhat, refreshTime);
    }

    /**
     * 重置显示的分贝数值
     */
    private void removeViewTxt() {
        dbTxt.setText("0");
        dangTxt.setText("0");
        // The title is derived from Constant.avg rather than dbCount.
        titleTxt.setText(DBHelper.getBDTxt(getActivity(), Constant.avg));
        maxTxt.setText("0");
        minTxt.setText("0");
        avgTxt.setText("0");
        Constant.dbCount = 0;
        mainSoundview.reset();
    }

    /**
     * Reuses a session that is still open, e.g. one left by onPause. Otherwise it takes the stored
     * id and writes id plus one back, so a stored 5 gives this session 5 and leaves 6 for the
     * next. Constant.reset clears the shared statistics before the first tick reads them.
     */
    public void startRecord() {
        if (saveTime == null) {
            saveTime = new SaveTime();
            saveTime.setId(SpfresUtils.getSaveTimeID(getActivity()));
            SpfresUtils.saveSaveTimeID(getActivity(), SpfresUtils.getSaveTimeID(getActivity()) + 1);
        }
        Constant.reset();
        startListenAudio();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isBeginDb is static and outlives this instance, so it is cleared explicitly here.
        isBeginDb = false;
        handler.removeMessages(msgWhat);
        myAudioRecord = null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs the rating prompt check before the recorders are built.
        showFirstDialog();
        myAudioRecord = new MyAudioRecord(getActivity());
        // Both this callback and the VoiceManager one write into audioPath, so whichever reports
        // last decides which file stop measures.
        myAudioRecord.setVoiceCallBack(new VoiceCallBack() {
            @Override
            public void voicePath(String firstRecName) {
                audioPath = firstRecName;
            }

            @Override
            public void recFinish() {

            }
        });

        dbDialog = new DBDialog(getActivity());
        // VoiceManager gets the folder path passed here.
        voiceManager = new VoiceManager(getActivity(), "/Asyido/decibel");
        voiceManager.setVoiceListener(new VoiceCallBack() {
            @Override
            public void voicePath(String recordPath) {
                audioPath = recordPath;
            }

            @Override
            public void recFinish() {

            }
        });

        // Requests the permissions on create when RECORD_AUDIO is not yet held, as the button
        // path does.
        if (!DOPermissions.getInstance().hasPermission(requireActivity(),Manifest.permission.RECORD_AUDIO)) {
            DOPermissions.getInstance().getPermissions(this, "提示:麦克风权限和存储权限为必要权限,否则录音功能无法正常运行", 0x000b,requiredPermissions);
        }
    }


    @Override
    public void onResume() {

        super.onResume();
        // The label follows the static flag; after a pause the flag is false, so the resumed
        // screen offers start.
        if (!isBeginDb) {
            beginOrStopBtn.setText(R.string.main_btn_start);
        } else {
            beginOrStopBtn.setText(R.string.main_btn_stop);
        }
        // Every resume wipes the displayed values and zeroes dbCount, even when isBeginDb says a
        // session is running.
        removeViewTxt();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling and frees the recorder but keeps saveTime, so the next start reuses the
        // same session id.
        isBeginDb = false;
        handler.removeMessages(msgWhat);
        myAudioRecord.releaseAudio();
        VibrateHelp.stop();
    }

    @OnClick({R.id.begin_or_stop_btn, R.id.value_btn})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.begin_or_stop_btn:
                if (!isBeginDb) {
                    // Below API 23 permissions are granted at install, so recording starts without
                    // a runtime check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // All three entries of requiredPermissions must be held; otherwise they
                        // are requested and the user must press start again, since
                        // onPermissionsGranted starts nothing.
                        if (DOPermissions.getInstance().hasPermission(requireActivity(),requiredPermissions)) {
                            initRecord();
                        } else {
                            DOPermissions.getInstance().getPermissions(this, "提示:麦克风权限和存储权限为必要权限,否则录音功能无法正常运行", 0x000b,requiredPermissions);

                        }
                    } else {
                        initRecord();
                    }
                } else {
                    // Clearing isVibrated lets the alarm fire again in the next session.
                    isVibrated = false;
                    voiceManager.clickRecordFinish();
                    isBeginDb = false;

                    beginOrStopBtn.setText(R.string.main_btn_start);
                    handler.removeMessages(msgWhat);
                    // Pattern gives year/month/day with a 24-hour hour:minute:second.
                    df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");


                    myAudioRecord.releaseAudio();
                    UMPostUtils.INSTANCE.onEvent(getActivity(), "stop_click");



                    // removeViewTxt zeroes only dbCount among the Constant fields, so avg, bestDb
                    // and smallerDB are still intact for the summary read next.
                    removeViewTxt();

                    saveTime.setTime(df.format(new Date()));
                    saveTime.setAvg(Constant.avg);
                    saveTime.setMax(Constant.bestDb);
                    saveTime.setMin(Constant.smallerDB);
                    saveTime.setAmrPath(audioPath);
                    // Duration is read from the recorded audio file; audioPath is whatever path a
                    // recorder callback last reported.
                    saveTime.setTotalTime(getTime(audioPath));
                    saveTime.save();
                    // Restarts the sample x values for the next session.
                    secsX = 100;

                    Intent mIntent = new Intent(getActivity(), ChartsActivity.class);
                    // ChartsActivity receives the id of the session just saved.
                    mIntent.putExtra("his_position", saveTime.getId());
                    startActivity(mIntent);
                    // Dropping the session makes the next start create a new one with a fresh id.
                    saveTime = null;
                }
                break;
            case R.id.value_btn:
                UMPostUtils.INSTANCE.onEvent(getActivity(), "info_click");
                // The info dialog comes from here; the value_btn case in onViewClicked(View) does
                // nothing.
                dbDialog.show(getActivity());
                break;

        }
    }

    /**
     * Posts the work to the UI thread, so the button text and the first tick are handled there
     * whichever thread calls this.
     */
    private void initRecord() {
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isBeginDb = true;
                beginOrStopBtn.setText(R.string.main_btn_stop);
                startRecord();
                UMPostUtils.INSTANCE.onEvent(getActivity(), "start_click");
            }
        });
    }

    /**
     * Opens the file with a MediaPlayer only to read its length in milliseconds, divides by 1000
     * with integer division, e.g. 3725400 ms becomes 3725 s, and releases the player. The three
     * TimeMethod fields are printed zero-padded to two digits, so 5 shows as 05.
     */
    private String getTime(final String audioPath) {
        MediaPlayer mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioPath);
            mediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
        TimeMethod sp = TimeMethod.timeSpanSecond(mediaPlayer.getDuration() / 1000);
        mediaPlayer.release();
        return String.format("%02d:%02d:%02d", sp.mSpanHour, sp.mSpanMinute, sp.mSpanSecond);
    }

    @OnClick(R.id.about)
    public void onViewClicked() {

        Intent mIntent = new Intent(getActivity(), AboutActivity.class);
        startActivity(mIntent);

        // Opening About stops polling and frees the recorder but leaves isBeginDb and the button
        // text unchanged.
        handler.removeMessages(msgWhat);
        myAudioRecord.releaseAudio();

    }

    /**
     * value_btn is listed but its case does nothing; its click work is done in onClick.
     */
    @OnClick({R.id.jz_btn, R.id.jb_btn, R.id.value_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jz_btn:
                new JZDialog(getActivity());
                UMPostUtils.INSTANCE.onEvent(getActivity(), "fp_correct_click");
                break;
            case R.id.jb_btn:
                new SetJBDialog(getActivity());
                UMPostUtils.INSTANCE.onEvent(getActivity(), "fp_alarmsetting_click");
                break;
            case R.id.value_btn:

                break;

        }
    }

    /**
     * The start button checks all three together, while the request in onCreate is made only when
     * RECORD_AUDIO is missing.
     */
    private String[] requiredPermissions = new String[]{Manifest.permission.RECORD_AUDIO, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * While getIsFirstPraise is false the call only sets it and returns, so the rating dialog can
     * appear only on a later creation. After that it shows when praise is still pending and
     * isOverDay holds, and stores the moment it was shown. Thumbs up, complain, or a checked box
     * stop further prompts; close leaves them on.
     */
    private void showFirstDialog() {
        Log.e("joker", "showFirstDialog");
        if (!GlobalConfig.getIsFirstPraise(context)){
            GlobalConfig.setIsFirstPraise(context,true);
            return;
        }
        if (GlobalConfig.getIsPraise(context)) {
            if (GlobalConfig.isOverDay(context)) {
                PraiseDialog dialog = new PraiseDialog(context, new PraiseDialog.PraiseBtnClickListener() {
                    @Override
                    public void onThumbUpClick() {
                        GlobalConfig.setIsPraise(context, false);
                    }

                    @Override
                    public void onCloseClick() {

                    }

                    @Override
                    public void onComplainClick() {
                        GlobalConfig.setIsPraise(context, false);
                        startActivity(new Intent(context, WebFeedBackActivity.class));
                    }

                    @Override
                    public void onCheckedClick(boolean status) {
                        if (status) {
                            GlobalConfig.setIsPraise(context, false);
                        }
                    }
                });
                dialog.show();
                GlobalConfig.setLongMillisPraise(context, System.currentTimeMillis());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to DOPermissions, which reports back through
        // onPermissionsGranted or onPermissionsDenied.
        DOPermissions.getInstance().setRequestPermission(this, requestCode, permissions, grantResults);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public int getLayoutId() {
        // The layout is inflated in the overridden onCreateView instead.
        return 0;
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Denial shows the generic error toast and leaves recording stopped.
        Toast.makeText(requireActivity(), R.string.err, Toast.LENGTH_SHORT).show();
    }

}
