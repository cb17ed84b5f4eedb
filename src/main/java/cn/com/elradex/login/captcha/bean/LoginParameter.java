/*
 * Carries a captcha ID and the code entered for it, both set once through the constructor and
 * exposed as public fields.
 */
package cn.com.elradex.login.captcha.bean;

import com.daltavia.core.common.bean.BaseBean;

public class LoginParameter extends BaseBean {
    public String id; // 验证码ID
    public String code; // 验证码

    public LoginParameter(String id, String code) {
        this.id = id;
        this.code = code;
    }
}
