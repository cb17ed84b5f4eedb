/*
 * Carries the generic String type for the injected task_finish_user_img argument.
 */
package com.fennevik.ai.friend.dialog

import com.google.gson.reflect.TypeToken

public class TaskFinishUserImgTypeToken : TypeToken<String>()
