package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;

/** Payload of an invite-intimacy-friend message. */
public class MsgInviteIntimacyFriend extends BaseBean {
}
