/*
 * Static helpers for byte, hash, Base64, JSON and image conversion, plus a window brightness
 * setter and random file naming. Every method either checks for null up front or catches
 * Throwable, and returns a fallback instead of throwing: null for byte results and parsed objects,
 * an empty string for text results. Stream readers close their streams in finally through
 * closeInputStream and closeOutputStream, which swallow close errors themselves. readFileText
 * feeds md5, which feeds bytesToHex, so a file's hash comes out as lowercase hex text.
 */
package app.storage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.fastjson.JSON;
import com.veldavan.face.log.RecordService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.UUID;

public class CodecUtils {

    /**
     * 根据文件路径 读取文件字节
     *
     * @param filePath
     * @return
     */

    public static byte[] readFileBytes(String filePath) {
        byte[] readBytes = null;
        FileInputStream inStream = null;
        ByteArrayOutputStream outStream = null;
        try {
            outStream = new ByteArrayOutputStream();
            // Copies the file in 1024-byte chunks into an in-memory buffer until read returns -1,
            // so the whole file is held in memory; any failure, such as a missing path, yields
            // null rather than a partial array.
            byte[] bytes = new byte[1024];
            inStream = new FileInputStream(filePath);
            int len = 0;
            while (-1 != (len = inStream.read(bytes, 0, 1024))) {
                outStream.write(bytes, 0, len);
            }
            readBytes = outStream.toByteArray();
        } catch (Throwable th) {
            readBytes = null;
        } finally {
            closeInputStream(inStream);
            closeOutputStream(outStream);
        }
        return readBytes;
    }

