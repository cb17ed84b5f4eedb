/*
 * Holds one sub-task on a BaseBean: only task_status has a setter; the ids, description and gift
 * info are read-only here.
 */
package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;

/** One sub-task of a CP check-in task: task_status 0 pending, 1 finished. */
public class TaskItemBean extends BaseBean {
    private Integer task_status;
    /**
     * task_id, event_id and object_id are boxed Integers with getters only, so each one reads null
     * unless the bean was filled elsewhere.
     */
    private Integer task_id;
    private Integer event_id;
    private Integer object_id;
    private String desc;
    /**
     * The gift tied to this sub-task; it may be null.
     */
    private GiftInfo gift_info;

    public Integer getTask_status() {
        return task_status;
    }

    public void setTask_status(Integer task_status) {
        this.task_status = task_status;
    }

    public Integer getTask_id() {
        return task_id;
    }

    public Integer getEvent_id() {
        return event_id;
    }

    public Integer getObject_id() {
        return object_id;
    }

    public String getDesc() {
        return desc;
    }

    public GiftInfo getGift_info() {
        return gift_info;
    }
}
