/*
 * Holds a CP check-in task on a BaseBean: its overall status and the list of its sub-tasks.
 */
package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;
import java.util.List;

/** The CP couple check-in task: task_status 0 pending, 1 finished, 2 done for today; its sub-tasks. */
public class TaskInfoBean extends BaseBean {
    private Integer task_status;
    /**
     * Null until set, so treat a missing list the same as an empty one.
     */
    private List<TaskItemBean> sub_task_list;

    public Integer getTask_status() {
        return task_status;
    }

    public void setTask_status(Integer task_status) {
        this.task_status = task_status;
    }

    public List<TaskItemBean> getSub_task_list() {
        return sub_task_list;
    }

    public void setSub_task_list(List<TaskItemBean> sub_task_list) {
        this.sub_task_list = sub_task_list;
    }
}
