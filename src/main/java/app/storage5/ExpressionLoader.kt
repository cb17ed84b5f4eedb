/*
 * Loads expression images with Glide and keeps a disk copy of each one under the external cache
 * directory, named by the MD5 of its URL. display and loadBitmap first look for a cached file,
 * checking the in-memory map and then the disk. If a usable file exists, Glide loads that file;
 * otherwise Glide loads the URL. After a successful URL load, startDownload fetches the image
 * again on an IO thread and copies it into the cache directory. loadingUrls marks URLs whose copy
 * is still running, and DownloadResultHandler clears that mark and records the finished file on
 * the main thread.
 */
package app.storage5

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.widget.ImageView
import app.coroutine2.Globals
import app.resources.ids.RefreshLoggerHolder
import app.util.Md5Util
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.load.engine.GlideException as LoadException
import com.bumptech.glide.request.RequestListener
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers as SchedulerSet
import io.reactivex.schedulers.Schedulers as SchedulerProvider
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.HashMap
import java.util.HashSet

object ExpressionLoader {

    /**
     * Filled lazily by cacheDirOf and reused after that.
     */
    private var cachePath: String? = null

    /** 已经缓存的文件: Map<imgUrl, localFile> */
    private val cachedFiles = HashMap<String, File>()

    /** 正在加载的图片 */
    private val loadingUrls = HashSet<String>()

    /**
     * Fired by DrawableLoadListener when a URL load into an ImageView finishes.
     */
    interface LoadListener {
        fun onLoadSuccess()
        fun onLoadFailed()
    }

    /**
     * bitmap加载结果回调
     */
    fun interface ResultCallback<T> {
        fun onSuccess(result: T)
    }

    /**
     * @param context 上下文
     * @param imageView 要加载的imageView
     * @param url 网络地址
     *
     * @desc 加载表情
     */
    fun display(context: Context?, imageView: ImageView, url: String?, placeHolder: Int = 0) {
        // Finishing or destroyed activities are skipped, so nothing is loaded for a screen that is
        // going away.
        if (context == null || !isContextAlive(context)) return

        // The map is checked first. On a miss the disk file is used only if it exists, is
        // non-empty and is not still being copied, so a half-written file is never shown.
        val cacheFile: File? = cachedFiles[url] ?: File(cacheDirOf() + fileNameOf(url)).let { file ->
            if (!file.exists() || file.length() <= 0 || loadingUrls.contains(url)) {
                return@let null
            }
            // Remembers the file so later calls skip the disk check. A null url is stored under
            // the key "".
            return@let file.apply { cachedFiles[url ?: ""] = this }
        }

        if (cacheFile != null) {
            // 已经下载到本地
            displayFile(context, imageView, cacheFile, placeHolder)
            return
        }

        // 加载url, 加载成功后子线程中保存到本地
        displayUrl(context, imageView, url, placeHolder, object : LoadListener {
            // The disk copy starts only after Glide has loaded the URL, so URLs that fail to load
            // are never copied.
            override fun onLoadSuccess() {
                startDownload(context, url)
            }

            override fun onLoadFailed() {
                RefreshLoggerHolder.getRefreshLogger().i("UikitExpressionLoader", "loadImage :: glide加载失败")
            }
        })
    }

    /**
     * 加载Bitmap结果
     */
    fun loadBitmap(context: Context?, url: String?, placeHolder: Int = 0, callback: ResultCallback<Bitmap>) {
        if (context == null || !isContextAlive(context)) return

        // Same cache lookup as in display.
        val cacheFile: File? = cachedFiles[url] ?: File(cacheDirOf() + fileNameOf(url)).let { file ->
            if (!file.exists() || file.length() <= 0 || loadingUrls.contains(url)) {
                return@let null
            }
            return@let file.apply { cachedFiles[url ?: ""] = this }
        }

        if (cacheFile != null) {
            // Cached file path: the bitmap goes straight to the callback, and no copy is started.
            Glide.with(context)
                    .asBitmap()
                    .load(cacheFile)
                    .placeholder(placeHolder)
                    .into(BitmapSuccessTarget(callback))
        }else {
            // URL path: BitmapLoadListener starts the disk copy once the load succeeds, and
            // BitmapResultTarget hands the bitmap to the callback.
            Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .placeholder(placeHolder)
                    .listener(BitmapLoadListener(context, url))
                    .into(BitmapResultTarget(callback))
        }
    }

    /**
     * 加载本地File
     */
    private fun displayFile(context: Context?, imageView: ImageView, cacheFile: File?, placeHolder: Int) {
        if (context == null || !isContextAlive(context)) return

        Glide
                .with(context)
                .load(cacheFile)
                .placeholder(placeHolder)
                .into(imageView)
    }

    /**
     * 加载网络url
     */
    private fun displayUrl(context: Context?, imageView: ImageView, url: String?, placeHolder: Int, loadListener: LoadListener) {
        if (context == null || !isContextAlive(context)) return

        Glide.with(context)
                .load(url ?: "")
                .placeholder(placeHolder)
                .listener(DrawableLoadListener(loadListener))
                .into(imageView)
    }

