/*
 * Draws the connection mark between two people from a PersonsIntimacyRelation: either a fixed icon
 * for the relation type, or a keepsake connection image with an optional text label. bindData is
 * the entry point. It makes the whole view INVISIBLE for a null relation; otherwise it passes the
 * bound child views to updateIntimacyRelationView. That method switches on intimacy_relation.
 * Codes 1 to 4 each pick their own label and drawable but share the same visibility rules, and any
 * other code hides the connection layout.
 */
package com.cydanix.dranolor.dranolor_api.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.cydanix.dranolor.dranolor_api.R
import com.cydanix.dranolor.dranolor_api.bean.PersonsIntimacyRelation
import com.cydanix.dranolor.dranolor_api.databinding.PublicLiveRelationLineViewBinding
import common.kit.gone
import common.kit.invisible
import common.kit.visible
import common.base.lib.util.text.StringUtils
import app.image2.ImageLoader

class PublicLiveRelationLineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val TAG = "PublicLiveRelationLineView"

    /**
     * Inflated straight into this LinearLayout, which becomes the parent, so the child views exist
     * from construction on.
     */
    private var binding: PublicLiveRelationLineViewBinding? = PublicLiveRelationLineViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 更新"亲密关系"以及"信物连线"控件
     */
    private fun updateIntimacyRelationView(
        personsIntimacyRelation: PersonsIntimacyRelation,
        layout_intimacy_connection: ConstraintLayout?,
        iv_intimacy: ImageView?,
        iv_keepsake: ImageView?,
        tv_intimacy: TextView?
    ) {
        // A keepsake counts only when it has a non-empty keepsake_connect_img. A keepsake with an
        // empty image takes the icon branch the same way a missing one does.
        when (personsIntimacyRelation.intimacy_relation) {
            // Code 0 hides only the connection layout, while bindData still leaves the outer view
            // VISIBLE.
            0 -> {
                layout_intimacy_connection?.visibility = View.GONE
            }
            1 -> {
                //cp
                layout_intimacy_connection?.visibility = View.VISIBLE
                //判断是否有信物
                if (personsIntimacyRelation.keepsake != null && !StringUtils.isEmpty(personsIntimacyRelation.keepsake?.keepsake_connect_img)) {
                    // The label text is set even when only_for_cp later hides it, so it stays up
                    // to date if the view is shown again.
                    tv_intimacy?.text = "cp"
                    ImageLoader.load(iv_keepsake, personsIntimacyRelation.keepsake?.keepsake_connect_img)
                    //亲密关系隐藏/信物连线显示
                    iv_intimacy?.invisible()
                    iv_keepsake?.visible()
                    //判断是否只支持cp连线信物
                    if (personsIntimacyRelation.keepsake?.only_for_cp == true) {
                        // Only an explicit true hides the label; a false or null only_for_cp shows
                        // it.
                        tv_intimacy?.gone()
                    } else {
                        tv_intimacy?.visible()
                    }
                } else {
                    //没信物就用亲密关系图标
                    iv_intimacy?.setImageResource(R.drawable.friend_live_intimacy_cp)
                    //亲密关系显示/信物连线隐藏
                    iv_intimacy?.visible()
                    // The icon path never shows the label, whatever text an earlier bind left in
                    // it.
                    tv_intimacy?.gone()
                    iv_keepsake?.gone()
                }
            }
            // Same rules as the cp branch, with its own label and guimi drawable.
            2 -> {
                //闺蜜
                layout_intimacy_connection?.visibility = View.VISIBLE
                //判断是否有信物
                if (personsIntimacyRelation.keepsake != null && !StringUtils.isEmpty(personsIntimacyRelation.keepsake?.keepsake_connect_img)) {
                    tv_intimacy?.text = "闺蜜"
                    ImageLoader.load(iv_keepsake, personsIntimacyRelation.keepsake?.keepsake_connect_img)

                    //亲密关系隐藏/信物连线显示
                    iv_intimacy?.invisible()
                    iv_keepsake?.visible()
                    //判断是否只支持cp连线信物
                    if (personsIntimacyRelation.keepsake?.only_for_cp == true) {
                        tv_intimacy?.gone()
                    } else {
                        tv_intimacy?.visible()
                    }
                } else {
                    //没信物就用亲密关系图标
                    iv_intimacy?.setImageResource(R.drawable.friend_live_intimacy_guimi)

                    //亲密关系显示/信物连线隐藏
                    iv_intimacy?.visible()
                    tv_intimacy?.gone()
                    iv_keepsake?.gone()
                }
            }
            // Same rules again, with this label and the cydanix drawable.
            3 -> {
                //铁铁
                layout_intimacy_connection?.visibility = View.VISIBLE
                //判断是否有信物
                if (personsIntimacyRelation.keepsake != null && !StringUtils.isEmpty(personsIntimacyRelation.keepsake?.keepsake_connect_img)) {
                    tv_intimacy?.text = "铁铁"
                    ImageLoader.load(iv_keepsake, personsIntimacyRelation.keepsake?.keepsake_connect_img)
                    //亲密关系隐藏/信物连线显示
                    iv_intimacy?.invisible()
                    iv_keepsake?.visible()
                    //判断是否只支持cp连线信物
                    if (personsIntimacyRelation.keepsake?.only_for_cp == true) {
                        tv_intimacy?.gone()
                    } else {
                        tv_intimacy?.visible()
                    }
                } else {
                    //没信物就用亲密关系图标
                    iv_intimacy?.setImageResource(R.drawable.friend_live_intimacy_cydanix)

                    //亲密关系显示/信物连线隐藏
                    iv_intimacy?.visible()
                    tv_intimacy?.gone()
                    iv_keepsake?.gone()
                }
            }
            // Same rules again, with this label and the zhiji drawable.
            4 -> {
                //知己
                layout_intimacy_connection?.visibility = View.VISIBLE
                //判断是否有信物
                if (personsIntimacyRelation.keepsake != null && !StringUtils.isEmpty(personsIntimacyRelation.keepsake?.keepsake_connect_img)) {
                    tv_intimacy?.text = "知己"
                    ImageLoader.load(iv_keepsake, personsIntimacyRelation.keepsake?.keepsake_connect_img)
                    //亲密关系隐藏/信物连线显示
                    iv_intimacy?.invisible()
                    iv_keepsake?.visible()
                    //判断是否只支持cp连线信物
                    if (personsIntimacyRelation.keepsake?.only_for_cp == true) {
                        tv_intimacy?.gone()
                    } else {
                        tv_intimacy?.visible()
                    }
                } else {
                    //没信物就用亲密关系图标
                    iv_intimacy?.setImageResource(R.drawable.friend_live_intimacy_zhiji)

                    //亲密关系显示/信物连线隐藏
                    iv_intimacy?.visible()
                    tv_intimacy?.gone()
                    iv_keepsake?.gone()
                }
            }
            else -> {
                // Any code outside 0 to 4, such as 5 or -1, hides the connection layout just as 0
                // does.
                layout_intimacy_connection?.visibility = View.GONE
            }
        }
    }

    fun bindData(personsIntimacyRelation: PersonsIntimacyRelation?) {
        // A null relation gives INVISIBLE, not GONE, so the view keeps its space and the child
        // views keep their last state.
        visibility = if(personsIntimacyRelation != null) {
            // If binding is null, nothing is updated, but the view is still made VISIBLE.
            binding?.run {
                updateIntimacyRelationView(personsIntimacyRelation, layoutIntimacyConnection, ivIntimacy,
                    ivKeepsake, tvIntimacy)
            }
            View.VISIBLE
        } else View.INVISIBLE
    }

}
