/*
 * Lists card tags in a single-choice dialog, each row showing the tag's circular icon and name.
 * Tapping a tag whose is_new is true opens a creation screen picked by tag_type_id. Any other tag
 * looks up the current member's intimacy card with the same tag_type_id and opens it in
 * CreateTtCardFragment; if no card matches, nothing opens. Either way the dialog is dismissed
 * after the tap. The title and subtitle come from string resources.
 */
package com.cydanix.member.icard.dialog

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.feature.config.bean.TtCreateCardTag
import com.cydanix.member.icard.adapter.ICardSingleChoiceAdapter
import com.cydanix.member.icard.dialog.base.ICardChoiceSingleDialog
import com.cydanix.member.icard.fragment.ICreateAlteNiaFragment
import com.cydanix.member.icard.fragment.ICreateUsePurposeCardFragment
import com.cydanix.member.ttcard.fragment.CreateTtCardFragment
import session.UserSession
import image.loadCircleImage
import app.live.cpgift.NavManager
import resources.CardStrings

class ICardCreateDialog(
    var listData: MutableList<TtCreateCardTag>? = null,
) : ICardChoiceSingleDialog<TtCreateCardTag>("", "", listData, 1) {
    override fun getAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder>? {
        context?.run {
            return object : ICardSingleChoiceAdapter<TtCreateCardTag>(this, listData) {
                override fun onBindViewHolder(
                    holder: ViewHolder,
                    position: Int
                ) {
                    // The member is read when the row is bound, and the click handler captures it.
                    // A tap therefore searches the cards of the member who was current at the last
                    // bind.
                    val member = UserSession.getInstance().getCurrentMember()
                    val icardTag = listData?.getOrNull(position)

                    holder.imageView.loadCircleImage(icardTag?.icon)
                    holder.textView.text = icardTag?.name ?: ""
                    holder.itemView.setOnClickListener {
                        // New tags open a creation page by tag type; otherwise the member's matching card is opened
                        if (icardTag != null && icardTag.is_new == true) {
                            // Only tag_type_id 83 goes to ICreateUsePurposeCardFragment. Every
                            // other new tag, including one with a null tag_type_id, goes to
                            // ICreateAlteNiaFragment.
                            if (icardTag.tag_type_id != null && icardTag.tag_type_id == 83) {
                                NavManager.instance.navigateWithDefaults(
                                    ICreateUsePurposeCardFragment.newInstance(icardTag.tag_id)
                                )
                            } else {
                                val createIcardFragment =
                                    ICreateAlteNiaFragment.newInstance(icardTag.tag_id)
                                NavManager.instance.navigateWithDefaults(
                                    createIcardFragment
                                )
                            }


                        } else {
                            // A null tag, a null tag_type_id or a null intimacy_cards list matches
                            // nothing, so no screen opens. Otherwise find takes the first card
                            // whose tag_type_id is equal.
                            member.intimacy_cards?.find { icardTag != null && icardTag.tag_type_id != null && it.tag_type_id == icardTag.tag_type_id }
                                ?.run {
                                    NavManager.instance.navigateWithDefaults(
                                        CreateTtCardFragment.newInstance(this)
                                    )
                                }
                        }
                        // Runs after every tap, including when no card matched and nothing was
                        // opened.
                        dismiss()
                    }
                }
            }
        }
        return null
    }

    override fun onBtnClicked(v: View) {

    }


    override fun getSubTitleText(): CharSequence {
        return getString(CardStrings.createSubtitle)
    }


    override fun getTitleText(): CharSequence {
        return getString(CardStrings.createTitle)
    }

}
