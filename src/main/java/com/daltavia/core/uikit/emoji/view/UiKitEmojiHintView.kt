/*
 * A horizontal strip of GIF suggestions tied to an EditText. setUpWithEditText must be called to
 * start it. After each text change the strip hides and a search for the new text starts through
 * EmojiGifManager, with this view passed as the callback. Results that still match the current
 * text show the strip and rebuild its items. Tapping an item sends its origin GIF to the listener
 * set by setListener and hides the strip.
 */
package com.daltavia.core.uikit.emoji.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import app.common.dp2px
import app.emoji.custom.EmojiGifManager
import app.image2.ImageLoader
import app.resources.ids.LayoutIds
import app.resources.ids.ViewIds
import com.daltavia.core.uikit.emoji.bean.EmojiGif
import java.io.File

/**
 * Implementing CollectionListener lets the view pass itself as the callback for searchGifForEmoji.
 */
class UiKitEmojiHintView : HorizontalScrollView, EmojiGifManager.CollectionListener {

    private var layout: LinearLayout? = null
    private var editText: EditText? = null
    private var listener: UiKitEmojiView.EmojiGifListener? = null
    private var visibilityListener: VisibilityListener? = null

    constructor(context: Context) : super(context){
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * A HorizontalScrollView takes one direct child, so the suggestion items go into this
     * LinearLayout.
     */
    private fun init(){


        isHorizontalScrollBarEnabled = false

        layout = LinearLayout(context)
        layout?.setPadding(5f.dp2px().toInt(), 2f.dp2px().toInt(), 5f.dp2px().toInt(), 2f.dp2px().toInt())
        layout?.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
        addView(layout)

    }
    /**
     * Private Boolean overload. GONE is used rather than INVISIBLE, so the hidden strip takes no
     * layout space.
     */
    private fun setVisibility(isShow : Boolean) {
        super.setVisibility(if(isShow) View.VISIBLE else View.GONE)
    }

    fun setWindowVisibilityListener(listener: VisibilityListener?) {
    }

    override fun onCollectionSuccess(url: String) {
        super.onCollectionSuccess(url)
    }

    override fun onFileSaved(file: File) {
        super.onFileSaved(file)
    }

    override fun getCollectionGif(collection: ArrayList<String>?) {
        super.getCollectionGif(collection)
    }

    override fun onSearchGifSuccess(result: ArrayList<EmojiGif>?, key: String?) {
        if(result == null || result.isEmpty()) return;
        // Drops replies to older queries. If the user typed "ha" and then "hap", a late reply for
        // "ha" no longer matches the text and is ignored.
        if(key == editText?.text?.toString()){
            setVisibility(true);
            setView(result)
        }
    }

    override fun onSuccess(trend: ArrayList<EmojiGif>?) {
        super.onSuccess(trend)
    }

    interface VisibilityListener {
        fun onVisibilityChanged(visible: Boolean) {}
    }

    fun setListener(listener: UiKitEmojiView.EmojiGifListener?) {
        this.listener = listener
    }

    fun setUpWithEditText(editText: EditText?) {
        this.editText = editText
        editText?.apply {
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                // Hides the strip at once so old suggestions are not shown while the new search
                // runs.
                override fun afterTextChanged(s: Editable) {
                    setVisibility(false);
                    EmojiGifManager.instance.searchGifForEmoji(this@UiKitEmojiHintView.context, s?.toString(),
                        this@UiKitEmojiHintView);
                }

            })
        }
    }

    /**
     * Rebuilds every item from scratch for each result set. A null or empty list keeps the current
     * items, and each item shows the thumbnail GIF.
     */
    fun setView(list: ArrayList<EmojiGif>?) {
        if (list == null || list.isEmpty()) return
        layout?.removeAllViews()
        for (i in list.indices) {
            val view2 = LayoutInflater.from(context)
                .inflate(LayoutIds.cardBinding, null, false)
            val img = view2.findViewById<ImageView>(ViewIds.emojiImage)
            ImageLoader.loadImage(img, list[i].thumb?.gif)
            layout?.addView(view2)
            view2.setOnClickListener {
                if (listener != null) {
                    // An item without an origin GIF sends nothing, but the tap still hides the
                    // strip.
                    list[i].origin?.gif?.let { listener?.clickEmojiGif(it) }
                }
                setVisibility(false)
            }
        }
        // Returns to the start so that a new result set is shown from its first item.
        scrollTo(0, 0)
    }

}
