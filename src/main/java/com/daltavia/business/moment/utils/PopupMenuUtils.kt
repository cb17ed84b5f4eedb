/*
 * Builds PopupWindows that show a list of menu entries, either a vertical text menu or a
 * horizontal emoji bar. Each method inflates a layout, puts a RecyclerView with the matching
 * adapter in it and hands the adapter the window and the caller's click listener. When given an
 * Activity it dims that Activity's window through setWindowAlpha; otherwise it gives the popup a
 * transparent background. Nothing here restores the Activity's alpha, so the caller must call
 * setWindowAlpha with 1f once the popup closes.
 */
package com.daltavia.business.moment.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.resources3.LayoutIds
import app.resources3.ResourceIds
import app.util.dpToPx

import com.cydanix.feature.config.bean.MomentLikeEmojiBean
import com.daltavia.business.moment.bean.PopupMenuEntry
import com.daltavia.business.moment.ui.adapter.EmojiPopupMenuListAdapter
import com.daltavia.business.moment.ui.adapter.PopupMenuListAdapter

object PopupMenuUtils {


    /**
     * 创建pop并初始化
     */
    @JvmStatic
    fun createPopupMenu(
        context: Context,
        menuList: ArrayList<PopupMenuEntry>,
        menuWidth:Int,
        onItemClickListener: PopupMenuListAdapter.OnItemClickListener
    ): PopupWindow {
        //创建PopupWindow实例,宽度为menuWidth,高度自适应
        val contentView =
            LayoutInflater.from(context).inflate(LayoutIds.popupMenu, null)
        // Width is fixed by the caller and height wraps the list, so a long menu grows the popup
        // downward.
        val window = PopupWindow(
            contentView,
            menuWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        //设置布局
        window.contentView = contentView

        val recyclerView = contentView.findViewById<RecyclerView>(ResourceIds.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context,RecyclerView.VERTICAL,false)
        // The adapter is given the window as well as the entries, so it can act on the popup
        // itself.
        val adapter = PopupMenuListAdapter(context, menuList,window)
        recyclerView.adapter = adapter
        adapter.onItemClickListener = onItemClickListener
        // An Activity context dims the screen behind to half alpha; any other context only gets a
        // fully transparent background.
        if (context is Activity) setWindowAlpha(context, 0.5f) else window.setBackgroundDrawable(
            ColorDrawable(0x00000000)
        )
        // Outside touches plus focus let a tap outside or the back key close the popup.
        window.isOutsideTouchable = true
        window.isFocusable = true

        return window
    }

    /**
     * 创建emoji弹框并初始化
     */
    @JvmStatic
    fun createEmojiPopupMenu(
        context: Context,
        menuList: List<MomentLikeEmojiBean>,
        menuWidth:Int,
        onItemClickListener: EmojiPopupMenuListAdapter.OnEmojiMenuItemClickListener
    ): PopupWindow {
        val contentView =
            LayoutInflater.from(context).inflate(LayoutIds.emojiPopupMenu, null)
        // Same construction as the text menu, but the list runs horizontally and the dim is
        // lighter, at 0.9.
        val window = PopupWindow(
            contentView,
            menuWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        (contentView as? CardView)?.radius = 25.dpToPx().toFloat()

        //设置布局
        window.contentView = contentView

        val recyclerView = contentView.findViewById<RecyclerView>(ResourceIds.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context,RecyclerView.HORIZONTAL,false)
        val adapter = EmojiPopupMenuListAdapter(context, menuList,window)
        recyclerView.adapter = adapter
        adapter.setItemClickListener(onItemClickListener)
        if (context is Activity) setWindowAlpha(context, 0.9f)
        else window.setBackgroundDrawable(
            ColorDrawable(0x00000000)
        )
        window.isOutsideTouchable = true
        window.isFocusable = true

        return window
    }

    /**
     * Passing exactly 1f removes the dim flag, and any other value adds it, so the same call both
     * dims and restores.
     */
    @JvmStatic
    fun setWindowAlpha(activity: Activity, alpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = alpha
        if (alpha == 1f) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        } else {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        // Writing the attributes back is what applies them; editing lp alone changes nothing on
        // screen.
        activity.window.attributes = lp
    }

}
