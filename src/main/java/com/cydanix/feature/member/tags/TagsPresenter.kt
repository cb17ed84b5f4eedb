package com.cydanix.feature.member.tags

/**
 * Presenter contract; the fragment calls start once, on its first onCreateView.
 */
interface TagsPresenter {
  fun start()
}
