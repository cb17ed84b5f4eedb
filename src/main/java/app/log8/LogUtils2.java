/*
 * Wraps Android Log calls for error and info output, with a masking step for sensitive text.
 * logMaskedError passes a plain message and a description through buildMessage, where only the
 * description goes through maskText and is appended directly after the message, with no separator.
 * logInfo and logError call formatMessage with masking off, so they print their text unchanged.
 * Empty input is skipped rather than logged.
 */
package app.log8;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

public class LogUtils2 {

    /**
     * 匹配单个数字、英文字符或汉字
     */
    public static final Pattern MASK_PATTERN = Pattern.compile("[0-9]*[a-z|A-Z]*[\u4e00-\u9fa5]*");

    /**
     * 打印错误信息，并针对错误信息进行脱敏处理
     *
     * @param tag     日志tag
     * @param message 日志信息
     * @param desc    描述
     */
    public static void logMaskedError(String tag, String message, String desc) {
        if (TextUtils.isEmpty(message) && TextUtils.isEmpty(desc)) {
            return;
        }
        String printString = buildMessage(message, desc);
        Log.e(tag, printString);
    }

    /**
     * 组装打印信息
     *
     * @param message 信息
     * @param desc    描述
     */
    public static String buildMessage(String message, String desc) {
        StringBuilder msgBuilder = new StringBuilder(512);
        if (!TextUtils.isEmpty(message)) {
            msgBuilder.append(message);
        }
        if (!TextUtils.isEmpty(desc)) {
            String maskedDesc = maskText(desc);
            msgBuilder.append(maskedDesc);
        }
        return msgBuilder.toString();
    }

    /**
     * 替换文本 *
     *
     * @param desc 描述
     * @return 脱敏后的描述
     */
    public static String maskText(String desc) {
        if (TextUtils.isEmpty(desc)) {
            return desc;
        }
        int length = desc.length();
        // A one-character description always becomes a single star, even when that character would
        // not match the pattern.
        if (1 == length) {
            return String.valueOf('*');
        }

        // Counts matching characters from 1 and stars each even-numbered match, so matches
        // alternate between kept and masked; e.g. "ab-12" gives "a*-1*", because '-' does not
        // match and is copied without being counted.
        int odd = 1;

        StringBuilder maskBuilder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            char c = desc.charAt(i);
            String cString = String.valueOf(c);
            // Each character is tested on its own, so the pattern accepts one digit, one ASCII
            // letter or one character from the basic CJK range; the '|' inside the class is
            // literal, so a pipe counts as a match too.
            boolean matches = MASK_PATTERN.matcher(cString).matches();
            if (matches) {
                if (0 == odd % 2) {
                    c = '*';
                }
                //计数自增
                odd++;
            }
            maskBuilder.append(c);
        }

        return maskBuilder.toString();
    }

    /**
     * 记录信息日志
     */
    public static void logInfo(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        String logMsg = formatMessage(msg, false);
        Log.i(tag, logMsg);
    }

    /**
     * 格式化脱敏信息结果
     *
     * @param msg     信息
     * @param masking true为需要脱敏
     * @return 需要打印的信息
     */
    public static String formatMessage(String msg, boolean masking) {
        StringBuilder msgBuilder = new StringBuilder(512);
        if (!TextUtils.isEmpty(msg)) {
            if (masking) {
                String maskedMsg = maskText(msg);
                msgBuilder.append(maskedMsg);
            } else {
                msgBuilder.append(msg);
            }
        }

        return msgBuilder.toString();
    }

    /**
     * 记录错误日志
     *
     * @param msg 日志信息
     */
    public static void logError(String tag, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        String formatMessage = formatMessage(msg, false);
        Log.e(tag, formatMessage);
    }
}
