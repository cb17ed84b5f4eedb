/*
 * Keeps one process-wide map of BaseLiveData instances, each created on first request and returned
 * unchanged afterwards, so callers using the same key share one LiveData.
 */
package com.daltavia.mvvm;

import androidx.lifecycle.MutableLiveData;

import java.util.HashMap;
import java.util.Map;

/**
 * 全局数据管理
 */
public class LiveDataStore {

    public static LiveDataStore instance = new LiveDataStore();

    public Map<String, BaseLiveData> liveDataMap = new HashMap<>();

    public static LiveDataStore getInstance() {
        return instance;
    }

    public <T> MutableLiveData<T> getLiveData(final Class<T> clzz) {
        // Keyed by simple name, so same-named classes from different packages share one entry.
        String key = clzz.getSimpleName();
        return getLiveDataByKey(key, clzz);
    }

    public <T> MutableLiveData<T> getLiveDataByKey(final String key, final Class<T> clzz) {
        if (!liveDataMap.containsKey(key)) {
            liveDataMap.put(key, new BaseLiveData<T>());
        }
        return liveDataMap.get(key);
    }
}
