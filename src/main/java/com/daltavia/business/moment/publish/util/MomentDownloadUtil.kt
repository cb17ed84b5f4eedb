/*
 * Downloads remote images through Glide into an ai_images folder under the app's files directory
 * and tags each saved copy with a marker and a label id in its file name. downloadImages blocks
 * until every request has called back and returns the saved paths. parseLabelId and isAiImage read
 * that naming back from a path, so all three must agree on the marker and the ".jpeg" suffix.
 */
package com.daltavia.business.moment.publish.util

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import logging.LogUtil
import java.io.File
import java.util.concurrent.CountDownLatch

object MomentDownloadUtil {
	private val logTag: String = "MomentDownloadUtil"
	
	fun downloadImages(context: Context?, imageUrls: MutableList<String>?, labelId: Int?): MutableList<String> {
		// One count per URL; each listener callback counts down exactly once, so await returns
		// only after every request has succeeded or failed.
		val latch = CountDownLatch(imageUrls?.size ?: 0)
		val resultList = mutableListOf<String>()
		val aiImageDir = context?.filesDir?.absolutePath + "/ai_images"
		val dir = File(aiImageDir)
		if (dir.exists().not()) {
			dir.mkdirs()
		}
		imageUrls?.forEach { url ->
			context?.let {
				Glide.with(it).downloadOnly()
						.load(url)
						.listener(object : RequestListener<File> {
							override fun onLoadFailed(
								e: GlideException?,
								model: Any?,
								target: Target<File>,
								isFirstResource: Boolean,
							): Boolean {
								// 处理加载失败错误
								latch.countDown()
								LogUtil.log(logTag, "downloadImages::onLoadFailed::${e?.message}")
								return false // 返回 false 以允许 Glide 继续处理错误
							}

							override fun onResourceReady(
								resource: File,
								model: Any,
								target: Target<File>?,
								dataSource: DataSource,
								isFirstResource: Boolean,
							): Boolean {
								// 获取下载的文件
								try {
									// Epoch milliseconds, the marker, then the label id, or
									// nothing when it is null; label 7 gives
									// "<millis>_<marker>_7.jpeg".
									val newAiImage =
										"${System.currentTimeMillis()}_ai_image_asdasdjaskljdlkasjdlkasjd_${labelId ?: ""}.jpeg"
									val newAiFile = File(aiImageDir, newAiImage)
									resource?.copyTo(newAiFile)
									// Callbacks may run on different threads, so adds are
									// serialized; paths land in completion order, and failed loads
									// or failed copies add nothing.
									synchronized(resultList) {
										resultList.add(newAiFile.absolutePath ?: "")
									}
									LogUtil.log(
										logTag,
										"downloadImages::onResourceReady::glideFile:${resource?.absolutePath},newAiFile:${newAiFile.absolutePath}"
									)
								} catch (e: Throwable) {
									e.printStackTrace()
								} finally {
									// Counted down whether or not the copy succeeds.
									latch.countDown()
								}
								return false // 返回 false 以允许 Glide 继续处理加载
							}
						}).submit()
			}
		}
		// Blocks the calling thread until the count reaches zero.
		latch.await()
		return resultList
	}
	
	fun parseLabelId(filePath: String): Int? {
		val substringAfter = filePath.substringAfter("_ai_image_asdasdjaskljdlkasjdlkasjd_")
		// For the label-7 name this leaves "7" and returns 7; a name saved with a null label
		// leaves "" and returns null.
		val substringBefore = substringAfter.substringBefore(".jpeg")
		return substringBefore.toIntOrNull()
	}
	
	fun isAiImage(filePath: String): Boolean {
		return filePath.contains("_ai_image_asdasdjaskljdlkasjdlkasjd_")
	}
}
