/*
 * Bundles the settings for playing one media URL: request headers, cache switch, cache file and
 * key, playback speed and looping.
 */
package settings;

import java.io.File;
import java.util.Map;

public class RequestConfig {
    /**
     * 请求地址
     */
    public String url;
    /**
     * 请求头
     */
    public Map<String, String> headers;
    /**
     * 是否开启缓存功能
     */
    public boolean cacheEnabled;
    /**
     * 播放倍速
     */
    public float speed;
    /**
     * 循环
     */
    public boolean looping;
    /**
     * 缓存文件存放地址
     */
    public File cacheFile;
    /**
     * 缓存文件cachekey
     */
    public String cacheKey;

    /**
     * Every argument is stored exactly as passed, with no null or range check; the headers map and
     * cache file are kept by reference, so later changes to the caller's map show through
     * getHeaders.
     */
    public RequestConfig(String url, Map<String, String> headers, boolean cacheEnabled, float speed, boolean looping, File cacheFile, String cacheKey) {
        this.url = url;
        this.headers = headers;
        this.cacheEnabled = cacheEnabled;
        this.speed = speed;
        this.looping = looping;
        this.cacheFile = cacheFile;
        this.cacheKey = cacheKey;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public File getCacheFile() {
        return cacheFile;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public boolean isLooping() {
        return looping;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public float getSpeed() {
        return speed;
    }
}
