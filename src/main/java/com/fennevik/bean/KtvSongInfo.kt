/*
 * Carries one song's id, which stays null until assigned.
 */
package com.fennevik.bean

import com.daltavia.core.common.bean.BaseBean

class KtvSongInfo: BaseBean() {
    var song_id:String?=null
}
