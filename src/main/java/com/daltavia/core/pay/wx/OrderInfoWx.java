/*
 * Holds the values of one WeChat app-pay request on top of OrderInfo's out_trade_no. PayService
 * fills them from the server's wechat_pay reply, and WxPayClient copies each one into a PayReq.
 * The fields are plain strings with no checks, and WxPayClient only requires prepayId to be
 * non-empty.
 */
package com.daltavia.core.pay.wx;

import com.daltavia.core.pay.common.bean.OrderInfo;

/**
 * A WeChat app-pay order: the fields of the WeChat pay request that WxPayClient sends.
 */
public class OrderInfoWx extends OrderInfo {
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * Filled from the reply's packages field; PayReq names it packageValue.
     */
    private String packageValue;
    private String nonceStr;
    private String timeStamp;
    private String sign;

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getPartnerId() { return partnerId; }
    public void setPartnerId(String partnerId) { this.partnerId = partnerId; }
    public String getPrepayId() { return prepayId; }
    public void setPrepayId(String prepayId) { this.prepayId = prepayId; }
    public String getPackageValue() { return packageValue; }
    public void setPackageValue(String packageValue) { this.packageValue = packageValue; }
    public String getNonceStr() { return nonceStr; }
    public void setNonceStr(String nonceStr) { this.nonceStr = nonceStr; }
    public String getTimeStamp() { return timeStamp; }
    public void setTimeStamp(String timeStamp) { this.timeStamp = timeStamp; }
    public String getSign() { return sign; }
    public void setSign(String sign) { this.sign = sign; }

    @Override
    public String toString() {
        // Prints only the order number, app id and prepay id, so a logged order leaves out the
        // sign and nonce.
        return "out_trade_no=" + getOut_trade_no() + ", appId=" + appId + ", prepayId=" + prepayId;
    }
}