    /**
     * 设置当前窗口亮度
     *
     */
    public static void setScreenBrightness(Activity activity, float brightness) {
        // A null activity or a null window makes this a no-op.
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // Android treats 0 to 1 as a brightness override for this window only, and a negative
            // value as no override, so the user's preferred brightness applies.
            lp.screenBrightness = brightness;
            window.setAttributes(lp);
        }
    }

    /**
     * 获取文件内容的MD5
     *
     * @param fpath
     * @return
     */
    public static String readFileText(String fpath) {
        // Returns the MD5 hex of the file's contents, not the text itself; a missing file gives an
        // empty string.
        File file = null;
        byte[] buff = null;
        FileInputStream bis = null;
        try {
            file = new File(fpath);
            if (!file.exists()) {
                return "";
            }
            int len = (int) file.length();
            buff = new byte[len];
            bis = new FileInputStream(file);
            // A single read must fill the whole buffer; if it returns fewer bytes the result is an
            // empty string rather than a hash of partial content. The length is cast to int, so
            // the file has to fit in one array.
            if (bis.read(buff, 0, len) != len) {
                return "";
            }
            return md5(buff);
        } catch (Throwable t) {
            // The error is recorded and control falls through to the empty-string return below.
            RecordService.getInstance().recordException(t);
        } finally {
            closeInputStream(bis);
        }
        return "";
    }

    /**
     * MD5编码
     *
     * @param bytes
     * @return
     */
    public static String md5(byte[] bytes) {
        String result = "";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(bytes);
            byte messageDigest[] = digest.digest();
            // The 16-byte digest becomes 32 hex characters; on failure the result stays empty.
            result = bytesToHex(messageDigest);
        } catch (Throwable t) {
            RecordService.getInstance().recordException(t);
        }
        return result;
    }

    /**
     * 字符数组转HEXString
     *
     * @param bytes
     * @return
     */
    public static String bytesToHex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder hex = new StringBuilder("");
        int len = bytes.length;
        int i = 0;
        while (i < len) {
            // Masking with 0xFF turns a signed byte into 0 to 255, so byte -1 prints as "ff"
            // instead of "ffffffff"; a one-digit value such as 10 gives "a" and is padded to "0a",
            // so each byte yields exactly two characters.
            String s = Integer.toHexString(bytes[i] & 0xFF);
            hex.append(s.length() == 1 ? "0" + s : s);
            i++;
        }
        return hex.toString().trim();
    }

    /**
     * base64编码
     *
     * @param content
     */
    public static String base64Encode(String content) {
        String result = "";
        try {
            // getBytes uses the platform default charset, and NO_WRAP keeps the output on one line
            // with no line breaks; a null content throws inside the try and the empty string is
            // returned.
            result = Base64.encodeToString(content.getBytes(), Base64.NO_WRAP);
        } catch (Throwable t) {
        }
        return result;
    }


    /**
     * Base64 编码
     *
     * @param bytes
     * @return
     */
    public static String base64EncodeBytes(byte[] bytes) {
        try {
            // Same encoding as base64Encode but on raw bytes; any failure returns an empty string.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Throwable th) {
        }
        return "";
    }

    /**
     * base64解码
     *
     * @param jsonStr
     * @return
     */
    public static byte[] base64Decode(String jsonStr) {
        byte[] bytes = null;
        try {
            // Malformed input makes decode throw, so the method returns null and callers must
            // check for it.
            bytes = Base64.decode(jsonStr, Base64.NO_WRAP);
        } catch (Throwable th) {
        }
        return bytes;
    }

    /**
     * 关闭InputStream流
     *
     * @param in
     */
    public static void closeInputStream(InputStream in) {
        if (in != null) {
            try {
                // Close errors are swallowed so this can run in finally blocks without replacing
                // an earlier exception.
                in.close();
            } catch (Throwable t) {
            }
        }
    }

    public static String toJson(Object obj) {
        String json = "";
        try {
            // A serialization failure gives an empty string, not null.
            json = JSON.toJSONString(obj);
        } catch (Throwable t) {
        }
        return json;
    }

    /**
     * 关闭OutputStream流
     *
     * @param out
     */
    public static void closeOutputStream(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (Throwable t) {
            }
        }
    }

    /**
     * 解析json，对于解析后类型的对象，规范json格式定义
     *
     * @param message
     * @return
     */
    public static <T> T parseJson(String message, Class<T> cls) {
        try {
            // Returns null for malformed JSON and for any mapping failure alike, so null does not
            // tell the two apart.
            return JSON.parseObject(message, cls);
        } catch (Throwable th) {
            return null;
        }
    }

    /**
     * 获取asset本地json串
     *
     * @param context
     * @param fileName
     * @return
     */
    public static String readAssetText(Context context, String fileName) {

        String result = "";
        InputStream inputStream = null;
        try {
            StringBuilder stringBuilder = new StringBuilder();
            // A missing asset or a null context throws here and leaves the result as an empty
            // string.
            inputStream = context.getResources().getAssets().open(fileName);
            byte[] buf = new byte[1024];
            int i;
            while (-1 != (i = inputStream.read(buf))) {
                stringBuilder.append(new String(buf, 0, i));
            }
            result = stringBuilder.toString();
        } catch (Throwable th) {
        } finally {
            closeInputStream(inputStream);
        }
        return result;
    }

    /**
     * 将bitmap转换成字节流
     *
     * @param bitmap
     * @return
     */
    public static byte[] bitmapToJpeg(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        byte[] bytes = null;
        ByteArrayOutputStream outputStream = null;
        try {
            outputStream = new ByteArrayOutputStream();
            // JPEG at quality 80 out of 100; the result is null for a null bitmap or when
            // compression throws.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
            outputStream.flush();
            bytes = outputStream.toByteArray();
        } catch (Throwable t) {
            RecordService.getInstance().recordException(t);
        } finally {
            closeOutputStream(outputStream);
        }
        return bytes;
    }

    /**
     * 生成文件的存储文件名称
     *
     * @param prefix prefix
     * @param middle middle
     * @param suffix suffix
     * @return 文件的存储文件名称
     */
    public static String generateFileName(String prefix, String middle, String suffix) {
        String uuid = UUID.randomUUID().toString();
        // Keeps only the last 4 characters of a random UUID, which are hex digits, giving 65536
        // possible endings; for example prefix "img", middle "42" and suffix "jpg" give a name
        // such as "img_42_3f9c.jpg".
        return prefix + "_" + middle + "_" + uuid.substring(uuid.length() - 4) + "." + suffix;
    }
}
