package app.crash.command;

import com.apm.insight.Ilili_2;
import com.apm.insight.lIiiI1;

import java.io.File;

/**
 * Dispatches commands written by {@link CrashCommandWriter}.
 */
public class CrashCommandDispatcher {

    public static void dispatch(String... args) {
    }

    /**
     * Scans the crash command directory and dispatches any commands found.
     * Each file is processed and deleted after dispatch.
     */
    public static void dispatchPending() {
        // Must resolve to the same directory that CrashCommandWriter writes into.
        File dir = new File(
                lIiiI1.IIiilI().getFilesDir(),
                "apminsight/crashCommand"
        );
        if (!dir.exists()) {
            return;
        }
        File[] files = dir.listFiles();
        // listFiles returns null if the path is not a directory or on an I/O error.
        if (files == null) {
            return;
        }
        for (File f : files) {
            try {
                String s = f.getName();
                String[] items = s.split("_");
                // Only names whose first "_" part is "0" are dispatched, but every file is deleted
                // either way.
                if (items[0].equals(String.valueOf(0))) {
                    dispatch(items);
                }
                f.delete();
            } catch (Throwable t) {
                Ilili_2.iI1ill1I().llII1illiI("NPTH_CATCH", t);
                // Deletion is attempted again after a failure, so the same file is not processed
                // on the next scan.
                try {
                    f.delete();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
