/*
 * Holds a one-day CP card payload as get/set pairs on a BaseBean: the title, content and button
 * texts, the button state, the expiry and the card type. All six fields are boxed or reference
 * types, so each one is null until it is set.
 */
package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;

/** Payload of a one-day CP card message: its texts, expiry (seconds) and button state (1 greys the button); card_type picks the view. */
public class OneDayCpCardMsg extends BaseBean {
    private String title;
    private String content;
    private String button_text;
    /**
     * Null until set, so read it null-safely before comparing it with 1.
     */
    private Integer button_status;
    /**
     * A boxed Long in seconds; multiply it by 1000 before comparing it with a millisecond clock.
     */
    private Long expire_at;
    /**
     * Boxed and null until set, so code that picks a view from it needs a null case.
     */
    private Integer card_type;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButton_text() {
        return button_text;
    }

    public void setButton_text(String button_text) {
        this.button_text = button_text;
    }

    public Integer getButton_status() {
        return button_status;
    }

    public void setButton_status(Integer button_status) {
        this.button_status = button_status;
    }

    public Long getExpire_at() {
        return expire_at;
    }

    public void setExpire_at(Long expire_at) {
        this.expire_at = expire_at;
    }

    public Integer getCard_type() {
        return card_type;
    }

    public void setCard_type(Integer card_type) {
        this.card_type = card_type;
    }
}
