/*
 * Shows a row of beauty-shape options in a RecyclerView, each with an icon, a name and a checked
 * marker, and keeps one selection. The list is handed in through setShapes. On bind, the first
 * item whose data is preset as checked becomes the selection and is reported to the listener.
 * After that, a click on another item moves the selection, reports it and redraws every row. The
 * selection is held both in selectedPosition and in the isChecked flag of each BeautyShapeData,
 * and binding rewrites that flag to match selectedPosition.
 */
package com.daltavia.business.moment.publish.ui.camera.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.daltavia.business.moment.publish.R
import com.daltavia.business.moment.publish.ui.camera.bean.BeautyShapeData

class BeautyShapeAdapter(
    private val context: Context,
    private val listener: OnShapeSelectedListener?
) :
    RecyclerView.Adapter<BeautyShapeAdapter.BeautyShapeHolder>() {
    /**
     * Null until setShapes is called, and getItemCount reports 0 while it is null.
     */
    private var shapes: ArrayList<BeautyShapeData>? = null
    /**
     * Stays -1 until a default or clicked selection exists; while it is -1, binding reads each
     * item's preset isChecked to choose the default.
     */
    private var selectedPosition = -1

    @SuppressLint("NotifyDataSetChanged")
    fun setShapes(shapeList: ArrayList<BeautyShapeData>?) {
        shapes = shapeList
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (shapes != null) shapes!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BeautyShapeHolder {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.moment_publish_item_beauty_shapes, parent, false
        )
        return BeautyShapeHolder(itemView)
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: BeautyShapeHolder, position: Int) {
        val itemCount = getItemCount()
        // Positions outside the list hide the row and make it unclickable instead of reading from
        // the list.
        if (position < 0 || itemCount <= position) {
            holder.view.findViewById<ConstraintLayout>(R.id.cl_beauty_shape_item).isClickable = false
            holder.view.visibility = View.INVISIBLE
            return
        }
        val data = shapes?.get(position)
        // Falls back to the background drawable when the data is missing or its iconResId is 0 or
        // below.
        var iconResId = R.drawable.moment_publish_beauty_shape_img_background
        if (data != null && data.iconResId > 0) {
            iconResId = data.iconResId
        }
        holder.view.findViewById<ImageView>(R.id.iv_beauty_shape_icon)
            .setImageResource(iconResId)
        holder.view.findViewById<TextView>(R.id.tv_beauty_shape_name).text = data?.name ?: ""
        // 默认装填选中状态
        if (data != null && selectedPosition >= 0) {
            // Only the item at selectedPosition stays checked; while selectedPosition is -1 the
            // isChecked preset in the data is kept so the check below can read it.
            data.isChecked = selectedPosition == position
        }
        // 默认选中
        if (selectedPosition < 0) {
            // The first item preset as checked becomes the selection and the listener is told of
            // it; later selections come from clicks.
            if (data != null && data.isChecked) {
                selectedPosition = position
                listener?.onShapeSelected(data, position)
            }
        }
        updateCheckedState(holder.view, data != null && data.isChecked)
        // A click on the row that is already selected does nothing. Otherwise the full refresh
        // lets every row rebind, and since bind derives isChecked from selectedPosition, the
        // previously selected row is cleared.
        holder.view.findViewById<ConstraintLayout>(R.id.cl_beauty_shape_item).
        setOnClickListener(View.OnClickListener {
                if (selectedPosition != position) {
                    selectedPosition = position
                    data?.isChecked = true
                    listener?.onShapeSelected(data, position)
                    notifyDataSetChanged()
                }
            })
        holder.view.findViewById<ConstraintLayout>(R.id.cl_beauty_shape_item).isClickable =
            true
        holder.view.visibility = View.VISIBLE
    }

    /**
     * The checked row shows the marker and yellow name text; any other row hides the marker with
     * GONE and uses the light text colour.
     */
    private fun updateCheckedState(view: View, isChecked: Boolean) {
        val colorId: Int
        val checkView = view.findViewById<View>(R.id.v_beauty_shape_checked)
        if (isChecked) {
            checkView.visibility = View.VISIBLE
            colorId = R.color.uikit_textYellow
        } else {
            checkView.visibility = View.GONE
            colorId = R.color.uikit_textLight
        }
        view.findViewById<TextView>(R.id.tv_beauty_shape_name).setTextColor(ContextCompat.getColor(context, colorId))
    }

    inner class BeautyShapeHolder(val view: View) : RecyclerView.ViewHolder(
        view
    )

    /**
     * Called with the data, which may be null, and its position: once for the default selection at
     * bind time, then on each click that changes the selection.
     */
    interface OnShapeSelectedListener {
        fun onShapeSelected(data: BeautyShapeData?, position: Int)
    }
}
