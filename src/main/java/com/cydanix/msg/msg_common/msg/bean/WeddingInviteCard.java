package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;

/** Payload of a wedding invite card message. */
public class WeddingInviteCard extends BaseBean {
}
