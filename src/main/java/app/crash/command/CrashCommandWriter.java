package app.crash.command;

import com.apm.insight.lIiiI1;

import app.timing.handler.ApmInsightConfig;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Writes a crash command to a file so it can be dispatched later.
 */
public class CrashCommandWriter {

    public static AtomicBoolean written = new AtomicBoolean(false);

    /**
     * Returns false when disabled or when anything throws; the createNewFile result does not
     * change the return value.
     */
    public static boolean writeCommandFile() {
        if (!ApmInsightConfig.isEnabled()) {
            return false;
        }
        try {
            File dir = new File(
                    lIiiI1.IiiiIl1().getFilesDir(),
                    "apminsight/crashCommand"
            );
            dir.mkdirs();
            // CrashCommandDispatcher dispatches only files with the "0_" prefix; the millisecond
            // timestamp separates files from different calls.
            String filename = "0_" + System.currentTimeMillis();
            File commandFile = new File(dir, filename);
            commandFile.createNewFile();
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    /**
     * Writes the command file only on the first call; subsequent invocations
     * are ignored.
     *
     * @return true if the file was written, false if already written or failed.
     */
    public static boolean writeCommandOnce() {
        // Locking the flag makes check-and-set atomic, and the flag is set before writing, so a
        // failed write is never retried.
        synchronized (written) {
            if (written.get()) {
                return false;
            }
            written.set(true);
        }
        return writeCommandFile();
    }
}
