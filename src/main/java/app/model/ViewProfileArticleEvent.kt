package app.model

import app.base2.BaseEvent

/**
 * 个人主页查看文章
 *
 *
 */
class ViewProfileArticleEvent (
):BaseEvent(){

}
