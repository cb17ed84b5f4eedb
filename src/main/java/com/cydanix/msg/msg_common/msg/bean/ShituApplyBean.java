package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;

/** Payload of a master/apprentice (shitu) apply message. */
public class ShituApplyBean extends BaseBean {
}
