/*
 * Keeps, per task key, a list of download state listeners without duplicates, so state updates for
 * a download can reach every listener registered under its key. The map is concurrent, while each
 * list is guarded by synchronizing on the list itself; adding creates the list on first use,
 * removing by key empties and drops it, and removing by listener scans every key.
 */
package im.zego.ktv.chorus.download.delivery;

import im.zego.ktv.chorus.download.impl.FileDownloadStateListener;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DefaultFileDownloadDelivery implements BaseFileDownloadDelivery {

    private ConcurrentHashMap<String, ArrayList<FileDownloadStateListener>> listenerHashMap
            = new ConcurrentHashMap<>();

    @Override
    public void addFileDownloadListener(String key,FileDownloadStateListener state) {
        //检测是否已经添加到列表中
        ArrayList<FileDownloadStateListener> list = listenerHashMap.get(key);
        // putIfAbsent keeps a single list per key when callers add under a new key at once.
        if (list == null) {
            list = new ArrayList<>();
            ArrayList<FileDownloadStateListener> existing = listenerHashMap.putIfAbsent(key, list);
            if (existing != null) {
                list = existing;
            }
        }
        // Locking the list makes the contains check and the add one step, so two threads adding
        // the same listener under one key store it only once.
        synchronized (list) {
            if (!list.contains(state)) {
                list.add(state);
            }
        }

    }

    @Override
    public FileDownloadStateListener getFileDownloadListener(String key) {
        return null;
    }

    @Override
    public ArrayList<FileDownloadStateListener> getFileDownloadListeners(String key) {
        // Returns the live list held in the map, or null if nothing was ever added under this key.
        return listenerHashMap.get(key);
    }

    @Override
    public void removeFileDownloadListener(String key) {
        //移除任务和对应回调
        ArrayList<FileDownloadStateListener> list = listenerHashMap.get(key);
        if (list != null) {
            synchronized (list) {
                list.clear();
            }
            if (list.isEmpty()) {
                listenerHashMap.remove(key);
            }
        } else {
            listenerHashMap.remove(key);
        }
    }

    @Override
    public void removeFileDownloadListener(FileDownloadStateListener listener) {
        //检测并移除监听
        for (Map.Entry<String, ArrayList<FileDownloadStateListener>> entry : listenerHashMap.entrySet()) {
            ArrayList<FileDownloadStateListener> value = entry.getValue();
            // A listener registered under several keys is taken out of each list, and a list left
            // empty this way stays in the map.
            if (value != null && value.contains(listener)) {
                synchronized (value) {
                    value.remove(listener);
                }
            }
        }
    }
}
