/*
 * Empty marker type for message-sync filter parameters; declares no members.
 */
package app.msg.callback

interface MsgFilter {
    //同步消息的过滤参数
}
