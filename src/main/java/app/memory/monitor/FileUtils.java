/*
 * Deletes a file or directory tree from disk and reports used heap as a percentage of the heap
 * limit. The limit is read once and then cached in a static field.
 */
package app.memory.monitor;

import androidx.annotation.NonNull;

import java.io.File;
import java.math.BigDecimal;

public class FileUtils {

    /**
     * 递归删除文件夹与文件
     */
    public static void deleteRecursively(@NonNull File file) {
        if (file == null || !file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isFile()) {
                        child.delete();
                    } else if (file.isDirectory()) {
                        // Every child that is not a plain file is recursed into, so its contents
                        // are removed before that child's own delete at the end of the call.
                        deleteRecursively(child);
                    }
                }
            }
        }
        // Directories are deleted last, after their children. File.delete does not remove a
        // non-empty directory, and its result is ignored here.
        file.delete();
    }

    /**
     * 缓存的最大堆内存，未读取时为 -1
     */
    public static long cachedMaxMemory = -1;

    /**
     * 内存使用百分比
     */
    public static float memoryUsagePercent() {
        long used = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
        BigDecimal bigDecimal_used = new BigDecimal(used);

        if (cachedMaxMemory == -1) {
            cachedMaxMemory = Runtime.getRuntime().maxMemory();
        }

        BigDecimal bigDecimal_total = new BigDecimal(cachedMaxMemory);
        // The ratio is rounded to four decimals, half-up, before scaling. For example, 50 MB used
        // of a 200 MB limit gives 0.2500, which is returned as 25.0.
        BigDecimal decimal = bigDecimal_used.divide(bigDecimal_total, 4, BigDecimal.ROUND_HALF_UP);
        return (float) decimal.doubleValue() * 100;
    }

}
