package com.cydanix.msg.msg_common.bean;

import com.daltavia.core.common.bean.BaseBean;

/** One random phrase offered in the chat input. */
public class RandomWordsItem extends BaseBean {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
