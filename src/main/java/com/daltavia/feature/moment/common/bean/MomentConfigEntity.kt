/*
 * Holds moment configuration as a mutable bean: a cache retention time, a play count, an optional
 * tip with its validity window and image, and an AutoSendMomentEntity describing content to post
 * automatically along with its target sex and age range. Most fields are nullable, so callers must
 * handle absent values.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.BaseBean

class MomentConfigEntity : BaseBean() {

    /**
     * 动态缓存时间
     */
    var retention_time: Long? = null
    var play_count: Int? = null
    /**
     * 操作提示
     */
    var tips: Tips? = null

    /**
     * 自动发送动态信息
     */
    var auto_send_moment_texts: AutoSendMomentEntity? = null

    class Tips : BaseBean() {
        /**
         * 唯一键
         */
        var id: String? = null
        /**
         * 提示生效开始时间
         */
        var start_at: String? = null
        /**
         * 提示失效时间
         */
        var end_at: String? = null
        /**
         * start_at and end_at are kept as raw strings, so deciding whether a tip is active needs
         * parsing first.
         */
        var image: String? = null
    }

    class AutoSendMomentEntity : BaseBean() {
        /**
         * 唯一标识
         */
        var id: String? = null

        /**
         * [album_max_count]：相册图片最大数量
         * [moment_type]： 动态内容类型
         */
        var album_max_count: Int = 0
        /**
         * Unlike the nullable fields around them, these two are non-null and read as 0 when never
         * set.
         */
        var moment_type: Int = 0

        var title: String? = null
        var subtitle: String? = null
        var content: String? = null

        /**
         * [albumImages]：相册图片列表
         */
        var albumImages: List<String>? = null
        /**
         * albumSongs reuses the Song bean, and null is a different state from an empty list.
         */
        var albumSongs: List<Song>? = null
        /**
         * 发送对象-性别
         */
        var sex: Int? = null
        /**
         * 发送对象-年龄 min
         */
        var min_age: String? = null
        /**
         * age is an Int while min_age and max_age are Strings, so any range comparison needs a
         * parse first.
         */
        var age: Int? = null
        /**
         * 发送对象-年龄 max
         */
        var max_age: String? = null

        var avatar_url: String? = null

    }
}
