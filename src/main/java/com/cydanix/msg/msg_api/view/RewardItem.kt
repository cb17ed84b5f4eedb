package com.cydanix.msg.msg_api.view

import com.fennevik.R

/**
 * One reward of the CP achievement float: a local drawable (the gold coins) or an image url,
 * with its caption.
 */
class RewardItem {
    private var resource = false
    private var imageUrl: String = ""
    private var text: String = ""

    fun setResource(resource: Boolean) {
        this.resource = resource
    }

    fun isResource(): Boolean = resource

    /** The drawable shown for a local reward (gold is the only one). */
    fun getResourceId(): Int = R.drawable.gold_coin_icon

    fun setImageUrl(url: String) {
        imageUrl = url
    }

    fun getImageUrl(): String = imageUrl

    fun setText(text: String) {
        this.text = text
    }

    fun getText(): String = text
}
