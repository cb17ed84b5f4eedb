/*
 * Shows a fixed list of BenefitDescBean entries, each as an icon loaded from its icon field beside
 * its desc field, in the ItemShituDlgBenefit layout.
 */
package com.cydanix.member.shitu.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.BenefitDescBean
import com.cydanix.member.shitu.databinding.ItemShituDlgBenefitBinding
import image.loadImage

class BenefitsListAdapter(private val benefits: List<BenefitDescBean>?) : RecyclerView.Adapter<BenefitsListAdapter.BenefitViewHolder>() {

    class BenefitViewHolder(val binding: ItemShituDlgBenefitBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val binding = ItemShituDlgBenefitBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BenefitViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        // Skips binding when position is out of range.
        benefits?.getOrNull(position)?.let { benefit ->
            holder.binding.apply {
                imageView.loadImage(benefit.icon)
                textView.text = benefit.desc
            }
        }
    }

    /**
     * The constructor list is never changed here, so a null or empty list gives zero rows and no
     * binds.
     */
    override fun getItemCount() = benefits?.size ?: 0
}
