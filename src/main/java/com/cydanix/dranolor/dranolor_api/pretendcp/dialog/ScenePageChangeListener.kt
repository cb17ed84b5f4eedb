/*
 * Forwards page selections on the scene pager to the dialog's bindScene; scrolling callbacks do
 * nothing.
 */
package com.cydanix.dranolor.dranolor_api.pretendcp.dialog

import androidx.viewpager.widget.ViewPager
import com.cydanix.feature.config.bean.PretendCpSceneBean

class ScenePageChangeListener(
    private val sceneList: List<PretendCpSceneBean>?,
    private val dialog: PublicLivePretendCpAnnounceSceneDialog
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * Keeps the dialog's scene labels in step with the selected page. Positions outside the list,
     * or a null list, are ignored.
     */
    override fun onPageSelected(position: Int) {
        sceneList?.let {
            it.getOrNull(position)?.let { bean ->
                dialog.bindScene(bean)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
