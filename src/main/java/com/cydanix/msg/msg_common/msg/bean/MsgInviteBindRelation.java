package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;

/** Payload of an invite-bind-relation message. */
public class MsgInviteBindRelation extends BaseBean {
}
