package app.model

import app.base2.BaseEvent

/**
 *  用于第三方登录结果回调
 *
 */
class CodeBean (
        val code:Int = 0,

):BaseEvent(){
}
