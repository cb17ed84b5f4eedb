/*
 * Lists family party rooms with a cycling background, the room avatar and title, and a row of
 * online-member avatars, and forwards room taps. The list given to the constructor is the backing
 * store: setRooms and addData clear and append to that same list object in place. addData appends
 * only rooms whose id is not already present, which supports paging without repeats. If the
 * constructor gets null, both methods do nothing and the adapter stays empty.
 */
package com.cydanix.dranolor.dranolor_api.family.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import image.loadImage
import app.text.isNullish
import com.cydanix.dranolor.dranolor_api.ResourceIds
import com.cydanix.dranolor.dranolor_api.ResourceIds2
import com.cydanix.dranolor.dranolor_api.databinding.ItemFamilyMemberRoomListNewBinding
import com.cydanix.dranolor.dranolor_api.family.bean.FamilyPartyRoomListBean
import com.daltavia.core.common.listeners.NoDoubleClickListener

class NewFamilyMemberRoomListAdapter(
    private var mList: MutableList<FamilyPartyRoomListBean>?
) : RecyclerView.Adapter<NewFamilyMemberRoomListAdapter.MemberRoomViewHolder>() {

    private val roomIds = mutableSetOf<Int>()
    /**
     * Example: position 4 gives 4 % 3 = 1 and the second background, and position 6 wraps back to
     * the first.
     */
    private val colorResByIndex = mapOf(
        0 to ResourceIds.roomItemBgFirst,
        1 to ResourceIds.roomItemBgSecond,
        2 to ResourceIds.roomItemBgThird,
    )

    private var roomClickListener: RoomClickListener? = null

    @SuppressLint("NotifyDataSetChanged")
    fun setRooms(list: List<FamilyPartyRoomListBean>?) {
        // mList is the caller's list object, so clearing it here also empties it for whoever
        // passed it in.
        this.mList?.clear()
        list?.let { mList?.addAll(it) }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addData(list: List<FamilyPartyRoomListBean>?) {
        list?.let { newList ->
            val roomIds = mutableSetOf<Int>()
            mList?.forEach {
                roomIds.add(it.id ?: 0)
            }
            // Skip rooms that are already in the list
            val addList = newList.filter { roomIds.contains(it.id).not() }
            mList?.addAll(addList)
        }
        // Runs even when list is null, which redraws without changing anything.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return mList?.size ?: 0
    }

    fun setOnRoomClickListener(itemClickListener: RoomClickListener) {
        roomClickListener = itemClickListener
    }

    override fun onBindViewHolder(holder: MemberRoomViewHolder, position: Int) {
        // getOrNull yields null out of range, and every field below then falls back to empty or
        // hidden.
        val room = mList?.getOrNull(position)
        with(holder) {
            holder.binding.apply {
                // Item backgrounds cycle through three styles
                constraintLayout.setBackgroundResource(
                    colorResByIndex[position % 3] ?: ResourceIds.roomItemBgFirst
                )
                ivAvatar.loadImage(room?.avatar_url)
                tvName.text = room?.title_theme ?: ""
                // The avatar slots are the fixed children of frameLayout. Slot i shows the
                // i-th url, and slots with no url, or a null or blank one, are hidden. Urls beyond
                // the number of children are not shown.
                frameLayout.children.forEachIndexed { index, view ->
                    val imageView = view as? ImageView
                    val url = room?.online_avatar_list?.getOrNull(index)
                    if (url.isNullish()) {
                        view.visibility = View.GONE
                    } else {
                        view.visibility = View.VISIBLE
                        imageView?.loadImage(url, circleCrop = true)
                    }
                }
                // The count is the full list length, not the visible slots. Example: 5 urls with 3
                // slots show 3 avatars but report 5 online.
                tvUserID?.text = "${room?.online_avatar_list?.count() ?: 0}人在线"
                root.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        // The room captured at bind time is passed on, and it can be null.
                        roomClickListener?.onRoomClick(room)
                    }
                })
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): MemberRoomViewHolder {
        return MemberRoomViewHolder(
            ItemFamilyMemberRoomListNewBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    ResourceIds2.layoutFamilyMemberRoom, parent, false
                )
            )
        )
    }

    /**
     * The room argument is nullable because binding may have found no room at that position.
     */
    interface RoomClickListener {
        fun onRoomClick(room: FamilyPartyRoomListBean?)
    }

    class MemberRoomViewHolder(itemBinding: ItemFamilyMemberRoomListNewBinding) :
        RecyclerView.ViewHolder(itemBinding.root) {
        val binding = itemBinding
    }

}
