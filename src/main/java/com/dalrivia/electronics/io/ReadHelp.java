/*
 * Reads an InputStream to its end through a 32 KiB BufferedInputStream, copying 4096-byte chunks
 * into memory and returning them as bytes or a String. Each chunk read updates a running byte
 * count and, if a listener is set, reports it against totalLength. fromFile presets totalLength to
 * the file length, while streams from from() keep -1. readBytes closes the stream after the last
 * chunk, so an instance can read only once.
 */
package com.dalrivia.electronics.io;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ReadHelp {

    private int bufferSize = 32 * 1024;
    private InputStream inputStream;
    private BufferedInputStream bufferedInput;
    private IProgress progressListener;
    private long totalLength = -1;
    private long bytesRead;


    public static ReadHelp from(InputStream in) {
        return new ReadHelp(in);
    }

    public static ReadHelp fromFile(File file) throws FileNotFoundException {
        return from(new FileInputStream(file))
                .setTotalLength(file.length());
    }

    private ReadHelp(InputStream in) {
        this.inputStream = in;
        this.bufferedInput = new BufferedInputStream(in, bufferSize);
    }

    public ReadHelp setTotalLength(long value) {
        totalLength = value;
        return this;
    }

    public byte[] readBytes() throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int length;
        while ((length = readChunk(buffer)) > 0) {
            output.write(buffer, 0, length);
        }
        close();
        byte[] bytes = output.toByteArray();
        return bytes;
    }

    public String readString() throws IOException {
        // new String(byte[]) decodes with the platform default charset.
        return new String(readBytes());
    }

    private int readChunk(byte[] buffer) throws IOException {
        int length = bufferedInput.read(buffer);
        // The -1 end-of-stream result is not added, so bytesRead ends at the exact byte total.
        if (length > 0) {
            bytesRead += length;
        }
        if (progressListener != null) {
            progressListener.onProgress(bytesRead, totalLength);
        }
        return length;
    }

    public void close() throws IOException {
        bufferedInput.close();
        inputStream.close();
    }
}
