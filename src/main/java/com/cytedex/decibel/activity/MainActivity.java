/*
 * Hosts a three-page ViewPager (DBFragment, HistoryFragment, SleepFragment) above a bottom bar of
 * four buttons, whose icons and text colors mark the current page. A page change from a swipe
 * (onPageSelected) or from a tap (onClick) goes through onChangeFragment, which repaints every tab
 * so that only the chosen one shows its press drawable and white text. The fourth button opens
 * AboutActivity instead of a page. ButterKnife.bind in onCreate injects the views, so every bound
 * field is null before that call. getResources and onConfigurationChanged hold the font scale at
 * 1, so a larger system text setting does not resize this screen.
 */
package com.cytedex.decibel.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dotools.umlibrary.UMPostUtils;
import com.idoabout.body.AboutActivity;
import com.cytedex.decibel.R;
import com.cytedex.decibel.adapter.FragmentPgAdapter;
import com.cytedex.decibel.base.BaseActivity;
import com.cytedex.decibel.fragment.AboutFragment;
import com.cytedex.decibel.fragment.DBFragment;
import com.cytedex.decibel.fragment.HistoryFragment;
import com.cytedex.decibel.fragment.SleepFragment;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.function_other_img)
    ImageView functionOtherImg;
    @BindView(R.id.function_other_txt)
    TextView functionOtherTxt;
    @BindView(R.id.db_home_ly)
    LinearLayout dbHomeLy;
    @BindView(R.id.function_toolbox_img)
    ImageView functionToolboxImg;
    @BindView(R.id.function_toolbox_txt)
    TextView functionToolboxTxt;
    @BindView(R.id.his_ly)
    LinearLayout hisLy;
    @BindView(R.id.sleep_img)
    ImageView sleepImg;
    @BindView(R.id.sleep_txt)
    TextView sleepTxt;
    @BindView(R.id.sleep_ly)
    LinearLayout sleepLy;
    @BindView(R.id.setting_img)
    ImageView settingImg;
    @BindView(R.id.setting_txt)
    TextView settingTxt;
    @BindView(R.id.setting_layout)
    LinearLayout settingLayout;
    @BindView(R.id.botton_indicate_container)
    LinearLayout bottonIndicateContainer;

    /**
     * Page indices for both baseFragments and the ViewPager. They must match the array order set
     * in onCreate and the case values in onChangeFragment.
     */
    private static final int FRAGMENT_MODE_DB = 0;
    private static final int FRAGMENT_MODE_HIS = 1;
    private static final int FRAGMENT_MODE_SLEEP = 2;
    private DBFragment dbFragment;
    private HistoryFragment historyFragment;
    private AboutFragment aboutFragment;
    private SleepFragment sleepFragment;
    private FragmentPgAdapter fragmentPgAdapter;
    /**
     * Index of the tab last painted as selected; onChangeFragment sets it.
     */
    private int mLastPageIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_pager);
        ButterKnife.bind(this);
        // This initial styling repeats case 0 of onChangeFragment, so the bar matches the first
        // page before any page-change callback arrives.
        functionOtherImg.setBackgroundResource(R.drawable.home_press);
        functionOtherTxt.setTextColor(Color.parseColor("#ffffff"));
        functionToolboxImg.setBackgroundResource(R.drawable.his_normal);
        settingImg.setBackgroundResource(R.drawable.setting_normal);
        sleepImg.setBackgroundResource(R.drawable.sleeping_normal);
        sleepTxt.setTextColor(Color.parseColor("#000000"));
        functionToolboxTxt.setTextColor(Color.parseColor("#000000"));
        settingTxt.setTextColor(Color.parseColor("#000000"));
        dbFragment = new DBFragment();
        historyFragment = new HistoryFragment();
        aboutFragment = new AboutFragment();
        sleepFragment = new SleepFragment();
        // The array order fixes the page positions: 0 is DBFragment, 1 is HistoryFragment and 2 is
        // SleepFragment. The adapter receives this array.
        baseFragments = new Fragment[3];
        baseFragments[FRAGMENT_MODE_DB] = dbFragment;
        baseFragments[FRAGMENT_MODE_HIS] = historyFragment;
        baseFragments[FRAGMENT_MODE_SLEEP] = sleepFragment;
        fragmentPgAdapter = new FragmentPgAdapter(getSupportFragmentManager(), baseFragments);
        viewpager.setAdapter(fragmentPgAdapter);

        // Swipes reach the tab styling only through onPageSelected; the two scroll callbacks are
        // left empty.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                onChangeFragment(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Selects page 0 without the scroll animation.
        viewpager.setCurrentItem(0, false);
    }

    /**
     * Shared with FragmentPgAdapter, which receives it in onCreate; it is filled before the pager
     * gets its adapter.
     */
    Fragment[] baseFragments;

    /**
     * Repaints all four bottom buttons for a page index. The matching tab gets its press drawable
     * and #ffffff text; the others get their normal drawable and #000000 text. The settings button
     * is painted normal in every case because no page belongs to it. A position outside 0–2 leaves
     * the bar unchanged. Example: position 1 paints his_press with white history text, and home,
     * sleep and setting with their normal look.
     */
    private void onChangeFragment(int position) {
        switch (position) {
            case 0:
                functionOtherImg.setBackgroundResource(R.drawable.home_press);
                functionOtherTxt.setTextColor(Color.parseColor("#ffffff"));
                functionToolboxImg.setBackgroundResource(R.drawable.his_normal);
                functionToolboxTxt.setTextColor(Color.parseColor("#000000"));
                settingImg.setBackgroundResource(R.drawable.setting_normal);
                settingTxt.setTextColor(Color.parseColor("#000000"));
                sleepImg.setBackgroundResource(R.drawable.sleeping_normal);
                sleepTxt.setTextColor(Color.parseColor("#000000"));
                mLastPageIndex = 0;
                break;
            case 1:
                functionOtherImg.setBackgroundResource(R.drawable.home_normal);
                functionOtherTxt.setTextColor(Color.parseColor("#000000"));
                functionToolboxImg.setBackgroundResource(R.drawable.his_press);
                functionToolboxTxt.setTextColor(Color.parseColor("#ffffff"));
                settingImg.setBackgroundResource(R.drawable.setting_normal);
                settingTxt.setTextColor(Color.parseColor("#000000"));
                sleepImg.setBackgroundResource(R.drawable.sleeping_normal);
                sleepTxt.setTextColor(Color.parseColor("#000000"));
                mLastPageIndex = 1;
                break;
            case 2:
                functionOtherImg.setBackgroundResource(R.drawable.home_normal);
                functionOtherTxt.setTextColor(Color.parseColor("#000000"));
                functionToolboxImg.setBackgroundResource(R.drawable.his_normal);
                functionToolboxTxt.setTextColor(Color.parseColor("#000000"));
                settingImg.setBackgroundResource(R.drawable.setting_normal);
                settingTxt.setTextColor(Color.parseColor("#000000"));
                sleepImg.setBackgroundResource(R.drawable.sleep_press);
                sleepTxt.setTextColor(Color.parseColor("#ffffff"));
                mLastPageIndex = 2;
                break;
            default:
        }
    }

    /**
     * Bound by ButterKnife to the four bottom layouts. For a page tab the bar is repainted first
     * and then setCurrentItem moves the pager. If the page really changes, onPageSelected repaints
     * again with the same result. The setting layout leaves the pager alone and starts
     * AboutActivity.
     */
    @Override
    @OnClick({R.id.db_home_ly, R.id.his_ly, R.id.sleep_ly,R.id.setting_layout})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.db_home_ly:
                onChangeFragment(FRAGMENT_MODE_DB);
                viewpager.setCurrentItem(FRAGMENT_MODE_DB);
                break;
            case R.id.his_ly:
                onChangeFragment(FRAGMENT_MODE_HIS);
                viewpager.setCurrentItem(FRAGMENT_MODE_HIS);
                UMPostUtils.INSTANCE.onEvent(this,"history_click");
                break;
            case R.id.sleep_ly:
                UMPostUtils.INSTANCE.onEvent(this,"tap_sleep_click");
                onChangeFragment(FRAGMENT_MODE_SLEEP);
                viewpager.setCurrentItem(FRAGMENT_MODE_SLEEP);
                break;
            case R.id.setting_layout:
                UMPostUtils.INSTANCE.onEvent(this,"history_click");
                startActivity(new Intent(this, AboutActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // UMPostUtils gets a resume call here and the matching pause call in onPause.
        UMPostUtils.INSTANCE.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onActivityPause(this);
    }




    /**
     * Calling getResources here runs its font-scale reset on this activity's Resources before
     * super.onConfigurationChanged handles the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //字体大小改变后，强制恢复为原来大小
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Every resource lookup through the activity passes here. When the current font scale is
     * anything other than 1 (for example 1.3 from a larger system text setting), a default
     * Configuration, whose fontScale is 1, is applied to the same Resources through
     * updateConfiguration. Text sized in sp then renders as if the scale were 1.0. Once the scale
     * is 1, later calls skip the update.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources.getConfiguration().fontScale != 1) {//非默认值
            Configuration configuration = new Configuration();
            configuration.setToDefaults();//设置默认
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }


}
