/*
 * Holds a wedding invite card payload as get/set pairs on a BaseBean: its title, content text and
 * book id.
 */
package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;

/** Payload of a wedding invite card message; book_id names the invitation page. */
public class WeddingInviteCard extends BaseBean {
    private String title;
    private String content;
    /**
     * A String, not a number, so pass it through unchanged and do not parse it.
     */
    private String book_id;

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

    public String getBook_id() {
        return book_id;
    }

    public void setBook_id(String book_id) {
        this.book_id = book_id;
    }
}
