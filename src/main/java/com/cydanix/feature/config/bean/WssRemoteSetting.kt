/*
 * Holds the receiver choice, defaulting to 1, and the list of wss url entries.
 */
package com.cydanix.feature.config.bean

import com.daltavia.core.common.bean.BaseBean

class WssRemoteSetting : BaseBean() {
  /**
   * 0:使用 JsonReceiver
   * 1:使用 MsgReceiver
   */
  val use_msg_receiver: Int = 1

  var wss_url_list: List<AppWssBean>? = null
    /**
     * The private setter leaves the list readable but not writable from outside this class.
     */
    private set

}
