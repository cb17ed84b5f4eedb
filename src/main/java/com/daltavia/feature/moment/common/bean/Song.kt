/*
 * Describes a song as a mutable bean: track metadata, lyric variants, the next resource's id and
 * url, the member singing it, and UI flags for selection and singing.
 */
package com.daltavia.feature.moment.common.bean

import com.daltavia.core.common.bean.member.Member

import com.daltavia.core.common.bean.BaseBean

class Song : BaseBean() {
    var id: String? = null
    var name: String? = null
    var singer: String? = null
    var url: String? = null
    var duration: String? = null
    var image: String? = null
    /**
     * 作者原创ID
     */
    var original_id: String? = null
    /**
     * 歌词
     */
    var lyric: String? = null
    /**
     * 作者语音歌词
     */
    var voice_music: String? = null
    /**
     * 逐字歌词
     */
    var word_lyric: String? = null
    var cover: String? = null

    /**
     * 歌曲资源下一个id
     */
    var next_id: String? = null

    /**
     * 歌曲下一个url
     */
    var next_url: String? = null

    var music: String? = null
    var size: Long = 0
    var isChecked: Boolean = false
    //正在唱的人的member，可能有或者没有
    var member: Member? = null
    var isSinging = false
    /**
     * Parsed on every read: null gives 0, and a non-numeric string such as "3m" logs the
     * NumberFormatException and falls through to 0, so 0 also means the duration could not be
     * parsed.
     */
    val durationValue: Long
        get() {
            try {
                return if (duration == null) {
                    0
                } else {
                    java.lang.Long.parseLong(duration)
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            return 0
        }
}
