/*
 * Holds UI adaptation and image-picker settings, with each flag and version threshold starting
 * from a private companion constant, so a key missing from the JSON keeps its default.
 */
package com.cydanix.feature.config.bean

import com.google.gson.annotations.SerializedName as JsonField
import com.daltavia.core.common.bean.BaseBean

class UIAdapterCfgBean : BaseBean() {
  /**
   * Gson fills these values only when their keys are present, and the initializers run first, so a
   * missing key leaves the default from the companion.
   */
  var use_pt_as_dp = USE_PT_AS_DP
  var use_pt_adapter = USE_PT_ADAPTER
  var desktop_rpg_use_pt = DESKTOP_RPG_USE_PT

  /**
   * Gson's SerializedName is imported as JsonField, so this camelCase property maps to the
   * snake_case JSON key.
   */
  @JsonField("use_old_picker_devices")
  var useOldPickerDevices: List<String>? = null

  /**
   * Both picker version thresholds default to 29.
   */
  var pick_image_old_open_document_version = PICK_IMAGE_OLD_OPEN_DOCUMENT_VERSION
  var pick_image_use_legacy_version = PICK_IMAGE_USE_LEGACY_VERSION

  companion object {
    private const val USE_PT_AS_DP = false
    private const val USE_PT_ADAPTER = true
    private const val DESKTOP_RPG_USE_PT = false
    private const val PICK_IMAGE_OLD_OPEN_DOCUMENT_VERSION = 29
    private const val PICK_IMAGE_USE_LEGACY_VERSION = 29
  }
}
