/*
 * Copies a stream to a file in 4096-byte chunks, closing both ends in finally even when a read or
 * write throws.
 */
package com.calbevex.simpletools.common.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileUtils {

    /** Writes the whole stream to the file at path, then closes both. */
    public static void copyToFile(InputStream in, String path) throws IOException {
        FileOutputStream out = new FileOutputStream(path);
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                // Writes only n bytes, because the last read usually fills just part of the
                // buffer.
                out.write(buffer, 0, n);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
