/*
 * Binds a list of BaseBean rows into recycler rows, all from one layout. Each row is either a
 * recommended Member or a FriendNotifyBean whose state string picks what is shown. Member rows
 * call shieldUser or applyFriend and pass the result to RemoveItemCallback or ApplyFriendCallback.
 * Those callbacks change the list this adapter exposes through getItemList, then notify the
 * adapter. Notify rows either send a poke through a Retrofit call that PokeCallback handles, or
 * report to the WidgetActionListener. When a delete empties the list, listener.onDelete gets the
 * itemTypePosition given at construction.
 */
package com.daltavia.business.moment.ui.adapter

import app.services.ServiceLocator
import app.base2.EventBus
import image.loadImage as loadUrl
import api.MomentApi
import app.moment.tracking.MomentTracker
import app.network.ApiClient
import resources.R
import app.router.Router2
import app.tracking3.TrackEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.Member
import com.cydanix.disableView
import com.cydanix.enableView
import com.cydanix.hide
import com.cydanix.show
import com.daltavia.core.common.bean.BaseBean
import com.daltavia.core.uikit.emoji.utils.NoDoubleClickListener
import com.daltavia.feature.moment.common.bean.FriendNotifyBean
import lorvotra.rx.ObserveOnMainTransformer
import event.DelayedTaskRunner

class FriendRecommendListAdapter(private val itemTypePosition: Int, val listener: WidgetActionListener?) : RecyclerView.Adapter<FriendRecommendListAdapter.FriendRecommendViewHolder>() {

    internal val TAG = this::class.java.simpleName

    /**
     * This is the caller's own list, held by reference. Removals done here and in
     * RemoveItemCallback change it for the caller too. A null list counts as zero rows.
     */
    private var items: ArrayList<BaseBean>? = null

    override fun getItemCount(): Int = this.items?.size ?: 0

    /**
     * Stores the given list itself, not a copy, and then rebinds every row.
     */
    fun setItems(items: ArrayList<BaseBean>?) {
        this.items = items
        notifyDataSetChanged()
    }

    fun getItemList(): ArrayList<BaseBean>? = items

    override fun onBindViewHolder(holder: FriendRecommendViewHolder, position: Int) {
        val item = items?.get(position) ?: return
        val isMemberData = item is Member
        StringBuilder("FriendRecommendListAdapter data is Member =").append(isMemberData)
                .append(", data =").append(item)

        // Views are looked up on every bind. Holders are reused, so each branch below resets the
        // visibility of the delete, tip, icon and avatar views and sets new click listeners. This
        // keeps state from the previously bound row from carrying over.
        val btnDeleteView = holder.itemView.findViewById<View>(R.id.iv_cancel)
        val avatarImage = holder.itemView.findViewById<ImageView>(R.id.iv_avatar)
        val iconImage = holder.itemView.findViewById<ImageView>(R.id.iv_icon)
        val descriptionText = holder.itemView.findViewById<TextView>(R.id.tv_content_description)
        val applyText = holder.itemView.findViewById<TextView>(R.id.tv_add)
        val ivTip = holder.itemView.findViewById<View>(R.id.new_user_tip)

        when (item) {
            is Member -> {
                iconImage.hide()
                btnDeleteView.show()
                // The flag is a nullable Boolean, so both null and false hide the tip.
                if (item.show_recommend_tip_flag == true) {
                    ivTip.show()
                } else {
                    ivTip.hide()
                }
                avatarImage.show()
                avatarImage.loadUrl(item.avatar_url, isCircle = true)
                // Puts the same_friends count into the text. For example, 3 puts "3" between the
                // two text parts.
                descriptionText.text = "你们有${(item.same_friends)}个共同密友"
                // Delete asks the server to shield this member. The row is removed only when
                // RemoveItemCallback receives the response, and it finds the row by item identity,
                // not by position.
                btnDeleteView.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        TAG
                        val t = item.member_id
                        StringBuilder("cancelView shieldUser t =").append(t)
                        ApiClient.getDefaultService(MomentApi::class.java).shieldUser(item.id)
                                .compose(ObserveOnMainTransformer())
                                .subscribe(RemoveItemCallback(this@FriendRecommendListAdapter, item))
                    }
                })
                // A status of 1 means the request was already sent, so the button shows as
                // disabled. Any other value shows the enabled label. After ApplyFriendCallback
                // succeeds, it sets 1 on this same Member and rebinds all rows, which sends them
                // through here again.
                if (item.apply_friend_status == 1) {
                    applyText.text = "已申请"
                    applyText.disableView()
                } else {
                    applyText.text = "申请贴贴"
                    applyText.enableView()
                }

