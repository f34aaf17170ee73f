/*
 * Shows the result of one saved decibel recording: it loads a SaveTime record, turns its samples
 * into chart points and summary figures, draws a scrollable line chart and plays back the recorded
 * audio. onCreate picks the record, then initDB fills mPointValues and mAxisXValues and stores the
 * computed average, highest and lowest values back on the record, and setCharts then draws those
 * lists. The first press of the play button also starts a timer that redraws the chart one sample
 * at a time, sharing pointValueList, nextPointIndex and isFinish with the main thread. Pausing
 * stops the audio, destroying the screen cancels the timer, and resource lookups are forced to a
 * font scale of 1.
 */
package com.cytedex.decibel.activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import api.bean.API_TT_FeedBean;
import api.ttfeed.Feed_API_TT;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dotools.umlibrary.UMPostUtils;
import com.dotools.utils.ChannelMgr;
import com.dotools.utils.PackageUtils;
import com.dtbus.ggs.KGSManager;
import com.cytedex.decibel.R;
import com.cytedex.decibel.base.BaseActivity;
import com.cytedex.decibel.constant.Constant;
import com.cytedex.decibel.control.VoiceManager;
import com.cytedex.decibel.litepal.DBValue;
import com.cytedex.decibel.litepal.SaveTime;
import com.cytedex.decibel.utils.DBHelper;
import com.cytedex.decibel.utils.GDTManager;
import com.cytedex.decibel.view.DeleteDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

import org.litepal.LitePal;

