/*
 * Holds the title, content, target role ids and local file Uris of a form being edited.
 */
package com.cydanix.dranolor.dranolor_api.assistant.bean

import android.net.Uri
import com.daltavia.core.common.bean.BaseBean

/**
 * 联盟表单的编辑
 */
class LeagueFormUploadBean : BaseBean() {
  var title: String? = null
  var content: String? = null
  var target_role: IntArray? = null
  var fileList: List<Uri>? = null
}
