/*
 * Gson TypeToken for String?, the injector's declared type for image_path.
 */
package com.fennevik.ai.friend.dialog

import com.google.gson.reflect.TypeToken

class ImagePathTypeToken : TypeToken<String?>() {
}
