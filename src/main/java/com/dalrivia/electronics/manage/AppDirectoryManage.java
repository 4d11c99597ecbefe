/*
 * Creates the cache and image directories and places an empty .nomedia file in the cache
 * directory.
 */
package com.dalrivia.electronics.manage;

import com.dalrivia.electronics.AppConstants;
import com.dalrivia.electronics.io.FileUtil;

/**
 * 初始化 App 目录 创建目录
 */
public class AppDirectoryManage {
    public static void createDirectories() {
        FileUtil.createDir(AppConstants.cacheDir);
        FileUtil.createDir(AppConstants.imageDir);
        FileUtil.createFile(AppConstants.cacheDir, ".nomedia");
    }
}
