/*
 * Holds a quit-family card payload on a BaseBean: title, view text and status have getters and
 * setters, and room and quit ids have getters only.
 */
package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;

/** Payload of a quit-family request card: status 3 agreed, 4 rejected, else pending. */
public class QuitFamilyCard extends BaseBean {
    private String title;
    private String view;
    /**
     * A String, so compare it with the text "3" or "4", not with a number.
     */
    private String status;
    /**
     * There are no setters for room_id or quit_id here; both are null until the bean is filled by
     * other means.
     */
    private Integer room_id;
    private Integer quit_id;

    public Integer getRoom_id() {
        return room_id;
    }

    public Integer getQuit_id() {
        return quit_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getView() {
        return view;
    }

    public void setView(String view) {
        this.view = view;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
