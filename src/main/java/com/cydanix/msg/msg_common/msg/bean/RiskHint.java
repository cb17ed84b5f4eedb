package com.cydanix.msg.msg_common.msg.bean;

import com.daltavia.core.common.bean.BaseBean;

/** Payload of a PreventHarassment risk hint; enable is cleared once the user dismisses it. */
public class RiskHint extends BaseBean {
    private Boolean enable;

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }
}
