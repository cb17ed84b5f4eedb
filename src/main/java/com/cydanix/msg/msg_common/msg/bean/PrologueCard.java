package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;

/** Payload of a PrologueCard message. */
public class PrologueCard extends BaseBean {
}
