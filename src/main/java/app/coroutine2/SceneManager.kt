/*
 * Keeps a map from scene name to flag, so one screen can record whether another is active and
 * message handlers can ask. Unknown and removed names read as not in scene. Each change, removal
 * and multi-scene query is logged.
 */
package app.coroutine2

import app.core2.CoreHolder as CoreAccess
import java.util.HashMap

/**
 * 场景管理，管理场景状态用
 * 用法示例：
 * 比如：在x页面，想要y页面弹窗时收到消息
 * 需要在x页面OnStart，OnCreate等方法内调用SceneManager.setSceneStatus(y, boolean)
 * 然后在y页面的消息监听处使用SceneManager来判断即可
 */
object SceneManager {
    private const val TAG = "SceneManager"

    //key : scene name , value: boolean present if scene start
    private val sceneStatus = HashMap<String, Boolean>()


    fun isInScene(scene : String): Boolean {
        // Compares with true so that a missing key counts as false.
        return sceneStatus[scene] == true
    }

    fun setSceneStatus(scene : String, status : Boolean) {
        sceneStatus[scene] = status
        CoreAccess.getCoreModule().i(TAG, "change :: scene:$scene,status:$status")
    }

    fun isAnyInScene(vararg scene : String) : Boolean {
        var ans = false
        for (s in scene) {
            // Once ans is true, || skips the remaining lookups; passing no names returns false.
            ans = ans || isInScene(s)
        }
        CoreAccess.getCoreModule().i(TAG, "inScenes :: $scene, return result:$ans")
        return ans
    }

    /**
     * Unlike setSceneStatus(scene, false), this drops the key, though both then read as false.
     */
    fun removeScene(scene : String) {
        sceneStatus.remove(scene)
        CoreAccess.getCoreModule().i(TAG, "remove :: $scene")
    }
}
