/*
 * A Runnable that empties dir when run; a null dir does nothing.
 */
package com.dalrivia.electronics.io;

import java.io.File;

final class FileDeleteTask implements Runnable {
    File dir;

    @Override
    public void run() {
        if (dir != null) {
            deleteRecursive(dir);
        }
    }

    /**
     * Children are deleted first because File.delete fails on a non-empty directory. dir itself is
     * not deleted, and each delete result is ignored.
     */
    public void deleteRecursive(File dir) {
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.isDirectory()) {
                deleteRecursive(file);
                file.delete();
            } else {
                file.delete();
            }
        }
    }
}
