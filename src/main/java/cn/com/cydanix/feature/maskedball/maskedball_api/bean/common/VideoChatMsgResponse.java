/*
 * Chat message payload holding the message text, the push text and the sender's ExtendInfo.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.bean.common;

import com.daltavia.core.common.bean.BaseBean;

import java.io.Serializable;

public class VideoChatMsgResponse extends BaseBean implements Serializable {

    public String content; //消息内容
    public ExtendInfo ext; //扩展字段
    public String push_msg;

}
