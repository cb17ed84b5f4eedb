package com.cydanix.feature.member.tags

import com.cydanix.feature.member.tags.bean.UserTagGroup

/**
 * 画像标签 view
 *
 */
interface MaleTagsView {

  /**
   * 设置tag数据
   *
   * @param tags
   */
  fun loadTags(tags: List<UserTagGroup>)

  /**
   * 显示tags loading
   *
   * @param loading
   */
  fun setContentLoading(loading: Boolean)

  /**
   * Called by the presenter to show a user-facing message.
   */
  fun showMsg(msg: String)

  /**
   * Closes the tags screen.
   */
  fun exitFragment()
}
