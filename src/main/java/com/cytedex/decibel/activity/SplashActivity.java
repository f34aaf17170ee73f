/*
 * Full-screen start screen. On first launch it shows a privacy agreement dialog; on later launches
 * it shows a SplashView; either path then leads to MainActivity. Accepting the agreement stores
 * that fact through SpfresUtils, initializes third-party SDKs and, on API 23 and above, requests
 * microphone, storage and phone-state permissions; both permission outcomes then show the splash.
 * Every SplashView callback goes to jumpWhenCanClick. That method works with onResume and onPause
 * through the canJumpImmediately flag, so MainActivity is started only while this activity is in
 * the foreground.
 */
package com.cytedex.decibel.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.dotools.privacy.AgreementDialog;
import com.dotools.umlibrary.UMPostUtils;
import com.vallelia.news.splashlibrary.callback.SplashCallBack;
import com.vallelia.news.splashlibrary.view.SplashView;
import com.vallelia.news.splashlibrary.view.SplashViewBuilder;
import com.cytedex.decibel.R;
import com.cytedex.decibel.base.BaseActivity;
import com.cytedex.decibel.utils.SpfresUtils;
import com.cytedex.decibel.utils.Utils;
import com.tools.permissions.library.DOPermissions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends BaseActivity implements DOPermissions.DOPermissionsCallbacks {
    private SplashView idoSplash;
    /**
     * Passed to DOPermissions under request code 11. Both the grant and the deny callback continue
     * to the splash.
     */
    private String[] requiredPermissions = {Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE};
    private FrameLayout mContainer;
    /**
     * Read from the launch intent, defaulting to true when the extra is absent; it only chooses
     * the value sent in the splash event map.
     */
    private boolean isIcon = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        mContainer = findViewById(R.id.container);
        // creat must run after mContainer is found, because the builder attaches the splash to
        // that container. It only builds the view; show is called later.
        creat();
        if (getIntent() != null) {
            isIcon = getIntent().getBooleanExtra("isIcon", true);
            Map<String, String> map = new HashMap<>();
            if(isIcon) map.put("splash", "isIcon");
            else map.put("splash", "noIcon");
            UMPostUtils.INSTANCE.onEventMap(SplashActivity.this,"flash_show_in_app",map);
            UMPostUtils.INSTANCE.onEvent(this,"splash_activity_create");
        }
        // isFirst is true once the agreement has been accepted, because onOkClick stores true.
        // False therefore means the dialog is still needed.
        boolean isFirst = SpfresUtils.isFirst(this);
        if (!isFirst) {
            AgreementDialog dialog = new AgreementDialog(SplashActivity.this,
                    "1.\u624b\u673a\u8bbe\u5907\u4fe1\u606f\uff1a\u6211\u4eec\u7684\u4ea7\u54c1\u96c6\u6210\u53cb\u76df+SDK\uff0c\u53cb\u76df+SDK\u9700\u8981\u6536\u96c6\u60a8\u7684\u8bbe\u5907Mac\u5730\u5740\u3001\u552f\u4e00\u8bbe\u5907\u8bc6\u522b\u7801\uff08IMEI/android ID/IDFA/OPENUDID/GUID\u3001SIM \u5361 IMSI \u4fe1\u606f\uff09\u4ee5\u63d0\u4f9b\u7edf\u8ba1\u5206\u6790\u670d\u52a1\uff0c\u5e76\u901a\u8fc7\u5b89\u88c5\u5217\u8868\u4ee5\u53ca\u5730\u7406\u4f4d\u7f6e\u6821\u51c6\u62a5\u8868\u6570\u636e\u51c6\u786e\u6027\uff0c\u63d0\u4f9b\u57fa\u7840\u53cd\u4f5c\u5f0a\u80fd\u529b\u3002\n2. \u9ea6\u514b\u98ce\u6743\u9650\uff1a\u9ea6\u514b\u98ce\u529f\u80fd\u4f1a\u83b7\u53d6\u60a8\u624b\u673a\u9ea6\u514b\u98ce\u4f7f\u7528\u6743\u9650\uff0c\u5e2e\u52a9\u60a8\u83b7\u53d6\u73af\u5883\u566a\u97f3\u3002\n3.\u5b58\u50a8\u6743\u9650\uff1a\u4e3a\u4e86\u566a\u97f3\u8bb0\u5f55\u529f\u80fd\u53ef\u4ee5\u6b63\u5e38\u4f7f\u7528\uff0c\u6211\u4eec\u4f1a\u7533\u8bf7\u5b58\u50a8\u6743\u9650\u3002\u5c06\u5f55\u5236\u597d\u7684\u97f3\u9891\u5b58\u50a8\u5728\u624b\u673a\u4e2d\u3002\n4.\u7f51\u7edc\u8bbf\u95ee\u6743\u9650\uff1a\u7528\u4e8e\u83b7\u53d6\u5f53\u524d\u7f51\u7edc\u72b6\u6001\u3002\n5.\u83b7\u53d6WiFi\u72b6\u6001\uff1a\u7528\u4e8e\u83b7\u53d6WiFi\u72b6\u6001\u5224\u65ad\u7f51\u7edc\u8d28\u91cf\u3002\n6.\u5e94\u7528\u7a0b\u5e8f\u5217\u8868\u4fe1\u606f\uff1a\u7a7f\u5c71\u7532SDK\u548c\u4f18\u6c47\u91cfSDK\u9700\u8981\u8be5\u6743\u9650\u63d0\u5347\u5e7f\u544a\u5339\u914d\u7cbe\u51c6\u7387\u3002\n");
            dialog.setOkClick(new AgreementDialog.OnBtnClickListener() {
                @Override
                public void onOkClick() {
                    // Order: the acceptance is stored and the SDKs are initialized before show,
                    // which then requests permissions or displays the splash.
                    SpfresUtils.setFirst(SplashActivity.this, true);
                    Utils.initThirdSdk(SplashActivity.this);
                    UMPostUtils.INSTANCE.submitPolicyGrant(SplashActivity.this,true);
                    show();
                }

                @Override
                public void onUnOKClick() {
                    // Declining stores false; neither the splash nor MainActivity is started from
                    // this branch.
                    SpfresUtils.setFirst(SplashActivity.this, false);
                    UMPostUtils.INSTANCE.submitPolicyGrant(SplashActivity.this,false);
                }
            });
            dialog.show();
        } else {
            idoSplash.show();
        }

    }

    /**
     * Below API 23 there is no runtime permission request, so the splash is shown directly.
     * Otherwise the splash waits for the DOPermissions result callbacks.
     */
    private void show() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            DOPermissions.getInstance().getPermissions(this, "提示:麦克风权限和存储权限为必要权限,否则录音功能无法正常运行", 11, requiredPermissions);
        }else {
            idoSplash.show();
        }
    }

    /**
     * Builds the splash view once. All four outcomes (success, failure, skip, click) lead to
     * jumpWhenCanClick, so MainActivity opens however the splash ends.
     */
    private void creat() {
        idoSplash = new SplashViewBuilder(this)
                .setViewGroup(mContainer)
                .setTxNativePosID("YOUR_TX_SPLASH_POS_ID")
                .setTtAppId("YOUR_TT_APP_ID")
                .setTtNativePosID("YOUR_TT_SPLASH_POS_ID")
                .setIsFullShow(true)
                .setCallBack(new SplashCallBack() {
                    @Override
                    public void onSuccess() {
                        jumpWhenCanClick();
                    }

                    @Override
                    public void onFailed() {
                        jumpWhenCanClick();
                    }

                    @Override
                    public void onSkip() {
                        jumpWhenCanClick();

                    }

                    @Override
                    public void onClick() {
                        jumpWhenCanClick();
                    }
                })
                .creat();
    }

    /**
     * For the back key this returns false without calling super, so the superclass's handling is
     * skipped. Any other key goes to super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return event.getKeyCode() != KeyEvent.KEYCODE_BACK && super.onKeyDown(keyCode, event);
    }

    /**
     * True while leaving at once is allowed. onResume sets it, onPause clears it, and a splash
     * callback that arrives while paused also sets it.
     */
    public boolean canJumpImmediately = false;

    /**
     * Trace: a callback while resumed finds the flag true, starts MainActivity and finishes. A
     * callback while paused, for example when another screen covers this one, finds the flag false
     * and only sets it; the next onResume then sees true and jumps.
     */
    private void jumpWhenCanClick() {
        if (canJumpImmediately) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            canJumpImmediately = true;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Completes a jump put off by a callback that fired while paused. Otherwise the flag
        // becomes true, so a later callback jumps at once.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        canJumpImmediately = true;
        UMPostUtils.INSTANCE.onActivityResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops MainActivity from being started while another screen is in front.
        canJumpImmediately = false;
        UMPostUtils.INSTANCE.onActivityPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //设置请求权限的回调，这一步必须设置
        DOPermissions.getInstance().setRequestPermission(this, requestCode, permissions, grantResults);

    }
    /**
     * As in onPermissionsDenied, the splash proceeds whatever permissions were granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        idoSplash.show();

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        idoSplash.show();

    }



}
