/*
 * Reference-counts a decoded SVGAVideoEntity so the entity is cleared only when no holder remains.
 * acquire raises the count, release lowers it and tells the listener when it reaches zero, and
 * recycle clears the entity only while the count is zero. setResourceListener attaches the key and
 * listener and copies the key onto the entity; until it is called, release has nobody to notify.
 */
package com.opensource.svgaplayer.cache.recycle

import com.opensource.svgaplayer.SVGAModule
import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.load.Key
import com.opensource.svgaplayer.utils.log.LogUtils

class Resource(val data: SVGAVideoEntity?) {

    private val TAG = Resource::class.java.simpleName
    var key: Key? = null
        private set
    private var acquired: Int = 0
    private var listener: ResourceListener?=null
    fun acquire() {
        // Acquiring an entity that has already been cleared throws, so a caller cannot get emptied
        // frames.
        if (data != null && data.isClear ) {
            throw IllegalStateException("Acquire a recycled resource")
        }

        acquired++
    }

    fun recycle() {
        if (SVGAModule.config.debug) {
            LogUtils.info(TAG, "recycle:: key=$key")
        }
        // A held resource is left intact; recycle does nothing until every acquire has been
        // matched by a release.
        if (acquired > 0) {
            return
        }

        if (data != null && !data.isClear) {
            data.clear()
        }
    }

    fun release() {
        if (SVGAModule.config.debug) {
            LogUtils.info(TAG, "acquire:: key=$key")
        }
        // The listener fires only on the step to exactly zero: two acquires then two releases give
        // 1 then 0, so it fires once.
        if (--acquired == 0) {
            listener?.onResourceReleased(key, this)
        }
    }

    fun setResourceListener(key:Key,listener: ResourceListener) {
        if (SVGAModule.config.debug) {
            LogUtils.info(TAG, "setResourceListener:: key=$key")
        }
        this.key = key
        data?.key=key
        this.listener = listener
    }

    override fun toString(): String {
        return "Resource{" +
                "key=" + key +
                ", acquired=" + acquired +
                ", frames=" + data?.frames +
                '}'
    }


    interface ResourceListener {
        fun onResourceReleased(key: Key?, resource: Resource)
    }
}
