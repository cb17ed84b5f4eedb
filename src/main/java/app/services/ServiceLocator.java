/*
 * Resolves one shared instance per class through static concurrent maps. get returns a stored
 * instance without locking. Otherwise, under the ServiceLocator class lock, it tries a registered
 * factory and then ServiceFallback; under the lock of the class object itself, it tries a
 * reflectively loaded proxy. Each success goes through provide, which stores the instance and
 * fires, then removes, any callback registered for that class.
 */
package app.services;

import com.bytedance.news.common.service.manager.IServiceProxy;

import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("unchecked")
public class ServiceLocator {
    public static final ConcurrentHashMap<Class, Object> instances = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<Class, Callback> listeners = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<Class, Factory<?>> factories = new ConcurrentHashMap<>();

    public static <T> T loadProxy(Class<T> cls) {
        // waits for any thread still holding the class lock
        synchronized (cls) {
        }
        // The proxy class name is the binary name plus a suffix, so Outer$Inner in package a.b
        // becomes a.b.Outer$Inner__ServiceProxy. Lookup failures print a stack trace and yield
        // null.
        String format = String.format("%s__ServiceProxy", cls.getName());
        try {
            Object newInstance = Class.forName(format).newInstance();
            return newInstance instanceof IServiceProxy ?
                    (T) ((IServiceProxy) newInstance).newInstance() : null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static <T> void registerFactory(Class<T> cls, Factory<T> factory) {
        factories.put(cls, factory);
    }

    public static <T> T get(Class<T> cls) {
        Object obj = (T) instances.get(cls);
        // The first check runs without a lock, and the second check inside the lock stops two
        // threads from both creating an instance.
        if (obj == null) {
            synchronized (ServiceLocator.class) {
                obj = instances.get(cls);
                if (obj != null) {
                    return (T) obj;
                }
                Factory<?> factory = factories.get(cls);
                if (factory != null) {
                    obj = factory.create();
                    // The factory is removed even when create returns null, so a failing factory
                    // is never retried and resolution falls through to ServiceFallback.
                    factories.remove(cls);
                    if (obj != null) {
                        provide(cls, (T) obj);
                        return (T) obj;
                    }
                }
                obj = ServiceFallback.resolve(cls);
                if (obj != null) {
                    provide(cls, (T) obj);
                    return (T) obj;
                }
            }
            // Proxy loading locks the class object rather than ServiceLocator.class, so slow
            // reflection for one class does not block lookups of other classes. The recheck covers
            // a thread that stored the instance first.
            synchronized (cls) {
                obj = instances.get(cls);
                if (obj != null) {
                    return (T) obj;
                }
                obj = loadProxy(cls);
                if (obj != null) {
                    provide(cls, (T) obj);
                    return (T) obj;
                }
            }
        }
        return (T) obj;
    }

    // The names the callers also use for get.
    public static <T> T getService(Class<T> cls) {
        return get(cls);
    }

    public static <T> T getOptional(Class<T> cls) {
        return get(cls);
    }

    public static <T> T lookup(Class<T> cls) {
        return get(cls);
    }

    public static <T> T find(Class<T> cls) {
        return get(cls);
    }

    public static <T> void provide(Class<T> cls, T obj) {
        instances.put(cls, obj);
        // Each callback fires at most once, because it is removed right after it runs.
        Callback<T> callback = (Callback<T>) listeners.get(cls);
        if (callback != null) {
            callback.onReady(obj);
            listeners.remove(cls);
        }
    }

    /**
     * Unlike provide, this stores the instance without notifying or removing any callback
     * registered for the class.
     */
    public static <T> void putInstance(Class<T> cls, T obj) {
        instances.put(cls, obj);
    }
}
