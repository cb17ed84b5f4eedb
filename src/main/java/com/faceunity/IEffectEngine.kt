package com.faceunity

import java.io.IOException

/**
 * Effect engine contract for loading and destroying gift stickers and rendering frames.
 */
interface IEffectEngine {

    fun destroy() //全部贴纸从bundle上摘掉并执行销毁

    fun destroyItem(giftId: Int) //销毁单个礼物的　anchor sticker

    fun loadItem(id: Int, path: String) //加载　anchor sticker

    fun loadAssetItem(id: Int, asset: String) //加载assets下的 anchor sticker

    @Throws(IOException::class)
    fun renderNv21Frame(inputArray: ByteArray, width: Int, height: Int): Int //渲染nv21 格式的数据
}
