/*
 * All instances share the static process and stream. The constructor starts su only when none is
 * running, writeCommand appends one line to its input, and release destroys the process so the
 * next constructor starts a new one.
 */
package com.calbevex.assistivetouch.providers;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * One shared "su" process, kept until release; commands are written to its input. Creating a
 * shell on a device without su throws IOException.
 */
public final class RootShell {
    private static Process process;
    private static DataOutputStream output;

    public RootShell() throws IOException {
        if (process == null) {
            process = Runtime.getRuntime().exec("su");
            output = new DataOutputStream(process.getOutputStream());
        }
    }

    /** Whether an su binary is on the PATH. */
    public static boolean isRootAvailable() {
        String path = System.getenv("PATH");
        if (path != null) {
            for (String dir : path.split(":")) {
                // This only shows that an su file exists in a PATH directory, not that root will
                // be granted.
                if (new File(dir, "su").exists()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Plain concatenation, with no space added between the two parts.
     */
    public static String join(String command, String argument) {
        return command + argument;
    }

    /** Throws IOException once the shell has ended, for example when root was refused. */
    public final void writeCommand(String command) throws IOException {
        if (process == null) {
            throw new IOException("root shell released");
        }
        // The newline ends the line so the shell runs it, and flush sends it at once instead of
        // leaving it buffered.
        output.writeBytes(command + "\n");
        output.flush();
    }

    public static void release() {
        if (process != null) {
            process.destroy();
            // Nulling both fields lets the next constructor start a fresh su process.
            process = null;
            output = null;
        }
    }
}
