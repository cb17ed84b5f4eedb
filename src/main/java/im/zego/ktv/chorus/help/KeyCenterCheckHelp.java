/*
 * Shows a toast for a few known error codes: 100002 shows the caller's message, three other codes
 * show fixed hints, and any other code shows nothing.
 */
package im.zego.ktv.chorus.help;

import im.zego.enjoycommon.util.T;

public class KeyCenterCheckHelp {

    /**
     * 根据错误码弹出对应提示
     */
    public static void checkAndToast(int errorCode, String errorMsg) {
        if (errorCode == 100002) {
            T.show(errorMsg);
        }

        if (errorCode == 100010) {
            T.show("AppID 过期。您的 AppID 已过期，请联系技术支持处理");
        } else if (errorCode == 100015) {
            T.show("找不到 App 信息。请确认 AppID 是否合法");
        } else if (errorCode == 100016) {
            T.show("AppSign 错误。请确认您填写的 AppSign 与您的 AppID 是否匹配，您可以前往 ZEGO 控制台查看所使用 AppID 的相关信息");
        }
    }
}
