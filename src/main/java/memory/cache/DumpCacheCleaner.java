/*
 * Runnable that deletes the memory-dump cache once the stored last-dump time is older than
 * 259200000 ms; a missing time skips deletion, and any Throwable is printed instead of propagated.
 */
package memory.cache;

import app.memory.monitor.Logger;
import memorydump.MemoryDumpManager;

public class DumpCacheCleaner implements Runnable {
    public DumpCacheCleaner(SharedInstance cacheUtil) {
    }

    @Override
    public void run() {
        try {
            // A missing lastDumpTime reads as 0, which the check below treats as no dump recorded.
            long clearDumpTime = MemoryDumpManager.getInstance().getPreferences().getLong("lastDumpTime", 0);
            // 距上次 dump 超过 3 天则清理缓存
            if (clearDumpTime != 0 && System.currentTimeMillis() - clearDumpTime > 259200000L) {
                MemoryDumpManager.getInstance().deleteCache();
                Logger.debug("memorywidget is deleteCache");
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

}
