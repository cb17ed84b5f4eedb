package com.cydanix.msg.msg_api.databinding;

import androidx.viewbinding.ViewBinding;

/**
 * Left with no members or bind logic.
 */
public final class MsgViewItemMsgRightBinding implements ViewBinding {}