    /**
     * 下载地址url对应的图片，并判断缓存文件
     * <pre>1.如果下载成功，加入已下载图片map集合，并移除正在下载的图片map集合
     * 2.如果下载失败，移除正在下载的图片map集合</pre>
     *
     * @param context 上下文
     * @param url 网络地址
     *
     * @desc 下载图片
     * 注意：无论是否在当前Activity生命周期内都会下载完成
     */
    @SuppressLint("CheckResult")
    private fun startDownload(context: Context, url: String?) {
        // A URL that is already being copied is not copied a second time.
        if (loadingUrls.contains(url)) return

        // Marked before the async work begins, so lookups ignore the partial file until
        // DownloadResultHandler removes the mark.
        loadingUrls.add(url ?: "")
        // 不管当前界面存不存在
        // 又重新下载了一步
        Observable.create<Boolean> { emitter -> fetchToFile(context, url, emitter) }
                .subscribeOn(SchedulerProvider.io())
                .observeOn(SchedulerSet.mainThread())
                .subscribe(DownloadResultHandler(url))
    }

    /**
     * Blocks on Glide's downloadOnly future, so it must run off the main thread; startDownload
     * runs it on the io scheduler. Any exception becomes a null file, which copyFile turns into
     * false. It emits exactly one Boolean and never completes.
     */
    fun fetchToFile(context: Context, url: String?, it: ObservableEmitter<Boolean>) {
        var downloadFile: File?
        try {
            downloadFile = Glide
                    .with(context)
                    .downloadOnly()
                    .load(url)
                    .submit().get()
        } catch (e: Exception) {
            downloadFile = null
        }
        val targetFile = File(cacheDirOf() + fileNameOf(url))
        it.onNext(copyFile(downloadFile, targetFile))
    }

    /**
     * 文件复制
     */
    private fun copyFile(source: File?, target: File?): Boolean {
        // Fails fast when either file is null or the source is missing.
        if (source == null || target == null) return false
        if (!source.exists()) return false

        // FileOutputStream creates or truncates the target anyway; this block only makes sure the
        // parent directories exist and stops with false if they cannot be made.
        if (!target.exists()) {
            val parentFile = target.parentFile
            if (parentFile != null) {
                if (!parentFile.exists()) {
                    val mkdirs = parentFile.mkdirs()
                    if (!mkdirs) return false
                    target.createNewFile()
                }
            } else {
                target.createNewFile()
            }
        }
        var input: FileInputStream? = null
        var output: FileOutputStream? = null
        try {
            input = FileInputStream(source)
            output = FileOutputStream(target)
            // Copies in 1024-byte chunks until read returns -1 at the end of the file.
            val buffer = ByteArray(1024)
            var read = input.read(buffer)
            while (read > 0) {
                output.write(buffer, 0, read)
                read = input.read(buffer)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            // Deletes the partial target, because the lookup accepts any non-empty file and would
            // otherwise use a truncated image.
            target.delete()
        } finally {
            // 关闭流
            try {
                input?.close()
                output?.close()
            } catch (e: IOException) {
                e.printStackTrace()
                target.delete()
            }
        }
        return false
    }

    /**
     * Returns the live map, not a copy, so changes made by callers change the loader's cache.
     */
    fun getFileCache(): HashMap<String, File> {
        return cachedFiles
    }

    /**
     * Also the live set; removing a URL here lets a new copy start for it.
     */
    fun getLoadingUrls(): HashSet<String> {
        return loadingUrls
    }

    /**
     * 获取缓存路径
     */
    fun cacheDirOf(): String {
        // The path is built once and then reused, so a later change to the cache directory is not
        // picked up.
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = Globals.AppContext.get().externalCacheDir?.absolutePath + "/expression/"
        }
        return cachePath!!
    }

    /**
     * 获取文件名
     */
    fun fileNameOf(url: String?): String {
        // The file name is the MD5 of the url, or "" when Md5Util returns null.
        return Md5Util.md5(url) ?: ""
    }

    /**
     * 检查上下文存活
     */
    private fun isContextAlive(context: Context?): Boolean {
        // Only an Activity can be judged dead here; any other non-null context counts as alive.
        if (context == null) return false
        if (context is Activity) {
            if (context.isFinishing) return false
            return !context.isDestroyed
        }
        return true
    }

    /**
     * Runs on the main thread because of observeOn. It always clears the loading mark, and it
     * records the file only when the copy returned true.
     */
    private class DownloadResultHandler(private val url: String?) : Function1<Boolean, Unit> {
        override fun invoke(status: Boolean) {
            RefreshLoggerHolder.getRefreshLogger().i("UikitExpressionLoader", "loadImage :: ${if (status) "加载到指定目录成功" else "加载到指定目录失败"}")
            loadingUrls.remove(url)
            if (status) {
                File(cacheDirOf() + fileNameOf(url)).let {
                    cachedFiles[url ?: ""] = it
                }
            }
        }
    }

    private class DrawableLoadListener(private val listener: LoadListener?) : RequestListener<Drawable> {
        /**
         * Returning false lets Glide still put the drawable into the ImageView.
         */
        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            listener?.onLoadSuccess()
            return false
        }

        override fun onLoadFailed(e: LoadException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            listener?.onLoadFailed()
            return false
        }
    }

    /**
     * Starts the disk copy after a bitmap has been loaded from its URL. A failed load does
     * nothing.
     */
    private class BitmapLoadListener(private val context: Context, private val url: String?) : RequestListener<Bitmap> {
        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            startDownload(context, url)
            return false
        }

        override fun onLoadFailed(e: LoadException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
            return false
        }
    }

    /**
     * Used for bitmaps loaded from the cached file; failures never reach the callback.
     */
    private class BitmapSuccessTarget(private val callback: ResultCallback<Bitmap>) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            callback.onSuccess(resource)
        }
    }

    /**
     * Used for bitmaps loaded from the URL; as with the cached path, only a successful load calls
     * the callback.
     */
    private class BitmapResultTarget(private val callback: ResultCallback<Bitmap>) : SimpleTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            callback.onSuccess(resource)
        }
    }

}
