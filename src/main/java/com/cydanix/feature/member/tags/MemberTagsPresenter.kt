/*
 * Loads the registration tags through TagsLoader and pushes them to MaleTagsView. start turns the
 * loading state on, and the callback turns it off, then passes on the tags (an empty list when
 * data is null) or the error message.
 */
package com.cydanix.feature.member.tags

import app.member.tags.TagsLoader

class MemberTagsPresenter(
    private val view: MaleTagsView,
    private val gender: Int,
    private val repo: TagsLoader
) : TagsPresenter {

    private val TAG = MemberTagsPresenter::class.java.simpleName

    override fun start() {
        MemberTagsLog.logger.i(TAG, "loadData ::")
        view.setContentLoading(true)
        repo.getRegisterTags { success, code, error, data ->
            MemberTagsLog.logger.i(TAG, "loadData :: success = $success, code = $code, error = $error, data = $data")
            view.setContentLoading(false)
            if (success) {
                view.loadTags(data ?: emptyList())
            } else {
                view.showMsg(error)
            }
        }
    }
}
