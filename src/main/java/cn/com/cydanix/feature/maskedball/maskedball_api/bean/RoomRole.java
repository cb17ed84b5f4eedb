/*
 * Gson-mapped record of a member's role, status and mute flag in a topic room.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean;

import com.google.gson.annotations.SerializedName;

import com.daltavia.core.common.bean.BaseBean;

import java.io.Serializable;

/**
 * 用户在话题房间的角色表
 */
public class RoomRole extends BaseBean implements Serializable {

    //成员id
    public String member_id;
    //角色
    public Role role;
    //成员状态
    public Status status;
    //是否禁言，true：禁言成功，false 未禁言
    public boolean is_gag;


    public enum Role {

        @SerializedName("manager")
        MANAGER("manager"), //群管理员

        @SerializedName("leader")
        LEADER("leader"), //发言人

        @SerializedName("common")
        COMMON("common"), //普通成员

        @SerializedName("audience")
        AUDIENCE("audience"); //观众

        Role(String role) {
            this.value = role;
        }

        public String value;

    }

    public enum Status {

        @SerializedName("normal")
        NORMAL,

        @SerializedName("cancel")
        CANCEL
    }
}
