package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;

/** Answer of the gift pop check: whether the user may see the gift dialog for that target. */
public class ShowGiftDialogBean extends BaseBean {
    private Boolean can_see;

    public Boolean getCan_see() {
        return can_see;
    }

    public void setCan_see(Boolean can_see) {
        this.can_see = can_see;
    }
}
