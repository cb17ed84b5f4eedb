/*
 * Presenter for the member tags page. start shows the content spinner, loads the register tags
 * from the repo, and then either fills the view or shows the error. submitTags sends the chosen
 * tag ids to the member API and closes the page only on a zero status code.
 */
package base.module.member.tags.mvp

import app.member.tags.MemberApi
import app.member.tags.TagsLoader
import app.network.ApiClient
import com.cydanix.feature.member.tags.MemberTagsLog
import com.cydanix.feature.member.tags.bean.UserTag

/**
 * The member tags page's presenter: the tags offered come from [repo]; the chosen ones are saved
 * with the member (members/v1/edit_members_tags), after which the page closes.
 */
class TagsPresenterImpl(
    private val view: TagsView,
    private val gender: Int,
    private val repo: TagsLoader
) : TagsPresenter {

    /**
     * Log tag used for the start log line.
     */
    private val TAG = TagsPresenterImpl::class.java.simpleName

    override fun start() {
        MemberTagsLog.logger.i(TAG, "start :: gender = $gender")
        view.setContentLoading(true)
        // The content spinner is turned off in both branches, so the page never stays loading once
        // the callback runs.
        repo.getRegisterTags { success, _, error, data ->
            view.setContentLoading(false)
            if (success) {
                view.loadTags(data)
            } else {
                view.showMsg(error)
            }
        }
    }

    override fun submitTags(tags: List<UserTag>) {
        // Tags with a null tag_id are dropped; an empty selection is still submitted as an empty
        // list.
        val ids = tags.mapNotNull { it.tag_id }.toMutableList()
        view.setSubmitLoading(true)
        ApiClient.getDefaultService(MemberApi::class.java).editTags(ids).async {
            onResponse { _, response ->
                view.setSubmitLoading(false)
                // Any non-zero status code keeps the page open and shows the server's error text,
                // or an empty string.
                if (response.statusCode == 0) {
                    view.exit()
                } else {
                    view.showMsg(response.error ?: "")
                }
            }
            // Clears the submit spinner before showing the message, so the button can be tried
            // again.
            onFailure { exp ->
                view.setSubmitLoading(false)
                view.showMsg(exp.message ?: "")
            }
        }
    }
}
