/*
 * A single-method contract that turns request metadata, headers, query parameters and one raw byte
 * into decoded bytes, or throws DecodeException.
 */
package app.codec;

import java.util.Map;

import org.json.JSONObject;

public interface Decoder {
    byte[] decode(
            byte dataType,
            String contentType,
            JSONObject headers,
            Map<String,String> query,
            byte raw,
            boolean needSave,
            int saveMode
    ) throws DecodeException;
}
