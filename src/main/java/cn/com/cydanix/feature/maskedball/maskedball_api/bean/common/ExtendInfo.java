/*
 * Profile, role flags, contribution rank and brand of a message's sender, reached through
 * VideoChatMsgResponse.ext.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean.common;

import com.daltavia.core.common.bean.BaseBean;

import java.io.Serializable;

public class ExtendInfo extends BaseBean implements Serializable {

    public static final String ATTRACTION_RANK = "rank";

    public String avatar;
    public String nickname;
    public String account;
    public String role; //角色
    public boolean is_admin; //是否管理员
    public boolean is_host; //true：所属人，false：不属于
    public String content; //感兴趣话题
    public String rank_name; //贡献头衔
    public int rank; // 贡献等级
    public int sex; //性别
    public MemberBrand brand;
    public String type;
}
