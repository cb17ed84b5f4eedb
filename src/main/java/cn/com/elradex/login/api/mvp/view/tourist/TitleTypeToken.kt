/*
 * Gson TypeToken whose type is String, handed to the injector below.
 */
package cn.com.elradex.login.api.mvp.view.tourist

import com.google.gson.reflect.TypeToken

class TitleTypeToken : TypeToken<String>()
