/*
 * Feeds a guide list of mixed items: each List entry shows as a tag picker and every other entry
 * as a guide message. A message first plays the signal SVGA; when it finishes, the item bound at
 * position 3 is removed, while any other grows its guide image into view. Picking in a tag view
 * removes that whole list from items.
 */
package com.cydanix.feature.member.tags.adapter

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.opensource.svgaplayer.SVGACallback
import com.cydanix.feature.member.tags.bean.GuideMsg
import com.cydanix.feature.member.tags.bean.UserTag
import com.cydanix.feature.member.tags.databinding.ItemRegisterGuideMsgBinding
import com.cydanix.feature.member.tags.databinding.ItemRegisterGuideTagsBinding

class FemaleGuideAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the adapter is attached, because getItemCount reads it and an unset
     * lateinit throws.
     */
    lateinit var items : MutableList<Any>

    override fun getItemCount(): Int {
       return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Type 2 for a List that is not a GuideMsg, otherwise 1; onCreateViewHolder maps these to
        // the tags and message holders.
        return if (items[position] !is GuideMsg && (items[position] is List<*>)) {
            2;
        } else {
            1;
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        // Holders are never recycled, so a view whose SVGA callback or animator is still running
        // is not rebound to another item.
        holder.setIsRecyclable(false);
        if(holder is GuideMsgHolder){
            // Any non-list entry is cast to GuideMsg here, so an entry of another type would throw
            // ClassCastException.
            val item = items[position] as GuideMsg
            holder.binding.svgaSignal?.showEffect("signal.svga",SignalEffectCallback())
            holder.binding.svgaSignal.setCallback(object : SVGACallback {
                override fun onPause() {
                }
                override fun onFinished() {
                    // position is the value captured at binding time, not re-read when the effect
                    // finishes.
                    if(position == 3) {
                        items.remove(item)
                        notifyItemRemoved(position)
                    } else {
                        holder.binding.ivGuide.visibility = View.INVISIBLE
                        // The image is hidden and then measured after layout through post, so the
                        // animator scales from its final width and height; at a value of 0.5, a
                        // 300 px wide image is 150 px wide.
                        holder.binding.ivGuide.post {
                            var width = holder.binding.ivGuide.width
                            var height = holder.binding.ivGuide.height
                            var animator: ValueAnimator? = ValueAnimator.ofFloat(0f, 1f)
                            animator?.duration = 500
                            animator?.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                                override fun onAnimationUpdate(animation: ValueAnimator?) {
                                    // The view is made visible only once updates start, so it
                                    // never shows at full size before shrinking to zero.
                                    holder.binding.ivGuide.visibility = View.VISIBLE
                                    (animation?.animatedValue as? Float)?.let {
                                        var cl = holder.binding.ivGuide?.layoutParams
                                        cl!!.width = (width * it).toInt()
                                        cl.height = (height * it).toInt()
                                        holder.binding.ivGuide.layoutParams = cl
                                    }
                                }

                            })
                            animator?.start()
                        }
                    }
                }
                override fun onRepeat() {

                }
                override fun onStep(frame: Int, percentage: Double) {

                }
            })
        } else if(holder is GuideTagsHolder) {
            (items[position] as? MutableList<UserTag>)?.let { list ->
                holder.binding.guideTagsView.setView(list,12) {
                    // The whole list is removed and every item rebound, since the positions after
                    // it shift.
                    items.remove(list)
                    notifyDataSetChanged()
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if(viewType == 1) {
            return GuideMsgHolder(ItemRegisterGuideMsgBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        } else if (viewType == 2) {
            return GuideTagsHolder(ItemRegisterGuideTagsBinding.inflate(LayoutInflater.from(parent.context),parent,false))
        } else {
            // Unknown view types fall back to the message holder.
            return GuideMsgHolder(ItemRegisterGuideMsgBinding.inflate(LayoutInflater.from(parent.context),parent,false))

        }

    }

    inner class GuideMsgHolder(val binding: ItemRegisterGuideMsgBinding) : RecyclerView.ViewHolder(binding.root)

    inner class GuideTagsHolder(val binding : ItemRegisterGuideTagsBinding) : RecyclerView.ViewHolder(binding.root)

    inner class GuideEchoHolder  protected constructor() : RecyclerView.ViewHolder(null)
}
