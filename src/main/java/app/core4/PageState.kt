package app.core4

import app.coroutine2.Globals.AppContext
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.database.bean.SyncResultBean

/**
 * The sync task that resets the sync page state: the stored sync result goes back to "first sync
 * not done", so the next sync starts from the first page.
 */
class PageState : Runnable {
    override fun run() {
        AppDatabase.getDatabase(AppContext.getApplicationContext()).getSyncResultDao()
            .insertSyncResult(SyncResultBean().apply { first = 0 })
    }
}
