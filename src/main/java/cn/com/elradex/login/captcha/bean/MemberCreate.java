/*
 * Holds the profile fields used to create a member in public, mutable fields; location_id starts
 * at 1 unless a caller overwrites it.
 */
package cn.com.elradex.login.captcha.bean;

import com.daltavia.core.common.bean.BaseBean;

public class MemberCreate extends BaseBean {

    public String api_key;
    public String nickname;
    public int sex;
    public int height;
    public int city_id;
    public int location_id = 1;
    public String birthday;
    public String channel_key;
    public String unique_id;
    public String push_channel;
    public String push_id;

}
