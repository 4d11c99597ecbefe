/*
 * ReadHelp reports bytes read and the total here; the total is -1 when unknown.
 */
package com.dalrivia.electronics.io;

public interface IProgress {
    void onProgress(long progress, long max);
}
