/*
 * Thread factory whose threads all carry the same name, the given name prefixed with
 * MemoryWidget_, with no counter to tell them apart.
 */
package app.memory.monitor;

import androidx.annotation.NonNull;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory(@NonNull String name) {
        this.threadName = "MemoryWidget_" + name;
    }

    @Override
    public Thread newThread(@NonNull Runnable r) {
        return new Thread(r, threadName);
    }
}
