/*
 * Holds a member's ids, token and profile data (age, avatar, nickname, sex) as public fields.
 */
package cn.com.elradex.login.captcha.bean;

import com.daltavia.core.common.bean.BaseBean;

public class Register extends BaseBean {
    public int age;
    public String avatar;
    public String id;
    public String member_id;
    public String nickname;
    public String sex;
    public String token;
}
