/*
 * Binds one picture tile. The image loads from picture.url with 5dp rounded corners. A reviewing
 * badge shows while the picture's risk status is unset or 0. The delete icon opens a confirmation
 * dialog, and confirming passes the picture and cardId to presenter.savePicture.
 */
package app.card.list

import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import image.loadUrl
import app.live.cpgift.NavManager
import app.ui.adapter.AdapterItem
import app.util.dpToPx
import cardres.CardLayoutIds
import cardres.CardViewIds
import com.cydanix.member.icard.bean.Picture
import com.daltavia.core.uikit.component.hintDialog
import icard.presenter.AlteNiaPresenter

class PictureItem(
        var picture: Picture?,
        var cardId: Int?,
        var presenter: AlteNiaPresenter?
) : AdapterItem<Picture?, RecyclerView.ViewHolder>(picture) {

    override fun getItemLayoutRes(): Int {
        return CardLayoutIds.itemPicture // 图片
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.findViewById<ImageView>(CardViewIds.pictureImage).apply {
            loadUrl(this, picture?.url, radius = dpToPx(5))
        }

        // Only a null or 0 risk_status shows the badge, and any other value hides it.
        holder.itemView.findViewById<ImageView>(CardViewIds.reviewingIcon).apply {
            // 审核中
            this.isVisible = picture?.risk_status == null || picture?.risk_status == 0
        }

        holder.itemView.findViewById<ImageView>(CardViewIds.deleteIcon).apply {
            // 删除
            setOnClickListener {
                NavManager.showDialog(
                    hintDialog {
                        setTitle("确定删除图片？")
                        positiveButton("确定") {
                            // With a null presenter, confirming does nothing.
                            presenter?.savePicture(picture, cardId)
                        }
                        // Cancel passes no action of its own and leaves the picture in place.
                        negativeButton("取消") {
                        }
                    }
                )
            }
        }
    }
}
