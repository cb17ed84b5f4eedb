package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;
import com.cydanix.core.common.data.gift.Gift;
import java.util.List;

/** The gifts recommended before a chat (square chat gifts). */
public class RecomGiftsWrapper extends BaseBean {
    private List<Gift> gift;

    public List<Gift> getGift() {
        return gift;
    }

    public void setGift(List<Gift> gift) {
        this.gift = gift;
    }
}
