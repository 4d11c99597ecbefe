/*
 * Asks the server for a newer build, shows an upgrade dialog, downloads the APK in the background
 * and launches the system installer. A build flagged as forced, or more than two builds ahead,
 * gives a dialog that cannot be dismissed, and finishing the flow then exits the app through
 * ActivityManager.exitApp. The owning activity must forward onActivityResult so the install is
 * retried after the permission settings screen.
 */
package com.dalrivia.electronics.manage;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.webkit.MimeTypeMap;

import com.dalrivia.electronics.AppConstants;
import com.dalrivia.electronics.bean.VersionBean;
import com.dalrivia.electronics.http.ZddHttp;
import com.dalrivia.electronics.http.ZddHttpCallback;
import com.dalrivia.electronics.http.model.VersionNetM;
import com.dalrivia.electronics.ui.ForceUpdateActivity;
import com.dalrivia.electronics.util.AppUtil;
import com.dalrivia.electronics.util.DownloadUtils;
import com.dalrivia.electronics.util.IntentUtil;
import com.dalrivia.electronics.util.ToastUtil;

import java.io.File;

import org.song.http.framework.ResponseParams;

public class CheckAppUpdate {
    private Activity activity;
    private Application application;
    /**
     * Called at the end of finishUpdate, where it clears downloading again and cancels the
     * downloader.
     */
    private Listenner listener = new Listenner() {
        @Override
        public void onFinished() {
            downloading = false;
            cancelDownload();
        }
    };
    private DownloadUtils downloader;
    private boolean downloading;
    private boolean forced;
    /**
     * Set by showUpdateDialog and read by installApk for the APK path, so installing needs a
     * dialog shown first.
     */
    private VersionBean versionInfo;

    public interface Listenner {
        void onFinished();
    }

    public boolean isDownloading() {
        return downloading;
    }

    public CheckAppUpdate(Activity act) {
        activity = act;
        application = activity.getApplication();
    }

    /**
     * 更新检查
     *
     * @param isManual 为true时, 三小时内已提示过则不再提示
     */
    public void checkUpdate(final boolean isManual) {
        ZddHttp.get("https://conf.appserver.example/version")
                .addParam("build", AppUtil.getVersionCode())
                .responseType(VersionNetM.class)
                .execute(new ZddHttpCallback() {
                    @Override
                    public void onSuccess(ResponseParams response) {
                        VersionNetM result = (VersionNetM) response.getModel();
                        VersionBean versionBean = result.getData();
                        if (versionBean != null) {
                            versionBean.setPath(AppConstants.apkPath);
                            // The dialog appears only when the server's build exceeds the
                            // installed one, and a null data body shows nothing.
                            if (versionBean.getBuild() > AppUtil.getVersionCode()) {
                                showUpdateDialog(activity, versionBean, isManual);
                            }
                        }
                    }
                });
    }

    /**
     * 显示更新提示
     */
    public void showUpdateDialog(final Activity activity, final VersionBean info, boolean isManual) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        this.versionInfo = info;
        // With installed build 10, build 13 is forced and build 12 is optional unless its forced
        // flag is positive.
        this.forced = info.getForced() > 0 || info.getBuild() > AppUtil.getVersionCode() + 2;
        // Only optional updates read and record the prompt period, so forced ones skip this
        // throttle and always show.
        if (!forced) {
            int lastCheckTime = (int) SPManager.get("zdd_ver_check_time", 0);
            // Counts three-hour periods since the epoch, so the skip applies within the same
            // period, not a rolling three hours.
            int currentTime = (int) (System.currentTimeMillis() / 1000 / 3600 / 3);
            if (lastCheckTime >= currentTime && isManual) {
                // 三小时内提示过则不再提示
                return;
            }
            // Written even when isManual is false, so an automatic prompt also throttles a later
            // manual check.
            SPManager.put("zdd_ver_check_time", currentTime);// 最后一次提示时间
        }
        // 提示升级
        new AlertDialog.Builder(activity)
                .setTitle("新版本 " + info.getVersion() + (forced ? "(重要更新)" : ""))
                .setMessage(info.getChangelog())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (forced) {
                            activity.startActivity(new Intent(activity, ForceUpdateActivity.class));
                        }
                        startDownload(info);
                    }
                })
                .setCancelable(!forced)
                .show();
    }

    private void startDownload(VersionBean info) {
        downloading = true;
        ToastUtil.show("后台下载中...");
        // On success the download goes straight to installation, and on failure the user is sent
        // to the web download page.
        downloader = new DownloadUtils(activity).download(info, new DownloadUtils.DoneListenner() {
            @Override
            public void onSuccess() {
                tryInstall(true);
            }

            @Override
            public void onFail() {
                openDownloadPage();
                finishUpdate();
            }
        });
    }

    /**
     * 尝试安装
     */
    private void tryInstall(boolean isTry) {
        try {
            installApk();// 安装
        } catch (Exception e) {
            e.printStackTrace();
            if (canInstallApks()) {
                openDownloadPage();
            } else {
                // isTry is true on the first attempt, which opens the unknown-sources settings,
                // and the retry from onActivityResult passes false and gives up.
                if (!isTry) {
                    ToastUtil.show("没有安装权限,升级失败");
                    finishUpdate();
                } else {
                    ToastUtil.show("请开启安装权限");
                    Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                    activity.startActivityForResult(intent, 8848);
                }
            }
        }
    }

    /**
     * Any result code triggers the retry, because tryInstall checks again by attempting the
     * install.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 8848) {
            tryInstall(false);
        }
    }

    /**
     * 判断安装权限
     */
    private boolean canInstallApks() {
        // Below API 26 there is no per-app install permission, so it counts as granted.
        return Build.VERSION.SDK_INT < 26 || application.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * 安装App
     */
    private void installApk() {
        File file = new File(versionInfo.getPath());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the installer is started from the Application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 判断版本是否小于M 6.0
        String type;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            type = "application/vnd.android.package-archive";
        } else {
            // From API 23 the file goes through IntentUtil.getFileUri, and the installer is
            // granted read access to that URI.
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(IntentUtil.getFileUri(application, file), type);
        application.startActivity(intent);
        // Runs right after the installer is launched, so a forced update finishes all activities
        // while the installer is showing.
        finishUpdate();
    }

    /**
     * 打开下载页面
     */
    private void openDownloadPage() {
        ToastUtil.show("安装出现未知错误,请到官网下载");
        Uri uri = Uri.parse("https://www.appserver.example/download.html");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        application.startActivity(intent);
        finishUpdate();
    }

    public void cancelDownload() {
        if (downloader != null) {
            downloader.cancel();
        }
    }

    /**
     * 安装结束
     */
    private void finishUpdate() {
        downloading = false;
        cancelDownload();
        listener.onFinished();
        // A forced update never returns to normal use, because all activities finish and the
        // process is killed.
        if (forced) {
            ActivityManager.exitApp(true);
        }
    }

}
