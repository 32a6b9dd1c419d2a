/*
 * Compresses and decompresses whole byte arrays in gzip format, entirely in memory. A null input
 * gives null from either method, and I/O or format errors are thrown to the caller.
 */
package com.norvania.dianjinweb.core;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class GzipUtil {
    public static byte[] compress(byte[] in) throws IOException {
        byte[] result = null;
        if (in != null) {
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            GZIPOutputStream gzipStream = new GZIPOutputStream(byteStream);
            gzipStream.write(in);
            // Closing the gzip stream writes its remaining data and trailer. Reading byteStream
            // before this close would give truncated output.
            gzipStream.close();
            result = byteStream.toByteArray();
            byteStream.close();
            gzipStream.close();
        }

        return result;
    }

    public static byte[] decompress(byte[] in) throws IOException {
        byte[] result = null;
        if (in != null) {
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            ByteArrayInputStream inStream = new ByteArrayInputStream(in);
            // The constructor reads the gzip header, so input that is not gzip data, including an
            // empty array, throws IOException here.
            GZIPInputStream gzipStream = new GZIPInputStream(inStream);
            byte[] buffer = new byte[256];

            while (true) {
                int read = gzipStream.read(buffer);
                if (read < 0) {
                    result = outStream.toByteArray();
                    outStream.close();
                    gzipStream.close();
                    inStream.close();
                    break;
                }

                outStream.write(buffer, 0, read);
            }
        }

        return result;
    }
}
