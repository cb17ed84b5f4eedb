/*
 * A Glide ModelLoader that turns http and https URL strings into InputStreams fetched by Glide's
 * HttpUrlFetcher; other strings are left to other loaders. Factory creates a new loader on each
 * build call for Glide's registry.
 */
package imageloader

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.HttpUrlFetcher
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

/**
 * Loads image URLs (the OSS-hosted pictures, given as String models) as InputStreams over HTTP.
 */
class OssImageLoader : ModelLoader<String, InputStream> {

    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<InputStream> {
        // The GlideUrl serves both as the cache key and as the fetch target.
        val url = GlideUrl(model)
        return ModelLoader.LoadData(url, HttpUrlFetcher(url, TIMEOUT_MS))
    }

    override fun handles(model: String): Boolean =
        model.startsWith("http://") || model.startsWith("https://")

    class Factory : ModelLoaderFactory<String, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, InputStream> = OssImageLoader()

        override fun teardown() {}
    }

    private companion object {
        /**
         * The timeout in milliseconds passed to HttpUrlFetcher.
         */
        const val TIMEOUT_MS = 2500
    }
}
