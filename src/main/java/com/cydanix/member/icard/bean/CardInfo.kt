package com.cydanix.member.icard.bean

import com.daltavia.core.common.bean.BaseBean

/**
 * Data holder for one card. Every field except alteNiaPictureList and desc must be passed,
 * even if null. alteNiaPictureList is the only non-null property, so callers must supply a
 * list, which may be empty. Because it is a data class, equality and copy() cover all these
 * constructor properties.
 */
data class CardInfo(
    var all_area: java.util.ArrayList<String>?,
    var all_grading: java.util.ArrayList<String>?,
    var all_role: java.util.ArrayList<String>?,
    var all_route: java.util.ArrayList<String>?,
    var all_style: java.util.ArrayList<String>?,
    var all_theme: java.util.ArrayList<String>?,
    var background: String?,
    var card_id: Int?,
    var card_logo: String?,
    var card_name: String?,
    var fixed_area: String?,
    var fixed_grading: java.util.ArrayList<String>?,
    var fixed_role: java.util.ArrayList<String>?,
    var fixed_route: java.util.ArrayList<String>?,
    var fixed_style: java.util.ArrayList<String>?,
    var fixed_theme: java.util.ArrayList<String>?,
    var id: Int?,
    var nickname: String?,
    var pictures: java.util.ArrayList<Picture>?,
    var edit_logo: String?,
    var edit_bak_color: String?,
    var edit_icon: String?,
    var personal_logo: String?,
    var personal_bak_color: String?,
    var personal_icon: String?,
    var show_logo: String?,
    var game_icon: String?,
    var text_icon: String?,
    var alteNiaList: ArrayList<ICreateAlteNiaListBean>?,
    var alteNiaPictureList: ArrayList<Picture>,
    var all_use_goal: ArrayList<String>?,
    var fixed_use_goal: ArrayList<String>?,
    var desc: String? = null,
) : BaseBean()
