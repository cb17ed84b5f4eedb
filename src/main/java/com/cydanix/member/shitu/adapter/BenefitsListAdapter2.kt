/*
 * Shows a fixed list of BenefitDescBean entries as text only, putting each row's desc into the
 * textView of ItemShituDlgBenefit2 with no icon loaded.
 */
package com.cydanix.member.shitu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.BenefitDescBean
import com.cydanix.member.shitu.databinding.ItemShituDlgBenefit2Binding

class BenefitsListAdapter2(private val benefits: List<BenefitDescBean>?) : RecyclerView.Adapter<BenefitsListAdapter2.BenefitViewHolder>() {

    class BenefitViewHolder(val binding: ItemShituDlgBenefit2Binding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val binding = ItemShituDlgBenefit2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BenefitViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        // A null list or an out-of-range position leaves the holder's previous text in place.
        benefits?.getOrNull(position)?.let { benefit ->
            holder.binding.apply {
                textView.text = benefit.desc
            }
        }
    }

    /**
     * Counts the constructor list, treating null as zero rows, and the list is not replaced later.
     */
    override fun getItemCount() = benefits?.size ?: 0
}
