/*
 * Holds a shitu apply payload on a BaseBean: the apply type and apply id as boxed Integers with
 * get/set pairs, each null until set.
 */
package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;

/** Payload of a master/apprentice (shitu) apply message. */
public class ShituApplyBean extends BaseBean {
    private Integer apply_type;
    private Integer apply_id;

    public Integer getApply_type() {
        return apply_type;
    }

    public void setApply_type(Integer apply_type) {
        this.apply_type = apply_type;
    }

    public Integer getApply_id() {
        return apply_id;
    }

    public void setApply_id(Integer apply_id) {
        this.apply_id = apply_id;
    }
}
