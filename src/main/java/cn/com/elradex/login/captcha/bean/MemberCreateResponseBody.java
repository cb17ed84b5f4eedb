/*
 * Groups account keys, profile ints, a nested MemberCreate and device tokens in public fields;
 * education starts at -1, while the other ints start at 0.
 */
package cn.com.elradex.login.captcha.bean;

import com.daltavia.core.common.bean.BaseBean;

public class MemberCreateResponseBody extends BaseBean {
    public String auth_id;
    public String api_key;
    public String channel_key;
    public int marriage;
    public int education = -1;
    public int salary;
    public MemberCreate member;
    public String device_token;// 手机唯一标识
    public String web_umid_token;
    public String ua_token;
    public String device_mac;

}
