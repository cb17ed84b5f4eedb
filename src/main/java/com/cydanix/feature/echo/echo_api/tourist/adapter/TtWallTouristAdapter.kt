/*
 * Shows a list of wall messages as cells, each with its content text, a tag icon picked by message
 * tag type, and a circular avatar. On each bind the adapter sets the cell's end margin, loads the
 * avatar and attaches two click handlers. The avatar handler opens a member info route after a
 * login check. The cell handler passes the bound item to the listener given through setListener. A
 * null item list shows zero cells.
 */
package com.cydanix.feature.echo.echo_api.tourist.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean
import com.daltavia.core.common.listeners.NoDoubleClickListener
import app.image2.ImageLoader
import login.Analytics
import res.R
import app.router.Router2
import app.util.dpToPx

class TtWallTouristAdapter(private val context: Context, private val items: List<YoungUserMatchMainBean.Data>?) :
    RecyclerView.Adapter<TtWallTouristAdapter.TtWallItemHolder>() {

    class TtWallItemHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        val tagIcon = rootView.findViewById<ImageView>(R.id.iv_tag)
        val contentText = rootView.findViewById<TextView>(R.id.tv_content)
        val avatarView = rootView.findViewById<ImageView>(R.id.iv_avatar)
    }

    interface OnItemClickListener {
        fun onItemClick(data: YoungUserMatchMainBean.Data?)
    }

    private var listener: OnItemClickListener? = null

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * The listener field is read when a click happens, so a listener set after binding still
     * reaches cells that are already bound.
     */
    fun setListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    // 标签类型对应的图标
    private val typeIconMap = mapOf(
        0 to R.drawable.ic_wall_tag_type_0,
        1 to R.drawable.ic_wall_tag_type_1,
        2 to R.drawable.ic_wall_tag_type_2,
        3 to R.drawable.ic_wall_tag_type_3
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TtWallItemHolder {
        return TtWallItemHolder(
            LayoutInflater.from(context).inflate(R.layout.item_tt_wall_tourist, parent, false)
        )
    }

    override fun onBindViewHolder(holder: TtWallItemHolder, i: Int) {
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is RecyclerView.LayoutParams) {
            // Even positions get an 8dp end margin and odd positions get none, e.g. 0 and 2 get
            // 8dp while 1 and 3 get 0. This is set on every bind because recycled views keep their
            // old params.
            layoutParams.marginEnd = if (i % 2 == 0) 8.dpToPx() else 0
        }
        val data = items?.get(i)

        holder.contentText.text = data?.content

        // A null tag type falls back to 0. A type with no map entry, e.g. 5, also shows the type 0
        // icon.
        holder.tagIcon.setImageResource(typeIconMap[data?.msg_tag_type ?: 0] ?: R.drawable.ic_wall_tag_type_0)

        ImageLoader.load(holder.avatarView, data?.avatar_url, isCircle = true)
        holder.avatarView.setOnClickListener {
            // When needLogin returns true the handler returns here and no route is built.
            if (Analytics.needLogin("登录后可查看对方信息")) {
                return@setOnClickListener
            }
            Router2.build("/member/info").withParam("id", data?.member_id)
                .execute()
        }

        // The bound item, which may be null, goes to the listener only if one is set when
        // onNoDoubleClick runs.
        holder.itemView.setOnClickListener(object : NoDoubleClickListener(500L) {
            override fun onNoDoubleClick(v: View?) {
                listener?.onItemClick(data)
            }
        })
    }
}
