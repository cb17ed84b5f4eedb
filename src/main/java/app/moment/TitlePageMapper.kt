/*
 * Turns screen titles into short page codes for moment logging; some codes are shared, for example
 * both detail titles give dt_blog.
 */
package app.moment

import app.resources3.MomentLogs

object TitlePageMapper {

    private val titlePages: HashMap<String, String> = hashMapOf(
        "首页推荐" to "recom",
        "首页同城" to "tc",
        "动态推荐" to "blog_recom",
        "旧动态详情" to "dt_blog",
        "沉浸式动态详情" to "dt_blog",
        "个人详情动态" to "dt_user",
        "动态好友" to "blog_friend",
        "相亲tab" to "list_3xq",
        "专属tab" to "list_zs",
        "找对象" to "list_3xq",
        "小队tab" to "small_team",
        "交友tab" to "list_7jy",
    )

    fun titleToPage(title: String?): String {
        MomentLogs.logger.i("AlsMomentHelper", "titleToPage :: title $title")
        // A null title is looked up as an empty string, which the table lacks, so unknown and null
        // titles both return an empty string.
        return titlePages[title ?: ""] ?: ""
    }

    /** The refer page of a title: the same lookup as titleToPage. */
    fun getReferPage(title: String?): String = titleToPage(title)
}
