/*
 * Shows a list of purchasable backgrounds, optionally followed by one upload tile, and reports
 * taps to a BackgroundSelectListener. Callers fill it through setData, which replaces the contents
 * and the selected id together. setSelectedId and markBought change that state later and rebind
 * every row. View type 1 marks the upload tile at the position just past the last background, and
 * type 0 marks each background row; onCreateViewHolder and onBindViewHolder branch on the matching
 * holder class. Selection and purchase state are read only at bind time, which is why every
 * mutator ends with notifyDataSetChanged.
 */
package com.cydanix.dranolor.dranolor_api.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import app.text.isNullish
import com.cydanix.dranolor.dranolor_api.bean.DranoLorBackgroundItemBean
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorItemBackgroundSelectBinding
import com.cydanix.dranolor.dranolor_api.databinding.DranoLorItemBackgroundSelectUploadBinding

class DranoLorBackgroundAdapter(var canUpload: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var listener: BackgroundSelectListener? = null
    /**
     * setData clears this list and refills it in place, so it holds its own copy of the elements
     * rather than the caller's list.
     */
    var items: ArrayList<DranoLorBackgroundItemBean>? = arrayListOf()
    private var selectedId: Int? = null

    // The upload entry is appended after the backgrounds when uploading is allowed
    override fun getItemCount() = (items?.size ?: 0).plus(if (canUpload == true) 1 else 0)

    /**
     * With 3 backgrounds and canUpload true, the count is 4 and position 3 becomes type 1, the
     * upload tile; with canUpload false the last position is 2, so type 1 never occurs.
     */
    override fun getItemViewType(position: Int) = if (position == (items?.size ?: 0)) 1 else 0

    fun setSelectedId(id: Int?) {
        selectedId = id
        notifyDataSetChanged()
    }

    fun setData(data: List<DranoLorBackgroundItemBean>?, selected: Int?) {
        items?.clear()
        if (data != null) {
            items?.addAll(data)
        }
        selectedId = selected
        notifyDataSetChanged()
    }

    fun setListener(l: BackgroundSelectListener?) {
        listener = l
    }

    /**
     * Sets the purchase flag only on the first background whose id matches; an unknown id leaves
     * the list as it is and skips the refresh.
     */
    fun markBought(id: Int?) {
        val item = items?.firstOrNull { it.id == id }
        if (item != null) {
            item.is_buy = true
            notifyDataSetChanged()
        }
    }

    interface BackgroundSelectListener {

        /**
         * 上传点击
         */
        fun onUploadClicked()

        fun onBackgroundSelected(item: DranoLorBackgroundItemBean)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when (holder) {
            is UploadItemHolder -> {
                val uploadHolder = holder
                // The upload tile uses fixed labels and hides textView1, which background rows use
                // as their selection marker.
                uploadHolder.binding?.textView2?.text = "自定义"
                uploadHolder.binding?.textView3?.text = "小猪劵x10"
                uploadHolder.binding?.textView1?.visibility = View.GONE
                uploadHolder.binding?.root?.setOnClickListener {
                    listener?.onUploadClicked()
                }
            }
            is BackgroundItemHolder -> {
                val bgHolder = holder
                // These view settings are applied again on every bind, so a reused row does not
                // keep the state of the background it showed before.
                bgHolder.binding?.textView1?.visibility = View.VISIBLE
                bgHolder.binding?.imageView?.scaleType = ImageView.ScaleType.CENTER_CROP
                items?.get(i)?.let { item ->
                    ImageLoader.loadImage(bgHolder.binding?.imageView, item.img_url)
                    bgHolder.binding?.textView2?.text = if (item.name.isNullish()) "自定义" else item.name
                    // For a bought item with id 0 the price label is empty, and any other bought
                    // item shows the purchased label; an unbought item shows its price, with a
                    // null price shown as 0.
                    if (item.is_buy == true) {
                        if (item.id == 0) {
                            bgHolder.binding?.textView3?.text = ""
                        } else {
                            bgHolder.binding?.textView3?.text = "已购买"
                        }
                    } else {
                        bgHolder.binding?.textView3?.text = "小猪劵x${item.price ?: 0}"
                    }
                    // A null selectedId selects nothing, even a background whose own id is null.
                    bgHolder.binding?.textView1?.isSelected = selectedId != null && selectedId == item.id
                    // The listener is attached again on each bind so that it captures the item
                    // this reused row now shows.
                    bgHolder.binding?.root?.setOnClickListener {
                        listener?.onBackgroundSelected(item)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = if (viewType == 1) {
        UploadItemHolder(DranoLorItemBackgroundSelectUploadBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    } else {
        BackgroundItemHolder(DranoLorItemBackgroundSelectBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    class UploadItemHolder(val binding: DranoLorItemBackgroundSelectUploadBinding) : RecyclerView.ViewHolder(binding.root)

    class BackgroundItemHolder(val binding: DranoLorItemBackgroundSelectBinding) : RecyclerView.ViewHolder(binding.root)
}
