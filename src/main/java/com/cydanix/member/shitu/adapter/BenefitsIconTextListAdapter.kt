/*
 * Shows a fixed list of BenefitDescBean entries, each as an icon loaded from its icon field beside
 * its text field. The list comes from the constructor and is never changed here, so a null list
 * yields an empty adapter.
 */
package com.cydanix.member.shitu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.BenefitDescBean
import com.cydanix.member.shitu.databinding.ItemShituDlgBenefitBinding
import image.loadImage

class BenefitsIconTextListAdapter(private val benefits: List<BenefitDescBean>?) : RecyclerView.Adapter<BenefitsIconTextListAdapter.BenefitViewHolder>() {

    class BenefitViewHolder(val binding: ItemShituDlgBenefitBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val binding = ItemShituDlgBenefitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BenefitViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        // Leaves the recycled views as they are when the list is null or position is out of range.
        benefits?.getOrNull(position)?.let { benefit ->
            holder.binding.apply {
                imageView.loadImage(benefit.icon)
                textView.text = benefit.text
            }
        }
    }

    override fun getItemCount() = benefits?.size ?: 0
}
