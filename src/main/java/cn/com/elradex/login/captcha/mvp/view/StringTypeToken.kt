/*
 * Subclasses Gson's TypeToken so that its type property yields the String Type.
 */
package cn.com.elradex.login.captcha.mvp.view

import com.google.gson.reflect.TypeToken

class StringTypeToken : TypeToken<String>() {
}
