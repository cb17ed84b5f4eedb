/*
 * Defines the JSON shapes exchanged with the server. Each top-level request class extends
 * ServerRequest, whose field initializers and constructor stamp the token, app id, user id,
 * version, device and OS fields from GameGlobals. Each top-level response class extends
 * ServerResponse, which carries the server's code, unique_id and message. SerializedName fixes the
 * wire keys regardless of Java field names, and toString on both base classes produces JSON
 * through JsonHolder.gson. ServerHeader flattens header pairs into one key=value string joined by
 * &, and CloudType maps providers to the integer codes sent as cloud_type.
 */
package im.zego.minigameengine.protocol;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import im.zego.minigameengine.DalnoNiaInfo;
import im.zego.minigameengine.DalnoNiaUserInfo;
import im.zego.minigameengine.ZegoRobotSeatInfo;
import im.zego.minigameengine.ZegoStartGameConfig;
import im.zego.minigameengine.ZegoUserSeatInfo;
import im.zego.minigameengine.common.GameGlobals;
import im.zego.minigameengine.json.JsonHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Keep
public class ServerProtocol {
    /**
     * http请求头
     */
    @Keep
    public static class ServerHeader {
        /**
         * HashMap keeps no insertion order, so with several headers the joined order may differ
         * from the order of add calls.
         */
        public HashMap<String, String> map = new HashMap<>();

        public void add(String key, String value) {
            // Adding a key that already exists replaces its earlier value instead of adding a
            // second pair.
            map.put(key, value);
        }

