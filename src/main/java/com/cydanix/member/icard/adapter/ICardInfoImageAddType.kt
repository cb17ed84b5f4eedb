/*
 * Binds the "add picture" tile of an album grid. A tap first asks PermissionManager for storage
 * read and write permission. Once it is granted, a BottomPictureSelectorDialog is added through a
 * fragment transaction. The chosen file goes to the OnPictureActionListener together with this
 * tile's picture, its constructor position and the slot after the bound adapter position. If
 * permission is denied, a toast asks the user to enable storage in system settings.
 */
package com.cydanix.member.icard.adapter

import android.Manifest
import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.cydanix.member.common.dialog.BottomPictureSelectorDialog
import com.cydanix.member.icard.R
import com.cydanix.member.icard.bean.Picture
import app.coroutine2.Globals.ToastUtils
import app.permission2.PermissionManager
import lib.core.common.ui.widget.recycler.adapter.BaseItemType
import lib.feature.card.ui.create.listener.OnPictureActionListener

class ICardInfoImageAddType(
    private var context: Context?,
    var fragmentManager: FragmentManager?,
    var position: Int?,
    var picture: Picture?,
    var callback: OnPictureActionListener?
) :
    BaseItemType<Picture, RecyclerView.ViewHolder>(picture) {
    override fun getLayoutId(): Int {
        return R.layout.item_interest_card_create_alubm_add
    }

    override fun bindData(holder: RecyclerView.ViewHolder, position: Int) {
        holder.itemView.setOnClickListener {
            requestStoragePermission({
                val dialog = BottomPictureSelectorDialog()
                dialog.setSelectedListener { bottomPictureSelectorDialog, file ->
                    callback?.onPictureSelected(file, picture, this.position, position + 1)
                    // Dismissing with state loss allowed avoids an exception if the host's state
                    // has already been saved.
                    bottomPictureSelectorDialog.dismissAllowingStateLoss()
                }
                fragmentManager?.n()?.apply {
                    add(dialog, "")
                    j()
                }
            }, {})
        }
    }

    private fun requestStoragePermission(onPermissionGranted: () -> Unit, onPermissionDenied: () -> Unit) {
        // With a null context nothing is requested, and neither callback runs.
        context?.let {
            PermissionManager.getInstance()
                .request(
                    it, arrayOf<String>(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    onGranted {
                        onPermissionGranted()
                    }
                    onDenied {
                        ToastUtils.show("未设置存储，请在系统设置中进行设置")
                        onPermissionDenied()
                    }
                }
        }
    }
}
