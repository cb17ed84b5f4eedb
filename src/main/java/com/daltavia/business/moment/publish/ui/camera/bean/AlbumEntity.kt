/*
 * Carries one album template: identifiers, cover and package links, a nested ExtraData of
 * settings, the picture paths the user picked and a list selection flag. Both classes implement
 * Serializable with a fixed serialVersionUID. Every ExtraData setting, sizes and counts included,
 * is held as a nullable String that readers must parse themselves.
 */
package com.daltavia.business.moment.publish.ui.camera.bean

import com.daltavia.core.common.bean.BaseBean
import java.io.Serializable
import java.util.ArrayList

class AlbumEntity : BaseBean(), Serializable {

    /**
     * uuid
     */
    var uuid: String? = null

    /**
     * 心动相册id
     */
    var id: String? = null

    /**
     * 封面链接
     */
    var cover_url: String? = null

    /**
     * 下载包链接
     */
    var package_url: String? = null

    /**
     * 额外参数信息
     */
    var extra_data: ExtraData? = null

    /**
     * 用户选择的图片路径地址
     */
    var selectedPictures: ArrayList<String>? = null

    /**
     * 列表是否被选中
     */
    var isChecked = false

    /**
     * 相册额外信息
     */
    class ExtraData : BaseBean(), Serializable {

        /**
         * 裁剪位置
         */
        var ratio: String? = null

        /**
         * 相册首页封面
         */
        var photosAlbumCoverImage: String? = null

        /**
         * 相册动态封面
         */
        var photosAlbumCoverVideo: String? = null

        /**
         * 相册高度
         */
        var photosAlbumHeight: String? = null

        /**
         * 相册名字
         */
        var photosAlbumName: String? = null

        /**
         * 相册 提示语
         */
        var photosAlbumTips: String? = null

        /**
         * 自动替换图片最大数
         */
        var photosAlbumReplaceMax: String? = null

        /**
         * 自动替换图片最小数
         */
        var photosAlbumReplaceMin: String? = null

        /**
         * 相册替换图片名字
         */
        var photosAlbumReplaceName: String? = null

        /**
         * 相册宽度
         */
        var photosAlbumWidth: String? = null

        /**
         * 语音素材名称
         */
        var audioFileName: String? = null

        /**
         * 视频素材名称
         */
        var videoFileName: String? = null

        /**
         * xml配置文件名称
         */
        var xmlFileName: String? = null

        /**
         * Pinning serialVersionUID to 1 keeps stored ExtraData readable after compatible edits;
         * changing it makes older serialized data fail with InvalidClassException.
         */
        companion object {
            /**
             * default serialVersionUID
             */
            private const val serialVersionUID = 1L
        }
    }

    /**
     * The outer object serializes extra_data and selectedPictures along with itself, so ExtraData
     * must stay Serializable or writing throws NotSerializableException.
     */
    companion object {
        /**
         * default serialVersionUID
         */
        private const val serialVersionUID = 1L
    }
}
