/*
 * Stores StringUtils2 entries keyed by CacheKey in two maps. put and remove pick the map from the
 * resource's own isCacheable flag, but get uses the flag the caller passes. A get with the wrong
 * flag therefore misses.
 */
package engine.cache;

import java.util.HashMap;
import java.util.Map;

import load.CacheKey;

/**
 * Keeps {@link StringUtils2} instances by {@link CacheKey}, in one map for cacheable ones and
 * one for the rest.
 */
public final class ResourceMapHolder {
  public final Map<CacheKey, StringUtils2<?>> activeMap = new HashMap<>();
  public final Map<CacheKey, StringUtils2<?>> cacheMap = new HashMap<>();

  public final Map<CacheKey, StringUtils2<?>> getMap(boolean isCacheable) {
    return isCacheable ? cacheMap : activeMap;
  }

  public StringUtils2<?> get(CacheKey key, boolean isCacheable) {
    return getMap(isCacheable).get(key);
  }

  public void put(CacheKey key, StringUtils2<?> resource) {
    Map<CacheKey, StringUtils2<?>> map = getMap(resource.isCacheable());
    map.put(key, resource);
  }

  public void remove(CacheKey key, StringUtils2<?> resource) {
    Map<CacheKey, StringUtils2<?>> map = getMap(resource.isCacheable());
    // Removes only when the stored value equals the given resource, so a remove for a replaced
    // entry leaves the newer one in place.
    if (resource.equals(map.get(key))) {
      map.remove(key);
    }
  }
}
