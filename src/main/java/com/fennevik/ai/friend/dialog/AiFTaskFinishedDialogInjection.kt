/*
 * Copies the passed-in arguments task_finish_user_img, chapter and scene into
 * AiFTaskFinishedDialog's fields, reading each as a String through its type token with the AUTO
 * flag. A field is assigned only when the injector returns non-null, so otherwise it keeps its
 * prior value. If the target is not that dialog, every read still happens but no field is set.
 */
package com.fennevik.ai.friend.dialog

import androidx.annotation.Keep

import injection.BaseInjection
import inject.VariableInjector as Injector
import component.ComponentType as InjectType
import app.param.ParamType as InjectFlag

@Keep
public class AiFTaskFinishedDialogInjection : BaseInjection<AiFTaskFinishedDialog>() {
    override fun inject(target: Any, injector: Injector) {
        var temp: String?
        val targetObj = target as? AiFTaskFinishedDialog
        temp = injector.getVariable(
            this,
            targetObj,
            "task_finish_user_img",
            TaskFinishUserImgTypeToken().type,
            String::class,
            InjectFlag.AUTO
        )
        temp?.apply { targetObj?.taskFinishUserUrl = this }
        temp = injector.getVariable(
            this,
            targetObj,
            "chapter",
            ChapterTypeToken().type,
            String::class,
            InjectFlag.AUTO
        )
        temp?.apply { targetObj?.chapterId = this }

        temp = injector.getVariable(
            this,
            targetObj,
            "scene",
            SceneTypeToken().type,
            String::class,
            InjectFlag.AUTO
        )
        temp?.apply { targetObj?.sceneId = this }

    }

    override fun getType(): InjectType {
        return InjectType.FRAGMENT
    }
}
