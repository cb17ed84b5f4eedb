/*
 * Empty marker type for extra message-sync parameters; declares no members.
 */
package app.msg.callback

interface MsgExtra {
    //同步消息的附加参数
}
