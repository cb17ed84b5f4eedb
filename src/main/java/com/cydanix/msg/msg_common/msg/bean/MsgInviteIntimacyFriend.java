/*
 * Holds an invite-intimacy-friend payload as plain get/set pairs on a BaseBean: the relation type,
 * the one-day flag and the invite's record id.
 */
package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;

/** Payload of an invite-intimacy-friend message: relation_type 1 CP (one-day when is_one_day_cp), 2-4 other intimacies; record_id names the invite. */
public class MsgInviteIntimacyFriend extends BaseBean {
    private Integer relation_type;
    /**
     * A boxed Boolean that starts as null, so it can be absent as well as true or false.
     */
    private Boolean is_one_day_cp;
    /**
     * Boxed and null until set, so a missing id is not 0.
     */
    private Integer record_id;

    public Integer getRelation_type() {
        return relation_type;
    }

    public void setRelation_type(Integer relation_type) {
        this.relation_type = relation_type;
    }

    public Boolean getIs_one_day_cp() {
        return is_one_day_cp;
    }

    public void setIs_one_day_cp(Boolean is_one_day_cp) {
        this.is_one_day_cp = is_one_day_cp;
    }

    public Integer getRecord_id() {
        return record_id;
    }

    public void setRecord_id(Integer record_id) {
        this.record_id = record_id;
    }
}
