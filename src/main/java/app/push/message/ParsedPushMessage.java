/*
 * Holds one parsed push message: an enabled flag, a type string and its string parameters by name.
 */
package app.push.message;

import java.util.HashMap;

public class ParsedPushMessage {

    public boolean enabled;
    public String type;
    public HashMap<String, String> params;

    public ParsedPushMessage(boolean enabled, String type, HashMap<String, String> params) {
        this.enabled = enabled;
        this.type = type;
        this.params = params;
    }
}
