package app.redpacket2

import app.coroutine2.Globals.AppContext
import com.cydanix.feature.common.bean.bean.GameRedPackageTaskBean
import session.UserSession
import app.storage4.KvStoreManager
import redpackage.GameRedPackageApi

class RedPacketTaskModel {

    companion object {

        fun saveTaskDone(id: String) {
            KvStoreManager.getStore().put("key_red_package_task" + UserSession.getUserId() + id, true)
        }

        fun isTaskDone(id: String): Boolean {
            return KvStoreManager.getStore().getBoolean("key_red_package_task" + UserSession.getUserId() + id, false)
        }
    }

    suspend fun getTask(id:String):GameRedPackageTaskBean?{
        return if (isTaskDone(id)||!AppContext.isTargetPackage()) null else getTaskFromNet(id)
    }

    private suspend fun getTaskFromNet(id:String):GameRedPackageTaskBean?{
        val gameRedPackageApi = GameRedPackageApi.create()
        val task = gameRedPackageApi.fetchTask(id)
        // A null result leaves the task unmarked, so the next call tries the network again.
        if (task != null && !task.isTodoTask){
            saveTaskDone(id)
        }
        return task
    }


}
