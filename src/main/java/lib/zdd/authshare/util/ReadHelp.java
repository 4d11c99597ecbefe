/*
 * Reads a whole stream into a byte array in 4 KB chunks and closes the stream when done. The File
 * constructor opens a FileInputStream, while the other constructor wraps a stream from the caller,
 * which readAll then closes.
 */
package lib.zdd.authshare.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ReadHelp {

    private InputStream inputStream;
    /**
     * Running total of bytes read across all chunks.
     */
    private int bytesRead;
    private int mark = -1;

    public ReadHelp(File file) throws FileNotFoundException {
        this.inputStream = new FileInputStream(file);
    }
    public ReadHelp(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    public byte[] readAll() throws IOException{
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        byte[] buf = new byte[4 * 1024];
        int read;
        // The loop ends when read returns -1 at end of stream.
        while ((read = readChunk(buf)) > 0) {
            byteArrayOutputStream.write(buf, 0, read);
        }
        byteArrayOutputStream.flush();

        inputStream.close();

        return byteArrayOutputStream.toByteArray();
    }

    private int readChunk(byte[] buf) throws IOException {

        int read = inputStream.read(buf);
        if (read > 0) {
            bytesRead += read;
        }
        return read;
    }


}
