/*
 * Holds the user's collected GIF URLs and shows them through one GIF-type UiKitEmojiLayout built
 * during construction. URLs arrive in bulk through setList, or one at a time through
 * addCollectionGif once EmojiGifManager reports a successful collection. Both paths end in
 * setView, which passes the whole list to the layout and puts the layout in the content container
 * in place of the placeholder text.
 */
package com.daltavia.core.uikit.emoji.view

import storage.FileUtils
import app.coroutine2.Globals.ToastUtils as ToastUtil2
import app.emoji.custom.EmojiGifManager
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.daltavia.core.uikit.databinding.UikitEmojiViewNormalViewBinding
import java.util.ArrayList

/**
 * @Description: 收藏表情视图类
 */
@SuppressLint("ViewConstructor")
class UiKitEmojiCollectionView : RelativeLayout {

    private var mView: UikitEmojiViewNormalViewBinding? = null
    /**
     * setList skips URLs already present, while addCollectionGif inserts at index 0 without that
     * check.
     */
    private var gifList = arrayListOf<String>()
    val permissions = FileUtils.PERMISSIONS
    private var listener: UiKitEmojiNormalView.EmojiClickListener? = null
    var emojiLayout: UiKitEmojiLayout? = null

    /**
     * listener is assigned before init so the emoji layout built there receives it; the attribute
     * constructor leaves it null.
     */
    constructor(context: Context, listener: UiKitEmojiNormalView.EmojiClickListener?) : super(context) {
        this.listener = listener
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    private fun init() {
        mView = UikitEmojiViewNormalViewBinding.inflate(LayoutInflater.from(context), this, true)
        if (emojiLayout == null) {
            emojiLayout = UiKitEmojiLayout(context, UiKitEmojiLayout.EmojiType.GIF, listener)
        }
    }

    private fun setView() {
        emojiLayout?.setGifList(gifList)
        mView?.contentText?.visibility = View.GONE
        // Clearing the container first lets setView run on every update without adding emojiLayout
        // a second time.
        mView?.contentLayout?.removeAllViews()
        mView?.contentLayout?.addView(emojiLayout)
    }

    fun addCollectionGif(url: String?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        EmojiGifManager.instance.collectGif(context, url!!, object : EmojiGifManager.CollectionListener {
            override fun onCollectionSuccess(url: String) {
                if (!TextUtils.isEmpty(url)) {
                    // The newest collected GIF goes to the front of the list.
                    gifList.add(0, url)
                    setView()
                } else {
                    ToastUtil2.showToast("收藏失败")
                }
            }
        })
    }

    fun setList(list: ArrayList<String>?) {
        // Null or empty input returns before setView, so the placeholder text stays as it was.
        if (list.isNullOrEmpty()) return
        for (url in list) {
            if (!gifList.contains(url)) {
                gifList.add(url)
            }
        }
        setView()
    }
}
