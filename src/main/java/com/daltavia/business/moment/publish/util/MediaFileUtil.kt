/*
 * Classifies media paths and renames files whose names contain Chinese characters, as stateless
 * helpers on a singleton. isVideoFile matches a path's ending against fixed video extensions, and
 * sanitizeFileName swaps such a name for epoch milliseconds, keeping its last extension.
 */
package com.daltavia.business.moment.publish.util

import app.generated.AppLogger.logger
import app.text.isNullish
import java.util.regex.Matcher
import java.util.regex.Pattern

object MediaFileUtil {
	private val logTag: String = MediaFileUtil::class.java.simpleName
	
	@JvmStatic
	fun isVideoFile(path: String?): Boolean {
		if (path.isNullOrBlank()) {
			return false
		}
		// The leading .+ needs at least one character before the extension, so "a.mp4" matches but
		// "mp4" alone does not.
		val videoFormat = ".+((mp4)|(mov)|(mpeg)|(m4v)|(avi)|(mkv)|(rmvb)|(3gp)|(flv)|(vob)|(wmv))$"
		val matcher = Regex(videoFormat)
		return matcher.matches(path)
	}
	
	/*判断图片名称中是否包含中文，如果有,用时间戳来替代图片名称*/
	fun sanitizeFileName(fileName: String?): String {
		logger.i(logTag, "replaceFileNameWithChinese :: fileName = $fileName")
		if (fileName.isNullish()) {
			return ""
		}
		val pattern: Pattern = Pattern.compile("[\\u4e00-\\u9fa5]")
		val matcher: Matcher = pattern.matcher(fileName!!)
		var result = fileName
		// One ideograph anywhere is enough: "照片.png" becomes the current milliseconds plus ".png".
		if (matcher.find()) {
			val hasExtension = fileName.contains(".")
			// Only the text after the last dot is kept, so "图.a.jpg" gives ".jpg".
			val extension = if (hasExtension) "." + fileName.split(".").last() else ""
			result = if (hasExtension) {
				System.currentTimeMillis().toString() + extension
			} else {
				System.currentTimeMillis().toString()
			}
		}
		logger.i(logTag, "replaceFileNameWithChinese :: result = $result")
		return result
	}
}
