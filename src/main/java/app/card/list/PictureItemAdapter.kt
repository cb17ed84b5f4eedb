/*
 * Binds a picture slot on the card form. Tapping the row starts a picker that is limited to one
 * image, compresses and converts it automatically, and is started against the given fragment and
 * CardViewIds.pickerContainer. A usable pick becomes a File and goes to the presenter's
 * uploadPicture along with the picture, the card id and a one-based slot index. An empty result or
 * a nullish path shows a failure toast instead.
 */
package app.card.list

import res.CardLayoutIds
import res.CardViewIds
import res.CardStringIds
import app.text.isNullish
import app.ui.adapter.AdapterItem
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.icard.bean.Picture
import com.cydanix.member.icard.fragment.ICreateAlteNiaFragment
import com.velneto.core.uikit.picker.PickerDelegateFragment
import icard.presenter.AlteNiaPresenter
import app.coroutine2.Globals.ToastUtils
import java.io.File

class PictureItemAdapter(
    val context: Context?,
    val fragmentManager: FragmentManager?,
    val cardId: Int?,
    val picture: Picture?,
    val presenter: AlteNiaPresenter?,
    val fragment: ICreateAlteNiaFragment
) : AdapterItem<Picture?, RecyclerView.ViewHolder>(picture) {
    override fun getItemLayoutRes(): Int {
        return CardLayoutIds.pictureItem
    }

    override fun bindView(holder: RecyclerView.ViewHolder, position: Int) {
        holder?.itemView?.let { view ->

            view.setOnClickListener {
                // A new picker is built on each tap, and its listener captures this bind's holder
                // and position.
                PickerDelegateFragment.Builder()
                    .setAutoCompress(true)
                    .setAutoConvert(true)
                    .setMaxSelectCount(1)
                    .setListener { list ->
                        if (list.isNullOrEmpty()) {
                            ToastUtils.show(holder?.itemView?.resources?.getString(CardStringIds.pictureSelectFailed))
                        } else {
                            // Only the first entry is read, which matches the one-item limit.
                            val filePath = list[0].filePath
                            if (filePath.isNullish()) {
                                ToastUtils.show(holder?.itemView?.resources?.getString(CardStringIds.pictureSelectFailed))
                            } else {
                                // If building the File throws, the error becomes null, and
                                // uploadPicture is still called with a null file.
                                val file = filePath?.let { runCatching { File(it) }.getOrNull() }
                                // position + 1 makes the index one-based, so the row at position 0
                                // uploads as 1.
                                presenter?.uploadPicture(file, picture, cardId, position + 1)
                            }
                        }
                    }
                    .startPicking(fragment, CardViewIds.pickerContainer)
            }

        }


    }


}
