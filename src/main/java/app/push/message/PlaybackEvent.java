/*
 * Carries a push command's JSON payload, type, command id and parameters; toString labels it
 * CloudMessage and always prints send_time as 0.
 */
package app.push.message;

import org.json.JSONObject;

public class PlaybackEvent {

    public JSONObject payload;
    public String type;

    public String commandId;
    public String params;

    @Override
    public String toString() {
        return "CloudMessage{" +
                "mParams='" + params + '\'' +
                ", mType=" + type +
                ", send_time=" + 0 +
                ", command_id='" + commandId + '\'' +
                '}';
    }
}
