/*
 * Reads the app's package name, version and manifest meta-data through a context taken once from
 * AppContext when the class loads.
 */
package com.dalrivia.electronics.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalrivia.electronics.AppContext;

public class AppUtil{
	private static Context context;
	static{
		context = AppContext.getInstance();
	}

	/**
	 * 获取包名
	 */
	public static String getPackageName(){
		return context.getPackageName();
	}

	/**
	 * 获取版本名
	 * @return 当前应用的版本名
	 */
	public static String getVersionName(){
		// After a failed lookup, the fallback PackageInfo carries no version name, so this returns
		// null.
		return getPackageInfo2().versionName;
	}

	/**
	 * 获取版本号
	 * @return 当前应用的版本号
	 */
	public static int getVersionCode(){
		// After a failed lookup, the fallback PackageInfo gives version code 0.
		return getPackageInfo2().versionCode;
	}


	/**
	 * 获取application中指定的meta-data
	 * @return 如果没有获取成功，将返回null
	 */
	public static String getMetaData(String key){
		String data = null;
		// Only NameNotFoundException is caught, which leaves data null; an absent key also gives
		// null from getString.
		try {
			//如果没有获取成功，将返回null
			data = context.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString(key);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * 获取包的信息.</br>
	 * 在没有提取到information的时候，将返回一个new出来的information
	 */
	public static PackageInfo getPackageInfo2(){
		try {
			return getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch(PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return new PackageInfo();
	}

	/**
	 * 获取packageManager实例
	 */
	public static PackageManager getPackageManager(){
		return context.getPackageManager();
	}
}
