/*
 * Installs itself as the process-wide default uncaught-exception handler on the first getInstance
 * call, keeping the previous handler. On a crash it shows a toast from a short-lived looper
 * thread. It then writes a timestamped report to the crash directory: app version, OS, device,
 * ABIs and the stack trace. After waiting about 1.2 seconds it kills the process. The crash goes
 * to the previous handler instead only when writing the report throws an IOException and a
 * previous handler exists.
 */
package com.dalrivia.electronics.manage;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.widget.Toast;

import com.dalrivia.electronics.AppConstants;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CrashManager implements Thread.UncaughtExceptionHandler {
  private static CrashManager instance;
  private Context context;

  private Thread.UncaughtExceptionHandler defaultHandler;

  /**
   * The existing default handler is captured before it is replaced, so crashes can still be passed
   * on to it.
   */
  private CrashManager(Context cxt) {
    defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
    Thread.setDefaultUncaughtExceptionHandler(this);
    this.context = cxt.getApplicationContext();
  }

  /**
   * Only the first call's application is used; later calls return the same handler.
   */
  public static CrashManager getInstance(Application application) {
    if (instance == null) {
      instance = new CrashManager(application);
    }
    return instance;
  }

  @Override
  public void uncaughtException(Thread thread, Throwable ex) {
    ex.printStackTrace();
    if (!handleException(ex, true) && defaultHandler != null) {
      defaultHandler.uncaughtException(thread, ex);
    } else {
      try {
        // The pause gives the toast thread time to display before the process is killed.
        Thread.sleep(1234);
      } catch (InterruptedException e) {
      }
      android.os.Process.killProcess(android.os.Process.myPid());
    }
  }

  public boolean handleException(final Throwable ex, boolean show) {
    if (ex == null) {
      return false;
    }
    if (show) {
      // The crashing thread may have no looper, so a new thread prepares its own to show the
      // toast. Looper.loop keeps that thread running until the process ends.
      new Thread() {
        @Override
        public void run() {
          Looper.prepare();
          Toast.makeText(CrashManager.this.context, "程序开了个小差!", Toast.LENGTH_SHORT).show();
          Looper.loop();
        }
      }.start();
    }

    try {
      // An IOException makes this return false, which lets uncaughtException delegate to the
      // earlier handler.
      saveCrashLog(ex);
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }

    return true;
  }

  private void saveCrashLog(Throwable ex) throws IOException {
    // Without mounted external storage nothing is written, yet the crash still counts as handled.
    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      return;
    }
    File fileDir = new File(AppConstants.crashDir);

    if (!fileDir.exists()) {
      fileDir.mkdirs();
    }

    // The timestamp both names the file and forms its first line.
    SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    String time = sd.format(new Date());
    File crashFile = new File(fileDir, time + ".txt");
    PrintWriter fos = new PrintWriter(new BufferedWriter(new FileWriter(crashFile)));
    fos.println(time);
    try {
      // If the package lookup fails, all device lines are skipped, because the lookup comes before
      // any print; the stack trace is still written.
      writeDeviceInfo(fos);
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    fos.println();
    ex.printStackTrace(fos);// 写入堆栈信息
    fos.close();

    onLogFileSaved(crashFile);
  }

  private void writeDeviceInfo(PrintWriter fos) throws PackageManager.NameNotFoundException {
    PackageManager pm = context.getPackageManager();
    PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);

    fos.print("App Version:");
    fos.print(packageInfo.versionName);
    fos.print("_");
    fos.println(packageInfo.versionCode);

    fos.print("Android OS Version:");
    fos.print(Build.VERSION.RELEASE);
    fos.print("_");
    fos.println(Build.VERSION.SDK_INT);

    fos.print("Vendor:");
    fos.println(Build.MANUFACTURER + "_" + Build.MODEL);

    fos.print("CPU ABI:");
    // SUPPORTED_ABIS exists from API 21; older releases report only the single CPU_ABI.
    if (Build.VERSION.SDK_INT >= 21) {
      fos.println(joinAbis(Build.SUPPORTED_ABIS));
    } else {
      fos.println(Build.CPU_ABI);
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private String joinAbis(String[] supportedAbis) {
    // Each ABI gets a trailing space, e.g. {"arm64-v8a","armeabi-v7a"} gives "arm64-v8a
    // armeabi-v7a ". A null array gives "".
    String ret = "";
    if (supportedAbis != null) {
      for (String s : supportedAbis) {
        ret += s + " ";
      }
    }
    return ret;
  }

  private void onLogFileSaved(File file) {

  }

}
