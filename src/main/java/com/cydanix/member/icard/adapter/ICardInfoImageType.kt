/*
 * Binds one existing picture in the album grid. It loads the picture's url with 5dp rounded
 * corners and shows the iv_state marker according to risk_status. The delete icon asks for
 * confirmation in a dialog before it tells the listener which picture to delete and at which
 * position.
 */
package com.cydanix.member.icard.adapter

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.icard.R
import com.cydanix.member.icard.bean.Picture
import lib.core.basic.media.image.ImageLoader
import app.common.ScreenUtils2 as DensityUtils
import router.Router
import lib.core.common.ui.dialog.CommonDialogs
import lib.core.common.ui.widget.recycler.adapter.BaseItemType
import lib.feature.card.ui.create.listener.OnPictureActionListener

class ICardInfoImageType(
    var picture: Picture?,
    var position: Int?,
    var callback: OnPictureActionListener?
) : BaseItemType<Picture, RecyclerView.ViewHolder>(picture) {
    override fun getLayoutId(): Int {
        return R.layout.item_interest_card_create_alubm
    }

    override fun bindData(holder: RecyclerView.ViewHolder, position: Int) {
        ImageLoader.load(
            holder.itemView.findViewById(R.id.iv_content),
            picture?.url,
            radius = DensityUtils.dp2px(5)
        )
        // Shown when risk_status is null or 0; any other value, such as 1, hides it.
        holder.itemView.findViewById<ImageView>(R.id.iv_state).visibility =
            if (picture?.risk_status == null) View.VISIBLE else if (picture?.risk_status == 0) View.VISIBLE else View.GONE

        holder.itemView.findViewById<ImageView>(R.id.iv_delete).setOnClickListener {
            Router
                .showDialog(CommonDialogs.create {
                    setContent("确定删除图片？")
                    setPositiveButton("确定") {
                        // The qualified this selects the class's position field rather than
                        // bindData's adapter position.
                        callback?.onPictureDelete(picture, this@ICardInfoImageType.position)
                    }
                    setNegativeButton("取消") {

                    }
                })
        }
    }
}
