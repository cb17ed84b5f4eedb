/*
 * Looks up each source key in turn in the disk cache, under a key that pairs it with the
 * provider's signature. For the first cached file it finds, it tries that file's model loaders
 * until one builds load data whose data class has a load path, then starts that fetcher with this
 * object as its callback. The fetcher's result or error goes to the callback as coming from the
 * data disk cache, tagged with the current source key. The index and loader fields persist between
 * startNext calls, so the next call resumes with the next loader or key.
 */
package engine.cache;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataFetcher;

import model.ModelLoader;

import load.CacheKey;
import load.DataSource;

import trace.TraceCompat;

import java.io.File;
import java.util.List;

/**
 * Starts data fetchers for cached data files retrieved from the disk cache.
 */
public class DataCacheGenerator implements DranoLorManager, DataFetcher.DataCallback<Object> {

  public final List<CacheKey> sourceKeys;
  public final DataProvider<?> provider;
  public final DranoLorManager.Callback callback;

  /**
   * Starts at -1 so that the first increment in startNext selects index 0.
   */
  public int sourceIndex = -1;
  public CacheKey sourceKey;
  public List<ModelLoader<File, ?>> modelLoaders;
  public int modelLoaderIndex;
  /**
   * Holds the load data of the last loader tried, which may not have been started, or null if no
   * loader was tried; cancel reads it into a local first.
   */
  public volatile ModelLoader.LoadData<?> loadData;
  public File cacheFile;

  public DataCacheGenerator(
      DataProvider<?> provider,
      DranoLorManager.Callback cb) {
    this(provider.getCacheKeys(), provider, cb);
  }

  public DataCacheGenerator(
      List<CacheKey> sourceKeys,
      DataProvider<?> provider,
      DranoLorManager.Callback callback) {
    this.sourceKeys = sourceKeys;
    this.provider = provider;
    this.callback = callback;
  }

  @Override
  public boolean startNext() {
    TraceCompat.beginSection("DataCacheGenerator.startNext");
    try {
      // Loops until a cache hit still has unused loaders; for keys [A, B] where A misses and B
      // hits with two loaders, this exits with sourceIndex 1 and modelLoaderIndex 0.
      while (modelLoaders == null || !hasNextModelLoader()) {
        sourceIndex++;
        if (sourceIndex >= sourceKeys.size()) {
          return false;
        }

        CacheKey sourceId = sourceKeys.get(sourceIndex);
        // Including the signature means a different signature misses even when the source key
        // matches.
        DataCacheKey originalKey = new DataCacheKey(sourceId, provider.getSignature());
        cacheFile = provider.getDiskCache().get(originalKey);
        if (cacheFile != null) {
          sourceKey = sourceId;
          modelLoaders = provider.getModelLoaders(cacheFile);
          modelLoaderIndex = 0;
        }
      }

      loadData = null;
      boolean started = false;
      while (!started && hasNextModelLoader()) {
        // The post-increment means a later call continues after this loader, even if this one
        // started.
        ModelLoader<File, ?> modelLoader = modelLoaders.get(modelLoaderIndex++);
        loadData =
            modelLoader.buildLoadData(
                cacheFile, provider.getWidth(), provider.getHeight(), provider.getOptions());
        if (loadData != null && provider.hasLoadPath(loadData.fetcher.getDataClass())) {
          started = true;
          loadData.fetcher.loadData(
              provider.getPriority(), this);
        }
      }
      // False means this file's remaining loaders gave nothing startable, and the next call moves
      // on to the next key.
      return started;
    } finally {
      TraceCompat.endSection();
    }
  }

  @Override
  public void cancel() {
    ModelLoader.LoadData<?> local = loadData;
    if (local != null) {
      local.fetcher.cancel();
    }
  }

  /**
   * Requires modelLoaders to be non-null; startNext tests for null before calling this.
   */
  public final boolean hasNextModelLoader() {
    return modelLoaderIndex < modelLoaders.size();
  }

  @Override
  public void onDataReady(Object data) {
    callback.onDataFetcherReady(sourceKey, data, loadData.fetcher, DataSource.DATA_DISK_CACHE,
        sourceKey);
  }

  @Override
  public void onLoadFailed(
      @NonNull Exception e) {
    // Only forwards the failure; no other loader is tried from here.
    callback.onDataFetcherFailed(
        sourceKey, e, loadData.fetcher, DataSource.DATA_DISK_CACHE);
  }
}