                applyText.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        // The callback receives this adapter and the bound Member, so it can
                        // update the list's own instance instead of relying on the captured
                        // TextView.
                        ApiClient.getDefaultService(MomentApi::class.java).applyFriend(item.id, "1", "").compose(ObserveOnMainTransformer())
                                .subscribe(ApplyFriendCallback(this@FriendRecommendListAdapter, item, applyText))
                    }
                })

                ivTip.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        listener?.onShowTip()
                    }
                })

                // An avatar tap logs a tracking event with mutual_click_is_success set to false,
                // then opens the /member/info route with the member id.
                avatarImage.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onNoDoubleClick(view: View?) {
                        (ServiceLocator.getService(MomentTracker::class.java))?.track(
                                TrackEvent("mutual_click_template")
                                        .put("\$title", "friends_moment")
                                        .put("\$element_content", "recommend_card")
                                        .put("mutual_click_is_success", false)
                                        .put("mutual_object_id", item.id)
                        )
                        Router2.build("/member/info")
                                .addParameter("id", item.id)
                                .execute()
                    }
                })
            }

            is FriendNotifyBean -> {
                val state = item.state
                StringBuilder("getDataObservable data state = ").append(state)
                // Only these two state values are handled in this branch.
                when (item.state) {
                    "state_not_notify" -> {
                        btnDeleteView.hide()
                        ivTip.hide()
                        iconImage.hide()
                        avatarImage.show()
                        // Loads the first friend's avatar; a missing, null or empty list gives a
                        // null URL.
                        avatarImage.loadUrl(item.friendListBean?.list?.firstOrNull()?.avatar_url, isCircle = true)
                        descriptionText.text = "还没有分享时刻哦"
                        applyText.text = "戳Ta提醒"
                        applyText.enableView()
                        applyText.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(view: View?) {
                                // The result of the poke updates this row's button text through
                                // PokeCallback.
                                loadPokeStatus(applyText)
                            }
                        })
                    }
                    "state_add_widget" -> {
                        ivTip.hide()
                        avatarImage.hide()
                        btnDeleteView.show()
                        iconImage.show()
                        descriptionText.text = "如何把密友贴到桌面"
                        applyText.text = "添加组件"
                        applyText.enableView()
                        applyText.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(view: View?) {
                                // Passes the holder's current adapter position, which takes
                                // earlier removals into account.
                                listener?.onAddWidget(holder.adapterPosition)
                            }
                        })

                        btnDeleteView.setOnClickListener(object : NoDoubleClickListener() {
                            override fun onNoDoubleClick(view: View?) {
                                // Removal here is local only, with no server call. The list is
                                // changed before notifyItemRemoved, so the item count already
                                // matches when the adapter is notified. A DelayedTaskRunner event
                                // is then posted on the EventBus.
                                items?.removeAt(holder.adapterPosition)
                                notifyItemRemoved(holder.adapterPosition)
                                EventBus.post(DelayedTaskRunner())
                                // Only when the last row is gone is the listener told, with this
                                // adapter's item type.
                                if (items.isNullOrEmpty()) {
                                    (listener)?.onDelete(getItemType())
                                }
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Enqueues the request asynchronously and returns at once. PokeCallback keeps the TextView and
     * changes it when the response arrives.
     */
    private fun loadPokeStatus(tvAdd: TextView) {
        ApiClient.getDefaultService(MomentApi::class.java).request()
                .enqueue(PokeCallback(tvAdd))
    }

    /**
     * Returns the itemTypePosition given to the constructor, unchanged. Deletes use it to tell the
     * listener which adapter became empty.
     */
    fun getItemType(): Int {
        return itemTypePosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FriendRecommendViewHolder {
        // Passing false for attach lets RecyclerView add the view itself, while the parent still
        // supplies the layout params.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.friend_recommend_item, parent, false)
        return FriendRecommendViewHolder(
                view
        )
    }

    class FriendRecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
