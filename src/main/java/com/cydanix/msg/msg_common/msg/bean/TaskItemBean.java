package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;

/** One sub-task of a CP check-in task: task_status 0 pending, 1 finished. */
public class TaskItemBean extends BaseBean {
    private Integer task_status;

    public Integer getTask_status() {
        return task_status;
    }

    public void setTask_status(Integer task_status) {
        this.task_status = task_status;
    }
}
