/*
 * Shows privacy agreements by title and reports the tapped one to a single listener. setData swaps
 * in a new list and redraws every row. The listener may be set or replaced at any time, because
 * each click reads it when it happens.
 */
package com.cydanix.feature.member.member_wallet.fragment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.member.member_wallet.bean.UserPrivacyBean
import com.cydanix.feature.member.member_wallet.databinding.MemberWalletItemPrivacyListBinding

/**
 * The agreement list of PrivacyListFragment: one row per agreement title; a tap hands the row's
 * bean to the click listener.
 */
class PrivacyListAdapter : RecyclerView.Adapter<PrivacyListAdapter.PrivacyViewHolder>() {

    interface OnPrivacyClickListener {
        fun onItemClick(bean: UserPrivacyBean?)
    }

    private val privacyList: ArrayList<UserPrivacyBean> = ArrayList()
    /**
     * While this is null, taps do nothing.
     */
    private var listener: OnPrivacyClickListener? = null

    fun setOnPrivacyClickListener(listener: OnPrivacyClickListener?) {
        this.listener = listener
    }

    /** Replaces the rows (a null list shows none). */
    fun setData(list: List<UserPrivacyBean>?) {
        // Copying into its own list keeps later changes to the caller's list off the screen until
        // setData runs again.
        privacyList.clear()
        if (list != null) {
            privacyList.addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrivacyViewHolder {
        val binding = MemberWalletItemPrivacyListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PrivacyViewHolder(binding)
    }

    override fun getItemCount(): Int = privacyList.size

    override fun onBindViewHolder(holder: PrivacyViewHolder, position: Int) {
        val bean = privacyList[position]
        holder.binding.title.text = bean.title
        // The click handler is set on each bind, so a reused holder reports the bean of its
        // current position rather than an earlier one.
        holder.binding.root.setOnClickListener {
            listener?.onItemClick(bean)
        }
    }

    class PrivacyViewHolder(val binding: MemberWalletItemPrivacyListBinding) : RecyclerView.ViewHolder(binding.root)
}
