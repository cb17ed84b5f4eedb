package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;

/** A message's stored status (JSON in the msg table's msg_status column). */
public class MsgStatus extends BaseBean {
}
