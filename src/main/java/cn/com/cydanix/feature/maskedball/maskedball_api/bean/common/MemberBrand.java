/*
 * Premium identity of a member, with its display assets and whether it comes from a guardian or a
 * sweetheart relation.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean.common;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import com.daltavia.core.common.bean.BaseBean;

import java.io.Serializable;

//用户高级身份
public class MemberBrand extends BaseBean implements Serializable {
    public String member_id;
    public String nickname;
    public String avatar;
    public String svga_name;
    public BrandSource source;
    public String decorate;
    public String name;
    public boolean guardian_angel;

    public String getDecorate() {
        // Returns an empty string when decorate is null or empty, so callers never get null.
        return !TextUtils.isEmpty(decorate) ? decorate : "";
    }

    public enum BrandSource {
        @SerializedName("guardian")
        GUARDIAN, //守护天使
        @SerializedName("sweetheart")
        SWEETHEART, //恋人
    }
}
