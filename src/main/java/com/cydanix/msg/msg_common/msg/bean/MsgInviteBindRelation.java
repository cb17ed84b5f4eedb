/*
 * Holds the fields of an invite-bind-relation payload as plain get/set pairs on a BaseBean: an
 * invite description, the relation type and an expiry time.
 */
package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;

/** Payload of an invite-bind-relation message: relation_type 1 is CP, else close friend; expire_at in seconds. */
public class MsgInviteBindRelation extends BaseBean {
    private String invite_desc;
    /**
     * Boxed and uninitialised, so it stays null until set; null-check it before comparing it with
     * 1.
     */
    private Integer relation_type;
    private Long expire_at;

    public String getInvite_desc() {
        return invite_desc;
    }

    public void setInvite_desc(String invite_desc) {
        this.invite_desc = invite_desc;
    }

    public Integer getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(Integer relation_type) {
        this.relation_type = relation_type;
    }

    public Long getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(Long expire_at) {
        this.expire_at = expire_at;
    }
}
