package titlebar

import android.view.View

/**
 * Clicks on the chat title bars' left and right icons (TitleBarView uses onLeftClick/onRightClick,
 * RelationTitleBarView onLeftIconClick/onRightIconClick).
 */
interface TitleBarViewListener {

    fun onLeftClick(view: View)

    fun onRightClick(view: View)

    fun onLeftIconClick(view: View)

    fun onRightIconClick(view: View)
}