        @Override
        public String toString() {
            StringBuilder stringBuffer = new StringBuilder();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                // Each pair is appended as key=value followed by &. Keys and values are inserted
                // as-is, with no encoding.
                stringBuffer.append(entry.getKey() + "=" + entry.getValue() + "&");
            }
            final int size = map.size();
            // Removes the trailing & only when at least one pair was appended. For example, a=1
            // and b=2 give a=1&b=2 in map order, and an empty map gives an empty string.
            if (size > 0) {
                stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            }
            return stringBuffer.toString();
        }
    }

    /**
     * http请求响应
     */
    @Keep
    public static class ServerResponse {
        /**
         * ServerApi copies this value over the transport result, so it is the status code callers
         * finally receive.
         */
        @SerializedName("code")
        public int code;
        @SerializedName("unique_id")
        public String uniqueID;
        @SerializedName("message")
        public String message;

        @Override
        public String toString() {
            // Gson serializes by runtime class, so the ServerApi log lines show subclass fields
            // such as data as well as the three common ones.
            return JsonHolder.gson.toJson(this);
        }
    }

    /**
     * http公共请求字段
     */
    @Keep
    public static class ServerRequest {
        /**
         * Field initializers run when the object is constructed, before the constructor body. The
         * token and app id sent are therefore those held in GameGlobals at that moment, not at
         * serialization time.
         */
        @SerializedName("mg_token")
        public String token = GameGlobals.sessionToken;
        @SerializedName("app_id")
        public long appID = GameGlobals.appId;
        @SerializedName("user_id")
        public String userID;
        @SerializedName("sdk_version")
        public String sdkVersion;
        @SerializedName("h5_version")
        public String h5Version;
        @SerializedName("device_id")
        public String deviceID;
        @SerializedName("os_type")
        public String osType;

        /**
         * Runs before every subclass constructor, so the common fields are filled before any
         * endpoint-specific ones. A null GameGlobals.userInfo gives an empty user_id rather than
         * null.
         */
        public ServerRequest() {
            DalnoNiaUserInfo userInfo = GameGlobals.userInfo;
            userID = userInfo != null ? userInfo.userID : "";
            // sdk_version and os_type are constants. h5_version and device_id come from
            // GameGlobals.extraInfo and deviceInfo.
            sdkVersion = "1.4.0.52";
            h5Version = GameGlobals.extraInfo;
            deviceID = GameGlobals.deviceInfo;
            osType = "android";
        }

        @Override
        public String toString() {
            // Produces the request body for every subclass. Serialization by runtime class
            // includes the subclass fields along with the common ones.
            return JsonHolder.gson.toJson(this);
        }
    }

    /**
     * 调用login接口参数
     */
    @Keep
    public static class LoginRequest extends ServerRequest {
        @SerializedName("user_name")
        public String userName;

        @SerializedName("user_avatar")
        public String userAvatar;

        public LoginRequest(String userName, String userAvatar) {
            this.userName = userName;
            this.userAvatar = userAvatar;
        }
    }

    /**
     * 调用login接口返回结果
     */
    @Keep
    public static class LoginResponse extends ServerResponse {
        /**
         * The nested data.code is a String and is separate from the int status code inherited from
         * ServerResponse.
         */
        @SerializedName("data")
        public LoginData data;

        @Keep
        public static class LoginData {
            @SerializedName("code")
            public String code;
            @SerializedName("expire_date")
            public long expireDate;
            /**
             * Gson creates LoginData through its no-argument constructor, so these initializers
             * survive when a key is absent. heartbeat_interval then falls back to 30 and
             * region_limit to 0.
             */
            @SerializedName("heartbeat_interval")
            public int heartbeatInterval = 30;
            @SerializedName("region_limit")
            public int regionLimit = 0;
        }
    }

    /**
     * 调用getGameList接口参数
     */
    @Keep
    public static class GetGameListRequest extends ServerRequest {
        @SerializedName("page_index")
        public int pageIndex;
        @SerializedName("page_size")
        public int pageSize;
        @SerializedName("game_orientation")
        public int gameOrientation;
        @SerializedName("game_mode")
        public int gameMode;

        /**
         * Values pass through unchanged. ServerApi.getGameList supplies page 0, size 10000 and the
         * orientation's int value.
         */
        public GetGameListRequest(int pageIndex, int pageSize, int gameOrientation,
            int gameMode) {
            this.pageIndex = pageIndex;
            this.pageSize = pageSize;
            this.gameOrientation = gameOrientation;
            this.gameMode = gameMode;
        }
    }

    /**
     * 调用getGameList接口返回结果
     */
    @Keep
    public static class GetGameListResponse extends ServerResponse {
        @SerializedName("data")
        public GameListData gameListData;

        @Keep
        public static class GameListData {
            @SerializedName("total")
            public int total;
            /**
             * Entries are parsed as base DalnoNiaInfo, so raw-data-only keys in each item are
             * ignored.
             */
            @SerializedName("list")
            public List<DalnoNiaInfo> gameList;

        }
    }

    /**
     * 调用getGameInfo接口参数
     */

    @Keep
    public static class GetGameInfoRequest extends ServerRequest {

        @SerializedName("mini_game_id")
        public String gameID;

        public GetGameInfoRequest(String gameID) {
            this.gameID = gameID;
        }
    }

    /**
     * 调用getGameInfo接口返回结果
     */
    @Keep
    public static class GetGameInfoResponse extends ServerResponse {
        /**
         * Parsed as DalnoNiaInfoRawData so the extra media and layout keys are kept. Its
         * toZegoMiniGameInfoDetail can then map them onto the detail type.
         */
        @SerializedName("data")
        public DalnoNiaInfoRawData gameInfo;

    }

    /**
     * 调用sdk上报接口参数
     */
    @Keep
    public static class HeartbeatRequest extends ServerRequest {
        @SerializedName("mini_game_id")
        public String gameID;
        @SerializedName("room_id")
        public String roomID;

        public HeartbeatRequest(String gameID, String roomID) {
            this.gameID = gameID;
            // A null roomID is normalized to an empty string so room_id is sent as a string.
            // gameID is not normalized. StartGame, StartCloudGame, StopCloudGame, both
            // publish-stream requests and ControlCloudGame apply the same rule to their room id.
            this.roomID = roomID == null ? "" : roomID;
        }
    }

    /**
     * sdk上报接口返回结果
     */
    @Keep
    public static class HeartbeatResponse extends ServerResponse {

    }

    /**
     * 调用startGame接口参数
     */

    @Keep
    public static class StartGameRequest extends ServerRequest {

        @SerializedName("mini_game_id")
        public String gameID;
        @SerializedName("room_id")
        public String roomID;
        @SerializedName("game_cfg")
        public Map<String, Object> customConfig;
        @SerializedName("tax_type")
        public int taxType;
        @SerializedName("tax_rate")
        public int taxRate;
        @SerializedName("min_game_coin")
        public long minGameCoin;
        @SerializedName("timeout")
        public int timeOut;
        @SerializedName("user_list")
        public List<ZegoUserSeatInfo> userList;
        @SerializedName("robot_list")
        public List<ZegoRobotSeatInfo> robotList;

        public StartGameRequest(String gameID, String roomID, ZegoStartGameConfig startConfig, List<ZegoUserSeatInfo> userList,
            List<ZegoRobotSeatInfo> robotList) {
            this.gameID = gameID;
            this.roomID = roomID == null ? "" : roomID;
            // A null config is swapped for a default one, so the reads below need no null checks.
            // The parameter is reassigned locally; the caller's reference is untouched.
            if(startConfig == null){
                startConfig = new ZegoStartGameConfig();
            }
            // customConfig is assigned by reference, so the map serialized as game_cfg is the same
            // object the config holds.
            customConfig = startConfig.customConfig;
            // taxType is sent as its int value(), not the enum name.
            this.taxType = startConfig.taxType.value();
            this.taxRate = startConfig.taxRate;
            this.minGameCoin = startConfig.minGameCoin;
            this.timeOut = startConfig.timeOut;
            this.userList = userList;
            this.robotList = robotList;

        }


    }


    /**
     * 调用startGame接口返回结果
     */
    @Keep
    public static class StartGameResponse extends ServerResponse {

    }


    /**
     * 调用startCloudGame接口参数
     */

    @Keep
    public static class StartCloudGameRequest extends ServerRequest {

        @Keep
        public static class WLRequest {
            @SerializedName("biz_data")
            public String bizData;
            @SerializedName("node")
            public String node = "";
            @SerializedName("resolution")
            public String resolution = "";
            @SerializedName("codec_type")
            public int codecType = 0;
            @SerializedName("bit_rate")
            public int bitrate = 0;
            @SerializedName("fps")
            public int fps = 0;
        }

        @Keep
        public static class TencentRequest {
            @SerializedName("client_session")
            public String clientSession;

            public TencentRequest(String clientSession) {
                this.clientSession = clientSession;
            }
        }

        @SerializedName("mini_game_id")
        public String gameID;
        @SerializedName("room_id")
        public String roomID;

        @SerializedName("cloud_type")
        public int cloudType;

        @SerializedName("wl_request")
        public WLRequest wlRequest;

        @SerializedName("tx_request")
        public TencentRequest txRequest;

        @SerializedName("app_parameters")
        public String appParameter;



        public StartCloudGameRequest(String gameID, String roomID, int cloudType, H5Protocol.InitCloudGameResponse initCloudGameResponse, String appParameter, HashMap<String ,Object> extraParam) {
            this.gameID = gameID;
            this.roomID = roomID == null ? "" : roomID;
            this.cloudType = cloudType;
            // txRequest is filled for every cloud type from the H5 init response's clientSession.
            // A null initCloudGameResponse therefore throws here.
            this.txRequest = new TencentRequest(initCloudGameResponse.clientSession);
            // wl_request is built only for CloudType.wlCloud (4). For any other type it stays
            // null.
            if(cloudType == CloudType.wlCloud.value()){
                this.wlRequest = new WLRequest();
                wlRequest.bizData = initCloudGameResponse.wlBizData;
                wlRequest.node = initCloudGameResponse.node;
                if(extraParam != null) {
                    // Entries are cast directly, so resolution must be a String and bitrate,
                    // codecType and fps must be Integer objects; other types under these keys
                    // throw ClassCastException. For example, a map with resolution 1280x720 and
                    // fps 30 yields that resolution, fps 30, bitrate 0 and codecType 0.
                    String extraResolution = (String)extraParam.get("resolution");
                    Integer extraBitRate = (Integer)extraParam.get("bitrate");
                    Integer extraCodecType = (Integer)extraParam.get("codecType");
                    Integer extraFps = (Integer)extraParam.get("fps");
                    // Each setting is copied only when its key is present, so a partial map
                    // overrides only the matching defaults.
                    if(extraResolution != null){
                        wlRequest.resolution = extraResolution;
                    }
                    if(extraBitRate != null){
                        wlRequest.bitrate = extraBitRate;
                    }
                    if(extraCodecType != null){
                        wlRequest.codecType = extraCodecType;
                    }
                    if(extraFps != null){
                        wlRequest.fps = extraFps;
                    }
                }
            }
            this.appParameter = appParameter;
        }


    }


    /**
     * 调用startCloudGame接口返回结果
     */
    @Keep
    public static class StartCloudGameResponse extends ServerResponse {

        @Keep
        public static class StartCloudGameData{
            /**
             * Each branch stays null when its key is absent from the body. ServerApi hands this
             * object to the caller as-is.
             */
            @SerializedName("wl_response")
            public WLData wlData;
            @SerializedName("tx_response")
            public TencentData txData;

        }

        @Keep
        public static class TencentData{
            @SerializedName("request_id")
            public String requestID;
            @SerializedName("server_session")
            public String serverSession;

        }

        @Keep
        public static class WLData{
            @SerializedName("sdk_msg")
            public String sdkMsg;
            @SerializedName("server_session")
            public String serverSession;
            @SerializedName("trace_id")
            public String traceID;

        }

        @SerializedName("data")
        public StartCloudGameData startCloudGameData;

    }

    /**
     * 调用stopCloudGame接口参数
     */

    @Keep
    public static class StopCloudGameRequest extends ServerRequest {

        @SerializedName("mini_game_id")
        public String gameID;
        @SerializedName("room_id")
        public String roomID;


        public StopCloudGameRequest(String gameID, String roomID) {
            this.gameID = gameID;
            this.roomID = roomID == null ? "" : roomID;
        }


    }


    /**
     * 调用stopCloudGame接口返回结果
     */
    @Keep
    public static class StopCloudGameResponse extends ServerResponse {


        /**
         * Only a Tencent branch is modeled, so any other keys inside data are ignored during
         * parsing.
         */
        @Keep
        public static class StopCloudGameData{

            @SerializedName("tx_response")
            public StopTencentData txData;

        }

        @Keep
        public static class StopTencentData{

            @SerializedName("request_id")
            public String requestID;

        }

        @SerializedName("data")
        public StopCloudGameData stopCloudGameData;

    }

    /**
     * 调用startPublishCloudGame接口参数
     */

    @Keep
    public static class StartPublishCloudGameStreamRequest extends ServerRequest {

        /**
         * A narrower variant than the start-game WLRequest, carrying only resolution, bitrate and
         * fps with empty or zero defaults.
         */
        @Keep
        public static class WLRequest {
            @SerializedName("resolution")
            public String resolution = "";
            @SerializedName("bit_rate")
            public int bitrate = 0;
            @SerializedName("fps")
            public int fps = 0;
        }

        @SerializedName("mini_game_id")
        public String gameID;
        @SerializedName("room_id")
        public String roomID;

        @SerializedName("stream_id")
        public String streamID;

        @SerializedName("wl_request")
        public WLRequest wlRequest;



        public StartPublishCloudGameStreamRequest(String game_id, String room_id, String stream_id) {

            this.gameID = game_id;
            this.roomID = room_id == null ? "" : room_id;
            this.streamID = stream_id;

            // A default is installed so wl_request is non-null unless a caller sets it otherwise.
            // ServerApi.startPublishCloudGame overwrites it right after construction.
            this.wlRequest = new WLRequest();

        }

    }


    /**
     * 调用startPublishCloudGame接口返回结果
     */
    @Keep
    public static class StartPublishCloudGameStreamResponse extends ServerResponse {


    }

    /**
     * 调用stopPublishCloudGame接口参数
     */

    @Keep
    public static class StopPublishCloudGameStreamRequest extends ServerRequest {

        @SerializedName("mini_game_id")
        public String gameID;
        @SerializedName("room_id")
        public String roomID;
        @SerializedName("stream_id")
        public String streamID;


        /**
         * Null room ids become empty strings. Game and stream ids are stored unchanged.
         */
        public StopPublishCloudGameStreamRequest(String game_id, String room_id, String stream_id) {
            this.gameID = game_id;
            this.roomID = room_id == null ? "" : room_id;
            this.streamID = stream_id;
        }


    }


    /**
     * 调用stopPublishCloudGame接口返回结果
     */
    @Keep
    public static class StopPublishCloudGameStreamResponse extends ServerResponse {


    }



    /**
     * 调用controlCloudGame接口参数
     */

    @Keep
    public static class ControlCloudGameRequest extends ServerRequest {

        @SerializedName("mini_game_id")
        public String gameID;
        @SerializedName("room_id")
        public String roomID;
        @SerializedName("opt_type")
        public String operationType;
        @SerializedName("opt_value")
        public String operationValue;


        /**
         * Operation type and value are kept as raw strings and sent without validation or
         * conversion.
         */
        public ControlCloudGameRequest(String game_id, String room_id, String operation_type, String operation_value) {
            this.gameID = game_id;
            this.roomID = room_id == null ? "" : room_id;
            this.operationType = operation_type;
            this.operationValue = operation_value;
        }


    }


    /**
     * 调用controlCloudGame接口返回结果
     */
    @Keep
    public static class ControlCloudGameResponse extends ServerResponse {


    }


    /**
     * The codes are not consecutive (1 and 4), so value() rather than ordinal() must be used when
     * writing cloud_type or comparing it, as StartCloudGameRequest does.
     */
    public enum CloudType{

        tencentCloud(1),
        wlCloud(4);

        private int value;

        CloudType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }
    }


}