public class ChartsActivity extends BaseActivity {
    /**
     * Static, so one flag is shared by every instance of this activity; true while audio plays.
     * The play button toggles it and onPause clears it.
     */
    public static Boolean isplay = false;
    @BindView(R.id.main_title_txt)
    TextView mainTitleTxt;
    @BindView(R.id.title_back)
    RelativeLayout titleBack;
    @BindView(R.id.main_title_lyt)
    RelativeLayout mainTitleLyt;
    @BindView(R.id.linechart)
    LineChartView lineChart;
    @BindView(R.id.avg_txt)
    TextView avgTxt;
    @BindView(R.id.max)
    TextView max;
    @BindView(R.id.min)
    TextView min;
    @BindView(R.id.avg)
    TextView avg;
    @BindView(R.id.min_txt)
    TextView minTxt;
    @BindView(R.id.max_txt)
    TextView maxTxt;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.remove_item)
    ImageView removeItem;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.start_img)
    ImageView startImg;
    @BindView(R.id.media_seekbar)
    SeekBar mediaSeekbar;
    @BindView(R.id.result_txt)
    TextView resultTxt;
    @BindView(R.id.result_lyout)
    LinearLayout resultLyout;
    @BindView(R.id.time_txt)
    TextView timeTxt;
    @BindView(R.id.tt_view)
    FrameLayout ttView;
    @BindView(R.id.tt_title)
    TextView ttTitle;
    @BindView(R.id.tt_details)
    TextView ttDetails;
    @BindView(R.id.tt_img)
    ImageView ttImg;
    @BindView(R.id.tt_lin)
    LinearLayout ttLin;
    /**
     * One point per stored sample: x is the sample index and y its decibel value. initDB fills it,
     * and setCharts and the animation read it.
     */
    private List<PointValue> mPointValues = new ArrayList<PointValue>();
    /**
     * X-axis labels at the same indices as mPointValues, taken from each sample's getSecsX value.
     */
    private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
    VoiceManager voiceManager;
    /**
     * Record id passed in as his_position, or -1 when the most recent record should be shown.
     */
    int position;
    private List<SaveTime> saveTimes = new ArrayList<>();
    /**
     * Record whose samples and audio this screen shows; it is not null after onCreate, since a
     * blank SaveTime replaces a missing record.
     */
    SaveTime saveTime;
    GDTManager gdtManager;
    /**
     * Set on the main thread once the animation has added the last sample; after that each tick
     * calls setCharts instead of adding a point.
     */
    private Boolean isFinish = false;
    /**
     * Points added so far by the animation; it grows by one per tick and is never cleared, so the
     * animation runs once per screen.
     */
    List<PointValue> pointValueList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charts);
        // Binding must follow setContentView, so that the views exist, and must come before any
        // view field is used below.
        ButterKnife.bind(this);
        startImg.setBackgroundResource(R.drawable.paly);
        saveTimes = LitePal.findAll(SaveTime.class);
        position = getIntent().getIntExtra("his_position", -1);
        voiceManager = new VoiceManager(this, "/Asyido/decibel");
        // With no id, the newest record is loaded with its associations and the delete button is
        // hidden; with an id, that record is loaded and the delete button is shown.
        if (position == -1) {
            saveTime = LitePal.findLast(SaveTime.class, true);
            removeItem.setVisibility(View.GONE);
        } else {
            saveTime = LitePal.find(SaveTime.class, position);
            removeItem.setVisibility(View.VISIBLE);
        }
        // If no record matches, an empty SaveTime is used and a long error toast is shown, so the
        // rest of onCreate still has an object to read.
        if (saveTime == null) {
            saveTime = new SaveTime();
            Toast.makeText(ChartsActivity.this, "抱歉:数据异常请重新测试", Toast.LENGTH_LONG).show();
        }
        // initDB reads the first sample, so it runs only when there is at least one. It must run
        // before setCharts, which draws the lists it fills; with no samples the chart gets an
        // empty line.
        if (!saveTime.findDbValues().isEmpty()) {
            initDB(saveTime.findDbValues());
        }
        setCharts();
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        removeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the delete dialog for the record on screen.
                new DeleteDialog(ChartsActivity.this, saveTime);
                UMPostUtils.INSTANCE.onEvent(ChartsActivity.this, "delete_click");
            }
        });
        startImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMPostUtils.INSTANCE.onEvent(ChartsActivity.this, "play_click");
                // Only the first press starts the chart animation; later presses only toggle
                // audio.
                if (!isFirst) {
                    playChartAnimation();
                    isFirst = true;
                }
                // Before playback starts, the voice manager is given the seek bar, the button
                // image and the time text so it can update them while playing, plus the record's
                // total time and audio path.
                if (!isplay) {
                    isplay = true;
                    startImg.setBackgroundResource(R.drawable.stop_play);
                    voiceManager.setmSBPlayProgress(mediaSeekbar);
                    voiceManager.setImageView(startImg);
                    voiceManager.setmTVPlaCurrent(timeTxt);
                    voiceManager.setTotalTime(saveTime.getTotalTime());
                    voiceManager.sessionPlay(true, saveTime.getAmrPath());
                } else {
                    isplay = false;
                    startImg.setBackgroundResource(R.drawable.paly);
                    voiceManager.stop();
                }
            }
        });
        // Shows the record's total length before any playback.
        timeTxt.setText(saveTime.getTotalTime());
        UMPostUtils.INSTANCE.onEvent(this, "result_show");
    }

    private void setTxt() {
        resultTxt.setText(DBHelper.getBDTxt(ChartsActivity.this, saveTime.getAvg()));
        avgTxt.setText(saveTime.getAvg() + "");
        maxTxt.setText(saveTime.getMin() + "");
        minTxt.setText(saveTime.getMax() + "");
        mainTitleTxt.setText(saveTime.getTime() + "");
        Constant.reset();
    }

    /**
     * Fills mAxisXValues and mPointValues from the samples, computes the highest, lowest and mean
     * decibel values, shows them and saves them on the record. The list must not be empty: the
     * first sample seeds the extremes and the mean divides by the count.
     */
    private void initDB(final List<DBValue> voiceData) {
        for (int i = 0; i < voiceData.size(); i++) {
            // The label for index i is the sample's getSecsX value as text, passed through rebuild
            // to drop repeated comma-separated parts.
            mAxisXValues.add(new AxisValue(i).setLabel(rebuild(String.valueOf(voiceData.get(i).getSecsX()))));
        }
        // The highest and the lowest value both start at the first sample.
        float high = voiceData.get(0).getDbY();
        float low = voiceData.get(0).getDbY();
        float avg = 0;

        // One pass builds the points and tracks the extremes and a running sum. Example: samples
        // 40, 63.7 and 50 give high 63.7, low 40 and sum 153.7.
        for (int i = 0; i < voiceData.size(); i++) {
            mPointValues.add(new PointValue(i, voiceData.get(i).getDbY()));
            if (voiceData.get(i).getDbY() > high) {
                high = voiceData.get(i).getDbY();
            }
            if (voiceData.get(i).getDbY() < low) {
                low = voiceData.get(i).getDbY();
            }
            avg += voiceData.get(i).getDbY();

        }
        // Continuing the example, 153.7 / 3 is about 51.23, which is shown and stored as the
        // rounded 51.
        avg = avg / voiceData.size();
        resultTxt.setText(DBHelper.getBDTxt(ChartsActivity.this, saveTime.getAvg()));
        avgTxt.setText(Math.round(avg) + "");
        maxTxt.setText(low + "");
        minTxt.setText(high + "");
        mainTitleTxt.setText(saveTime.getTime() + "");
        // The computed figures are written back and saved, so the record keeps them for later
        // reads. The int casts drop fractions, so 63.7 is stored as 63, while the average is
        // rounded.
        saveTime.setAvg(Math.round(avg));
        saveTime.setMax((int) high);
        saveTime.setMin((int) low);
        saveTime.save();
        Constant.reset();
    }

    /**
     * Returns true when every character is an ASCII digit 0 to 9. An empty string returns true,
     * and a null one throws on the length call.
     */
    public boolean isNum(String str) {
        for (int i = 0; i < str.length(); i++) {
            if (!(str.charAt(i) >= '0' && str.charAt(i) <= '9')) {
                return false;
            }
        }
        return true;
    }

    /**
     * Splits on commas, keeps the first copy of each part in order and joins the parts again with
     * commas: "3,3,5" becomes "3,5", and a value with no comma comes back unchanged. A string made
     * only of commas splits into nothing and yields null; an empty string yields an empty string.
     */
    private static String rebuild(String name) {
        String[] temps = name.split(",");
        StringBuffer sb = new StringBuffer();
        if (temps.length == 0) {
            return null;
        }
        List<String> lists = new ArrayList<>();
        for (int i = 0; i < temps.length; i++) {
            if (!lists.contains(temps[i])) {
                lists.add(temps[i]);
                sb.append(temps[i] + ",");
            }
        }
        // Drops the trailing comma added after the last kept part.
        return sb.substring(0, sb.length() - 1);
    }

    /**
     * Builds the static chart: a straight white line through all points with no dots, an X axis
     * labelled from mAxisXValues, and one Y axis object used on both sides. The chart zooms
     * horizontally up to 2x and scrolls sideways in its container. Once the animation ends, this
     * runs again on every tick, and each call replaces the chart data and resets the window.
     */
    private void setCharts() {
        Line line = new Line(mPointValues).setColor(Color.parseColor("#ffffff"));  //折线的颜色
        List<Line> lines = new ArrayList<Line>();
        line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
        line.setCubic(false);//曲线是否平滑，即是曲线还是折线
        line.setFilled(false);//是否填充曲线的面积
        line.setHasLabels(false);//曲线的数据坐标是否加上备注
        line.setHasLines(true);//是否用直线显示。如果为false 则没有曲线只有点显示
        line.setHasPoints(false);//是否显示圆点 如果为false 则没有原点只有点显示（每个数据点都是个大的圆点）
        lines.add(line);
        line.setStrokeWidth(2);//线条宽度
        line.setHasLabelsOnlyForSelected(true);//点击时显示数据，松手后折现去除数据（防止拥挤就这样设置吧！）
        LineChartData data = new LineChartData();
        data.setLines(lines);
        Axis axisX = new Axis();
        axisX.setName("毫秒(ms)");//X轴标注
        axisX.setHasTiltedLabels(true);//X轴坐标轴字体是斜的显示还是直的，true是斜的显示
        axisX.setTextColor(Color.parseColor("#ffffff"));  //设置字体颜色
        axisX.setTextSize(8);//设置字体大小
        axisX.setMaxLabelChars(8); //X轴标签最多字符数
        axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
        data.setAxisXBottom(axisX); //x 轴在底部
        axisX.setHasLines(true); //x 轴分割线
        // Y轴是根据数据的大小自动设置Y轴上限
        Axis axisY = new Axis();  //Y轴
        axisY.setTextColor(Color.parseColor("#ffffff"));
        axisY.setName("分贝(dB)");
        axisY.setTextSize(8);
        axisY.setHasLines(true);
        data.setAxisYLeft(axisY);  //Y轴设置在左边
        data.setAxisYRight(axisY);  //y轴设置在右边

        axisX.setLineColor((Color.parseColor("#ffffff")));
        axisY.setLineColor((Color.parseColor("#ffffff")));
        //设置行为属性，支持缩放、滑动以及平移
        lineChart.setInteractive(true);
        lineChart.setZoomType(ZoomType.HORIZONTAL);
        lineChart.setMaxZoom(2f);//最大方法比例
        lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        lineChart.setLineChartData(data);
        lineChart.setVisibility(View.VISIBLE);
        // 初始只显示X轴 0 到 7，Y轴 0 到 100
        Viewport defaultViewport = new Viewport(lineChart.getMaximumViewport());
        defaultViewport.bottom =  0;
        defaultViewport.top = 100;
        defaultViewport.left = 0;
        defaultViewport.right = 7;
        lineChart.setCurrentViewport(defaultViewport);
    }

    /**
     * Starts a Timer that fires at once and then every 100 ms. Each tick, run on the main thread,
     * adds the next sample and redraws a smoothed, filled line. After the last sample, every tick
     * redraws the full chart through setCharts.
     */
    private void playChartAnimation() {
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The chart is only touched on the main thread, which also draws it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinish) {
                            setCharts();
                        } else {
                            // With no samples nothing happens, so for an empty record each tick
                            // leaves the chart as it is and isFinish stays false.
                            if (!isFinish && !mPointValues.isEmpty() && mPointValues.size() > 0) {
                                // Adds the sample at nextPointIndex, then rebuilds a smoothed,
                                // filled line from all points added so far. The X labels are
                                // always the full set.
                                pointValueList.add(mPointValues.get(nextPointIndex));
                                Line line = new Line(pointValueList).setColor(Color.parseColor("#ffffff"));  //折线的颜色
                                List<Line> lines = new ArrayList<Line>();
                                line.setShape(ValueShape.CIRCLE);//折线图上每个数据点的形状  这里是圆形 （有三种 ：ValueShape.SQUARE  ValueShape.CIRCLE  ValueShape.DIAMOND）
                                line.setCubic(true);//曲线是否平滑，即是曲线还是折线
                                line.setFilled(true);//是否填充曲线的面积
                                line.setHasLabels(false);//曲线的数据坐标是否加上备注
                                line.setStrokeWidth(2);//线条宽度
                                line.setHasLabelsOnlyForSelected(true);//点击时显示数据，松手后折现去除数据（防止拥挤就这样设置吧！）
                                line.setHasLines(true);
                                line.setHasPoints(false);//是否显示圆点 如果为false 则没有原点只有点显示（每个数据点都是个大的圆点）
                                lines.add(line);
                                LineChartData data = new LineChartData();
                                data.setLines(lines);
                                Axis axisX = new Axis();

                                axisX.setName("毫秒(ms)");//X轴标注
                                axisX.setHasTiltedLabels(true);//X轴坐标轴字体是斜的显示还是直的，true是斜的显示
                                axisX.setTextColor(Color.parseColor("#ffffff"));  //设置字体颜色
                                axisX.setTextSize(8);//设置字体大小
                                axisX.setMaxLabelChars(8); //X轴标签最多字符数
                                axisX.setValues(mAxisXValues);  //填充X轴的坐标名称
                                data.setAxisXBottom(axisX); //x 轴在底部
                                axisX.setHasLines(true); //x 轴分割线

                                // Y轴是根据数据的大小自动设置Y轴上限
                                Axis axisY = new Axis();  //Y轴
                                axisY.setTextColor(Color.parseColor("#ffffff"));
                                axisY.setName("分贝(dB)");
                                axisY.setTextSize(8);
                                axisY.setHasLines(true);

                                data.setAxisYLeft(axisY);  //Y轴设置在左边
                                data.setAxisYRight(axisY);  //y轴设置在右边

                                //设置行为属性，支持缩放、滑动以及平移
                                lineChart.setInteractive(true);
                                lineChart.setZoomType(ZoomType.HORIZONTAL);
                                lineChart.setMaxZoom(2f);//最大方法比例
                                lineChart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
                                lineChart.setLineChartData(data);
                                lineChart.setVisibility(View.VISIBLE);
                                // 视口跟随当前点，宽度为10
                                float value = mPointValues.get(nextPointIndex).getX();
                                Viewport v;
                                if (value > 10) {
                                    v = initViewPort(value - 10, value);
                                } else {
                                    v = initViewPort(0, 10);
                                }
                                // Making the maximum viewport equal to the current one keeps the
                                // user from scrolling past the points drawn so far.
                                lineChart.setMaximumViewport(v);
                                lineChart.setCurrentViewport(v);

                                // Once index size - 1 has been drawn the flag is set, so later
                                // ticks switch to setCharts. With 3 samples, ticks draw indices 0,
                                // 1 and 2, and the fourth tick redraws the full chart.
                                nextPointIndex++;
                                if (nextPointIndex > mPointValues.size() - 1) {
                                    isFinish = true;
                                }
                            }
                        }
                    }
                });
            }
            //参数1：调用的方法；参数2：延迟多久执行该方法，0表示马上执行；
            //参数3：每次调用方法的时间间隔；以毫秒为单位
        }, 0, 100);

    }

    /**
     * Index into mPointValues of the next sample to animate; only the runnable on the main thread
     * reads or changes it.
     */
    private int nextPointIndex;

    /**
     * Drives the playback animation; cancelled when the screen is destroyed.
     */
    private Timer timer;

    /**
     * Becomes true on the first play press, so playChartAnimation starts at most once.
     */
    private Boolean isFirst = false;

    //设置初始化的显示点

    private Viewport initViewPort(float left, float right) {
        Viewport port = new Viewport();
        port.top = 100;//注意：这里和Y轴的数据大小有关，可根据实际情况自己设置
        port.bottom = 0;//注意：这里和Y轴的数据大小有关，可根据实际情况自己设置
        port.left = left;
        port.right = right;
        return port;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMPostUtils.INSTANCE.onActivityResume(this);
        // Shows the play image on return. onPause has already stopped audio and cleared isplay, so
        // the image and the flag agree.
        startImg.setBackgroundResource(R.drawable.paly);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onActivityPause(this);
        // Stops audio when the screen leaves the foreground and clears the shared flag, so the
        // next press starts playback again.
        voiceManager.stop();
        isplay = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks, which would otherwise keep posting chart updates after
        // the screen is gone. The timer is null if play was never pressed.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void initKGSwt() {
        KGSManager gsManager = new KGSManager(this, this.getPackageName(), ChannelMgr.getUmengChannel(this), PackageUtils.getVersionCode(this));
        gsManager.initSwitchState(new KGSManager.Listener() {
            @Override
            public void onResult() {
                boolean isOpen = KGSManager.Companion.getKGStatus(KGSManager.Companion.getFBYS(), ChartsActivity.this);
                if (isOpen) {
                    UMPostUtils.INSTANCE.onEvent(ChartsActivity.this, "result_ggs_open");
                    ttLin.setVisibility(View.VISIBLE);
                    setTT();
                } else {
                    ttLin.setVisibility(View.GONE);
                    UMPostUtils.INSTANCE.onEvent(ChartsActivity.this, "result_ggs_close");
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void onSucess() {

            }
        });
    }

    private void setTT() {
        UMPostUtils.INSTANCE.onEvent(this, "result_tt_pull");
        if (Feed_API_TT.getInstance() == null) {
            return;
        }
        Feed_API_TT.getInstance().LoadTTFeed(this, "YOUR_TT_APP_ID", "YOUR_TT_CODE_ID", 1, true, new Feed_API_TT.TTFeedListener() {
            @Override
            public void onFeedLoad(ArrayList<API_TT_FeedBean> itemList) {
                //加载完成，通过以下方式展示ads里面的nativeads即可
                if (!itemList.isEmpty()) {
                    itemList.get(0).registerViewForInteraction(ttLin, ttLin, new API_TT_FeedBean.InteractionListener() {
                        @Override
                        public void onClicked() {
                            UMPostUtils.INSTANCE.onEvent(ChartsActivity.this, "gdt_result_tt_ad_onclicked");
                        }

                        @Override
                        public void onCreativeClick() {

                            UMPostUtils.INSTANCE.onEvent(ChartsActivity.this, "gdt_result_tt_ad_onclicked");
                        }

                        @Override
                        public void onShow() {
                            UMPostUtils.INSTANCE.onEvent(ChartsActivity.this, "gdt_result_tt_ad_show");
                        }
                    });
                    ttTitle.setText(itemList.get(0).getTitle() + "");
                    ttDetails.setText(itemList.get(0).getDescription() + "");
                    // image modes 2 and 3 are pictures, 5 is video
                    if (itemList.get(0).getImageMode() == 2 || itemList.get(0).getImageMode() == 3) {
                        if (itemList.get(0).getImageUrl() != null) {
                            ttView.setVisibility(View.GONE);
                            ttImg.setVisibility(View.VISIBLE);
                            Glide.with(getApplicationContext()).load(itemList.get(0).getImageUrl()).into(ttImg);
                        }
                    } else if (itemList.get(0).getImageMode() == 5) {
                        ttView.setVisibility(View.VISIBLE);
                        ttImg.setVisibility(View.GONE);
                        ttView.removeAllViews();
                        ttView.addView(itemList.get(0).getVideoView());
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                Map<String, String> map = new HashMap<>();
                map.put("err", "code: " + code + "msg: " + message);
                UMPostUtils.INSTANCE.onEventMap(ChartsActivity.this, "gdt_result_tt_ad_no", map);
                Log.e("charts_log", "code: " + code + "msg: " + message);
            }
        });
    }



    //禁止app字体大小跟随系统字体大小调节
    @Override
    public Resources getResources() {
        // If the system font scale is not 1, the resources are updated with a default
        // Configuration, whose font scale is 1, so text sizes ignore the user's font setting.
        // Every resource lookup through this activity passes through here.
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1) {
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    //禁止系统调节字体
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Resets the font scale before the base class handles the change.
        if (newConfig.fontScale != 1)//非默认值
            getResources();
        super.onConfigurationChanged(newConfig);
    }
}
