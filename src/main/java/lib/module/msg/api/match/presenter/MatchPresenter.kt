package lib.module.msg.api.match.presenter

import app.api4.ChatApiService
import app.net.request.request
import app.network.ApiClient
import com.cydanix.msg.msg_common.msg.bean.CreateConversationBean
import lib.module.msg.api.match.view.MatchView

/**
 * Asks the server for a heart match and hands the matched conversation to the page; a failed
 * request is reported by the request's own error handling and the page keeps waiting.
 */
class MatchPresenter(private val view: MatchView) {

    fun loadMatchData() {
        ApiClient.instance.getDefaultService(ChatApiService::class.java).heartMatch().request {
            onResponse { _, result ->
                (result as CreateConversationBean?)?.conversation_id?.let { view.matchResult(it) }
            }
        }
    }
}
