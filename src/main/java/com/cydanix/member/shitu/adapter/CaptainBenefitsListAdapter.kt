/*
 * Shows a fixed list of BenefitDescBean entries, each with an icon and its title text, in which
 * highlightKeyword colors the first occurrence of desc. A null list gives zero rows, and a null
 * title or desc falls back to an empty string before highlighting.
 */
package com.cydanix.member.shitu.adapter

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.core.common.data.member.BenefitDescBean
import com.cydanix.member.shitu.databinding.ItemShituCaptainBenefitBinding
import image.loadImage

class CaptainBenefitsListAdapter(private val benefits: List<BenefitDescBean>?) :
    RecyclerView.Adapter<CaptainBenefitsListAdapter.BenefitViewHolder>() {

    class BenefitViewHolder(val binding: ItemShituCaptainBenefitBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BenefitViewHolder {
        val binding = ItemShituCaptainBenefitBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return BenefitViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BenefitViewHolder, position: Int) {
        benefits?.getOrNull(position)?.let { benefit ->
            holder.binding.apply {
                benefitIcon.loadImage(benefit.icon ?: "")

                // The title is the displayed text, and desc is the part searched for inside it.
                benefitText.text = highlightKeyword(benefit.title ?: "", benefit.desc ?: "")
            }
        }
    }

    /**
     * Colors only the first occurrence of keyWord in text. For example, text "Free gift daily"
     * with keyWord "gift" gives startIndex 5 and endIndex 9. A missing keyword gives startIndex -1
     * and an empty one gives 0 to 0, and both return text unchanged.
     */
    private fun highlightKeyword(text: String, keyWord: String): CharSequence {
        val startIndex = text.indexOf(keyWord)
        val endIndex = startIndex + keyWord.length
        // Create a SpannableString to apply the spans

        return if (startIndex >= 0 && endIndex >= 0 && startIndex < endIndex) {
            val spannableString = SpannableString(text)
            // Apply the ForegroundColorSpan to change the text color of the keyword
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#0095FF")),
                startIndex, // Start index of the keyword
                endIndex, // End index of the keyword
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // Flags for the span
            )
            spannableString
        } else {
            text
        }
    }

    override fun getItemCount() = benefits?.size ?: 0
}
