/*
 * Maps numeric role codes to their Chinese display titles.
 */
package llil

val roleTitles = hashMapOf(
    7 to "小哥哥",
    3 to "小姐姐",
    4 to "家族长",
    2 to "联盟长",
    5 to "主持人",
    6 to "副族长",

)
