package com.daltavia.core.uikit.containers

/**
 * Page-tracking contract whose defaults turn off exposure and duration tracking and give no name;
 * PageTrackDefaults offers the same defaults as static functions so implementers can call them
 * explicitly, as BaseTopDialogFragment does.
 */
interface PageTrackable {
    fun autoTrackExpose(): Boolean = PageTrackDefaults.autoTrackExpose(this)

    fun autoTrackExposeDuration(): Boolean = PageTrackDefaults.autoTrackExposeDuration(this)

    fun getName(): String? = PageTrackDefaults.getName(this)

    /**
     * 页面埋点的默认实现
     *
     */
    object PageTrackDefaults {
        @JvmStatic
        fun autoTrackExposeDuration(pageTrackable: PageTrackable): Boolean = false
        @JvmStatic
        fun autoTrackExpose(pageTrackable: PageTrackable): Boolean = false
        @JvmStatic
        fun getName(pageTrackable: PageTrackable): String? = null
    }
}
