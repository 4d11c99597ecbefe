/*
 * Shows the About screen: the app version, a new-version link that appears only when the server
 * reports a newer build, and a logo that opens ZNoteActivity on a long press after two quick taps.
 * checkAppUpdate is created in initArguments and shared by the link's click handler,
 * onActivityResult, finish and onDestroy. A running download therefore sends the task to the back
 * instead of finishing, and it is cancelled on destroy.
 */
package com.dalrivia.electronics.ui;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dalrivia.electronics.AppConstants;
import com.dalrivia.electronics.R;
import com.dalrivia.electronics.base.BaseActivity;
import com.dalrivia.electronics.bean.VersionBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.VersionNetM;
import com.dalrivia.electronics.manage.CheckAppUpdate;
import com.dalrivia.electronics.util.AppUtil;
import com.dalrivia.electronics.widget.bar.TitleBar;

import org.song.http.framework.ResponseParams;

public class MeAboutActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.tv_ver)
    TextView tvVer;
    @BindView(R.id.tv_logo)
    ImageView tvLogo;
    @BindView(R.id.tv_newver)
    TextView tvNewver;

    CheckAppUpdate checkAppUpdate;

    @Override
    protected Object getContentView() {
        return R.layout.activity_me_about;
    }

    @Override
    protected void initArguments(Bundle savedInstanceState) {

        checkAppUpdate = new CheckAppUpdate(this);
    }

    @Override
    protected void initView() {
        applyMainStatusBar();

        titlebar.setTitle(formatString(R.string.text_gywm));
        tvVer.setText("v" + AppUtil.getVersionName());
        if (!"shop.example".equals("shop.example")) {

            tvVer.append("-内测版");
        }
    }

    @Override
    protected void initData() {

        initHook();

        tvLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                // Equals two only when exactly two taps happened and their reset has not fired
                // yet, so the long press must come within 1500 ms of the first tap.
                if (logoClickCount == 2) {

                    openActivity(ZNoteActivity.class);
                }
                return true;
            }
        });
    }

    private void initHook() {
        tvNewver.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Hidden until the version request reports a newer build.
        tvNewver.setVisibility(View.GONE);


        // The link becomes visible only in onSuccess, so any other outcome leaves it hidden.
        ZddHttp.get("https://conf.shop.example/version")
                .param("build", AppUtil.getVersionCode())
                .responseType(VersionNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams params) {
                        VersionBean versionBean = ((VersionNetM) params.getModel()).getData();
                        if (versionBean != null) {

                            versionBean.setPath(AppConstants.apkPath);

                            // Example: a server build of 42 against a local version code of 40
                            // shows the link; 40 or lower leaves it hidden.
                            if (versionBean.getBuild() > AppUtil.getVersionCode()) {
                                tvNewver.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    @OnClick(R.id.tv_newver)
    public void onVerClicked() {

        checkAppUpdate.checkUpdate(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        checkAppUpdate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // While a download runs, the task is moved to the back instead of finishing, so the
        // activity and its download stay alive.
        if (checkAppUpdate.isDownloading()) {

            moveTaskToBack(true);
        } else {
            super.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        checkAppUpdate.cancelDownload();
    }

    /**
     * Number of recent taps on the logo; the long-click listener set in initData reads it.
     */
    int logoClickCount;

    @OnClick(R.id.tv_logo)
    public void onLogoClicked() {

        logoClickCount++;
        // Each tap schedules its own reset, so the count drops to zero 1500 ms after the first tap
        // of a series.
        runDelayed(new Runnable() {
            @Override
            public void run() {

                logoClickCount = 0;
            }
        }, 1500);
    }
}
