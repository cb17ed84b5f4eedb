/*
 * After the server accepts a category choice, this marks that category selected in the view's
 * menu, records its id as the mode and loads its image.
 */
package com.cydanix.dranolor.dranolor_api.view.grabmusic

import com.cydanix.dranolor.dranolor_api.R
import com.daltavia.core.common.api.ResponseBaseBean
import app.image2.ImageLoader
import retrofit2.Call

class MenuItemSuccessCallback(private val block: MenuItemRequestBlock) : (Call<ResponseBaseBean<Any>>, Any?) -> Unit {
    override fun invoke(call: Call<ResponseBaseBean<Any>>, o: Any?) {
        block.clickListener.block.view.let {
            // Each item's flag is rewritten, so only items whose id equals the chosen category's
            // id stay selected.
            it.menuList?.forEach { it1 ->
                it1.selected = block.cate?.id == it1.id
            }
            it.grabMusicMode = block.cate?.id
            // If the category or its image URL is null, grab_music_logo is passed as the fallback.
            ImageLoader.load(it.mIvGo, block.cate?.img_url, R.drawable.grab_music_logo, false)
        }
    }
}
