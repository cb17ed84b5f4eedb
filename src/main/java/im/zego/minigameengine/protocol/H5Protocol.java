/*
 * Defines the message shapes exchanged with an H5 game page as plain field holders, where each
 * @SerializedName annotation fixes the JSON key that Gson uses for that field. Outgoing requests
 * extend H5RequestBase. Each request constructor sets a fixed command string and fills a nested
 * data object from its arguments, and its toString hands the whole object to JsonHolder.toJson.
 * H5Response instead builds its JSON text by hand. Most other classes hold event or setting values
 * such as player, sound, robot, microphone and cloud game data, and several map a Java field onto
 * a differently named JSON key.
 */
package im.zego.minigameengine.protocol;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

import im.zego.minigameengine.cloudgame.BuilderUtils;
import im.zego.minigameengine.json.JsonHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 游戏 sdk 通信协议工具类
 *
 */
@Keep
public class H5Protocol {

    /**
     * Common header of every request. seq and command start as empty strings, so neither is null
     * on a fresh request. Every subclass constructor here overwrites command, but none of them
     * sets seq, so seq stays "" unless the caller assigns it after construction.
     */
    @Keep
    public static class H5RequestBase {

        /**
         * 请求序列号
         */
        @SerializedName("seq")
        public String seq = "";

        /**
         * 请求命令
         */
        @SerializedName("command")
        public String command = "";

    }

    /**
     * H5返回数据包 H5回包
     */
    @Keep
    public static class H5Response {

        /**
         * Reply's sequence string, written quoted by toString.
         */
        @SerializedName("seq")
        public String seq;

        /**
         * Numeric result, written unquoted by toString.
         */
        @SerializedName("code")
        public int code;

        /**
         * Reply payload; it must be non-null when toString runs, because toString calls
         * data.toString().
         */
        @SerializedName("data")
        public JSONObject data;

        /**
         * Stores the three values as given, with no checks or copying of the JSONObject reference.
         */
        public H5Response(String seq, int code, JSONObject data) {
            this.seq = seq;
            this.code = code;
            this.data = data;
        }

        /**
         * Does not use JsonHolder, unlike the request classes below.
         */
        @Override
        public String toString() {
            // Builds the JSON text by concatenation. seq goes inside quotes, code is a bare
            // number, and data is appended as the JSONObject's own text. Example: seq "7", code 0
            // and an empty JSONObject give {"seq":"7","code":0, "data":{}}.
            return BuilderUtils.startBuilder("{\"seq\":\"").append(seq)
                    .append("\",\"code\":").append(code)
                    .append(", \"data\":").append(data.toString())
                    .append("}").toString();
        }
    }

    /**
     * Holds a user's playing flag under the keys userID and isPlaying.
     */
    @Keep
    public static class PlayerPlayingData {
        @SerializedName("userID")
        public String userID;

        @SerializedName("isPlaying")
        public boolean isPlaying;
    }

    /**
     * Carries only the userID key.
     */
    @Keep
    public static class PlayerEndData {
        @SerializedName("userID")
        public String userID;
    }

    /**
     * Player state change. The Java names differ from the JSON keys here: isEnterGame uses key
     * isIn and kickUserID uses key kickUID. Renaming a Java field keeps the wire format, but
     * editing an annotation changes it.
     */
    @Keep
    public static class PlayerEventData {
        /**
         * Read from key isIn, not isEnterGame.
         */
        @SerializedName("isIn")
        public boolean isEnterGame;

        /**
         * 队伍ID
         */
        @SerializedName("teamID")
        public int teamID;

        @SerializedName("userID")
        public String userID;

        /**
         * Read from key kickUID, kept separate from userID so both users can be present in one
         * event.
         */
        @SerializedName("kickUID")
        public String kickUserID;

        /**
         * 玩家状态变化原因
         */
        @SerializedName("reason")
        public int reason;
    }

    /**
     * Ready flag for one user, keyed isReady and userID.
     */
    @Keep
    public static class PlayerReadyEvent {
        @SerializedName("isReady")
        public boolean isReady;

        @SerializedName("userID")
        public String userID;
    }

    /**
     * 视频流配置数据
     */
    @Keep
    public static class VideoStyle {

        /**
         * 直播流类型
         */
        @SerializedName("type")
        public int type;
    }

    /**
     * 游戏简介
     */
    @Keep
    public static class GameInstruction {

        /**
         * 规则标题
         */
        @SerializedName("title")
        public String title;

        /**
         * 规则描述内容
         */
        @SerializedName("content")
        public String content;

        /**
         * 是否富文本
         */
        @SerializedName("useHtmlString")
        public boolean isHtml;
    }

    /**
     * 游戏按钮事件
     */
    @Keep
    public static class GameButtonEvent {

        /**
         * 用于区分按钮类型
         */
        @SerializedName("eventType")
        public int buttonID;

        /**
         * Button payload kept as a raw string. The button kind arrives separately under key
         * eventType into buttonID.
         */
        @SerializedName("data")
        public String data;
    }

    /**
     * 游戏语言
     */
    @Keep
    public static class GameLanguage {

        /**
         * Language value kept as a plain string with no parsing.
         */
        @SerializedName("language")
        public String language;
    }

    /**
     * 用户状态
     */
    @Keep
    public static class GameUserStatus {

        /**
         * User the status belongs to.
         */
        @SerializedName("userID")
        public String userID;

        /**
         * Status is a String here, unlike the int status of GameStatusData.
         */
        @SerializedName("status")
        public String status;
    }

    /**
     * 申请充值
     */
    @Keep
    public static class GameRecharge {

        /**
         * Only the requesting userID is carried.
         */
        @SerializedName("userID")
        public String userID;
    }

    /**
     * 游戏内声音播放
     */
    @Keep
    public static class SoundPlayData {

        /**
         * Sound name, sent alongside url under the same keys that SoundVolumeChangeData uses.
         */
        @SerializedName("name")
        public String name;

        /**
         * Location of the sound resource as a string.
         */
        @SerializedName("url")
        public String url;

        /**
         * Integer volume; no range is enforced here.
         */
        @SerializedName("volume")
        public int volume;

        /**
         * Boolean flag sent together with the int playType code.
         */
        @SerializedName("isPlay")
        public boolean isPlay;

        /**
         * 播放类型
         */
        @SerializedName("playType")
        public int playType;
    }

    /**
     * 游戏状态数据
     */
    @Keep
    public static class GameStatusData {

        /**
         * 游戏状态
         */
        @SerializedName("status")
        public int status;

        /**
         * 结束原因
         */
        @SerializedName("reasonCode")
        public int reasonCode = 0;

    }

    /**
     * 调节单个声音播放音量的事件
     */
    @Keep
    public static class SoundVolumeChangeData {

        /**
         * Same name key as SoundPlayData.
         */
        @SerializedName("name")
        public String name;

        /**
         * 调节的声音音量
         */
        @SerializedName("volume")
        public int volume;

        /**
         * Same url key as SoundPlayData.
         */
        @SerializedName("url")
        public String url;
    }

    /**
     * 初始化数据
     */
    @Keep
    public static class InitData {

        /**
         * Game对应的版本号
         */
        @SerializedName("version")
        public String version;
    }

    /**
     * js调用原生错误
     */
    @Keep
    public static class H5ErrorData {

        /**
         * Integer error code paired with a text message.
         */
        @SerializedName("errorCode")
        public int errorCode;

        /**
         * Human-readable text that goes with errorCode.
         */
        @SerializedName("message")
        public String message;
    }

    /**
     * 设置游戏里面的robot配置
     */
    @Keep
    public static class RobotConfig {

        /**
         * 机器人AI水平
         */
        @SerializedName("robotLevel")
        public int robotLevel = 0;

        /**
         * 机器人昵称
         */
        @SerializedName("robotNick")
        public String robotNick = "";

        /**
         * 机器人头像
         */
        @SerializedName("robotFaceUrl")
        public String robotAvatar = "";

        /**
         * 机器人进房时间
         */
        @SerializedName("battleRobotWaitTime")
        public int useRobotAfterTime = 0;

        /**
         * 机器人携带的游戏币范围
         */
        @SerializedName("robotWallet")
        public List<Long> robotCoinsRange = new ArrayList<>();

        /**
         * The only constructor takes every value. The two coin bounds become one list instead of
         * two fields, because the JSON key robotWallet holds a single array.
         */
        public RobotConfig(int robotLevel, String robotNick, String robotAvatar, int useRobotAfterTime, long minCoins, long maxCoins) {
            this.robotLevel = robotLevel;
            this.robotNick = robotNick;
            this.robotAvatar = robotAvatar;
            this.useRobotAfterTime = useRobotAfterTime;
            // robotCoinsRange is already an empty list from its field initializer, so these two
            // adds leave exactly [min, max] in that order. For example, minCoins 100 and maxCoins
            // 500 give robotWallet [100, 500]. The order is not checked, so callers must pass the
            // lower bound first.
            this.robotCoinsRange.add(minCoins);
            this.robotCoinsRange.add(maxCoins);
        }
    }

    /**
     * 麦克风状态
     */
    @Keep
    public static class RtcMicStateEvent {

        /**
         * 是否Mute
         */
        @SerializedName("isMute")
        public int isMute;
    }

    /**
     * 扬声器状态
     */
    @Keep
    public static class RtcSpeakerStateEvent {

        /**
         * 当前mute状态的用户
         */
        @SerializedName("userIDList")
        public List<String> userIDList;

        /**
         * 是否Mute
         */
        @SerializedName("isMute")
        public int isMute;
    }

    /**
     * Among the H5RequestBase subclasses here, the only one with no data field; it sends just seq
     * and command.
     */
    @Keep
    public static class RefreshMicAndSpeakerStateRequest extends H5RequestBase {
        public RefreshMicAndSpeakerStateRequest() {
            // Fixed command; seq is left as the base class's empty string.
            this.command = "zego_engine_refresh_mic_and_speaker_state";
        }

        @Override
        public String toString() {
            // Serializes this object through JsonHolder rather than building text by hand.
            return JsonHolder.toJson(this);
        }
    }

    /**
     * Request that asks the game to run one named function.
     */
    @Keep
    public static class RunGameFunction extends H5RequestBase {

        @Keep
        public static class RunGameFunctionData {

            @SerializedName("name")
            public String name;

            /**
             * Starts as an empty list, so a call with no arguments still sends an empty params
             * array. The constructor takes only the name, so any arguments must be added to this
             * list after construction, in call order.
             */
            @SerializedName("params")
            public List<Object> params = new ArrayList<>();
        }

        /**
         * data must be created before name is written into it, since the field has no initializer
         * and would otherwise be null.
         */
        public RunGameFunction(String name) {
            this.data = new RunGameFunctionData();
            this.data.name = name;
            this.command = "zego_engine_run_custom_function";
        }

        /**
         * Declared after the constructor but without an initializer, so the object assigned in the
         * constructor is what gets serialized.
         */
        @SerializedName("data")
        public RunGameFunctionData data;

        @Override
        public String toString() {
            return JsonHolder.toJson(this);
        }
    }

    /**
     * Request for the game's list of callable functions; it carries no arguments.
     */
    @Keep
    public static class GetGameFunctionList extends H5RequestBase {

        /**
         * Has no fields, so the request carries an empty data object instead of a null one.
         */
        @Keep
        public static class GetGameFunctionListData {
        }

        public GetGameFunctionList() {
            this.data = new GetGameFunctionListData();
            this.command = "zego_engine_get_custom_functions";
        }

        @SerializedName("data")
        public GetGameFunctionListData data;

        @Override
        public String toString() {
            return JsonHolder.toJson(this);
        }
    }

    /**
     * Sends a component name together with its isShow flag.
     */
    @Keep
    public static class SetGameComponent extends H5RequestBase {

        @Keep
        public static class SetGameComponentData {
            @SerializedName("name")
            public String name;

            @SerializedName("isShow")
            public boolean isShow;

        }

        /**
         * Both arguments are copied into a fresh data object; name is not checked for null or
         * emptiness.
         */
        public SetGameComponent(String name, boolean isShow) {
            this.data = new SetGameComponentData();
            this.data.name = name;
            this.data.isShow = isShow;
            this.command = "zego_engine_run_custom_webview";
        }

        @SerializedName("data")
        public SetGameComponentData data;

        @Override
        public String toString() {
            return JsonHolder.toJson(this);
        }
    }

    /**
     * Query counterpart of SetGameComponent, with an empty data object.
     */
    @Keep
    public static class GetGameComponent extends H5RequestBase {
        /**
         * No fields; it exists so data is non-null.
         */
        @Keep
        public static class GetGameComponentData {
        }

        public GetGameComponent() {
            this.data = new GetGameComponentData();
            this.command = "zego_engine_get_custom_webviews";
        }

        @SerializedName("data")
        public GetGameComponentData data;

        @Override
        public String toString() {
            return JsonHolder.toJson(this);
        }
    }

    /**
     * Sends one setting as a pair of strings; any typed value must be converted to text by the
     * caller.
     */
    @Keep
    public static class SetGameSetting extends H5RequestBase {

        /**
         * Distinct from SetGameSwitch.GameSwitchData despite the same simple name. This one
         * carries string settingType and settingValue, while that one carries an int soundType and
         * a boolean isOpen. Refer to each through its outer class.
         */
        @Keep
        public static class GameSwitchData {
            @SerializedName("settingType")
            public String settingType;

            @SerializedName("settingValue")
            public String settingValue;

        }

        /**
         * Here command is set before data is built; the order does not matter because neither step
         * reads the other.
         */
        public SetGameSetting(String settingType, String settingValue) {
            this.command = "zego_engine_set_game_setting";
            this.data = new GameSwitchData();
            this.data.settingType = settingType;
            this.data.settingValue = settingValue;
        }

        @SerializedName("data")
        public GameSwitchData data;

        @Override
        public String toString() {
            return JsonHolder.toJson(this);
        }
    }

    /**
     * 获取游戏设置
     */
    @Keep
    public static class GetGameSetting extends H5RequestBase {

        /**
         * Empty payload so the request still carries a data object.
         */
        @Keep
        public static class GetGameSettingData {
        }

        public GetGameSetting() {
            this.data = new GetGameSettingData();
            this.command = "zego_engine_get_game_setting";
        }

        @SerializedName("data")
        public GetGameSettingData data;

        @Override
        public String toString() {
            return JsonHolder.toJson(this);
        }
    }

    /**
     * 更新余额
     */
    @Keep
    public static class RefreshSpin extends H5RequestBase {

        /**
         * Payload naming the game whose balance is refreshed.
         */
        @Keep
        public static class RefreshSpinData {

            @SerializedName("gameID")
            public String gameID;

        }

        /**
         * gameID is passed through unchanged, and null is not rejected.
         */
        public RefreshSpin(String gameID) {
            this.command = "zego_engine_common_money_update";
            this.data = new RefreshSpinData();
            this.data.gameID = gameID;
        }

        @SerializedName("data")
        public RefreshSpinData data;

        @Override
        public String toString() {
            return JsonHolder.toJson(this);
        }
    }

    /**
     * 更新code时需要调用
     */
    @Keep
    public static class UpdateCode extends H5RequestBase {

        /**
         * Payload holding the new code as a string.
         */
        @Keep
        public static class UpdateCodeData {

            @SerializedName("code")
            public String code;

        }

        /**
         * This code is a String under data.code and is unrelated to the int code of H5Response.
         */
        public UpdateCode(String code) {
            this.command = "zego_engine_common_update_code";
            this.data = new UpdateCodeData();
            this.data.code = code;
        }

        @SerializedName("data")
        public UpdateCodeData data;

        @Override
        public String toString() {
            return JsonHolder.toJson(this);
        }
    }

    /**
     * 离开游戏对象
     */
    @Keep
    public static class LeaveGame extends H5RequestBase {

        /**
         * The payload class is named QuitGameData although the outer request is LeaveGame.
         */
        @Keep
        public static class QuitGameData {

            @SerializedName("gameID")
            public String gameID;

        }

        /**
         * Only gameID is sent. The command is fixed regardless of which game is named.
         */
        public LeaveGame(String gameID) {
            this.command = "zego_engine_before_destroy";
            this.data = new QuitGameData();
            this.data.gameID = gameID;
        }

        @SerializedName("data")
        public QuitGameData data;

        @Override
        public String toString() {
            return JsonHolder.toJson(this);
        }
    }

    /**
     * 控制游戏内声音开关
     */
    @Keep
    public static class SetGameSwitch extends H5RequestBase {

        /**
         * Sound switch payload, not the settings payload of the same simple name in
         * SetGameSetting.
         */
        @Keep
        public static class GameSwitchData {

            /**
             * Written under JSON key soundType, the same key SetGameVolume uses for its soundType
             * field.
             */
            @SerializedName("soundType")
            public int switchType;

            @SerializedName("isOpen")
            public boolean isOpen;

        }

        /**
         * Both arguments are stored as given; switchType values are not validated here.
         */
        public SetGameSwitch(int switchType, boolean isOpen) {
            this.command = "zego_engine_common_game_music_switch";
            this.data = new GameSwitchData();
            this.data.switchType = switchType;
            this.data.isOpen = isOpen;
        }

        @SerializedName("data")
        public GameSwitchData data;

        @Override
        public String toString() {
            return JsonHolder.toJson(this);
        }
    }

    /**
     * 设置游戏设置音量
     */
    @Keep
    public static class SetGameVolume extends H5RequestBase {

        /**
         * Pairs a sound type with its integer volume.
         */
        @Keep
        public static class VolumeData {

            @SerializedName("soundType")
            public int soundType;

            @SerializedName("volume")
            public int volume;

        }

        /**
         * No clamping is applied, so any int volume is sent as is.
         */
        public SetGameVolume(int soundType, int volume) {
            this.command = "zego_engine_common_game_sound_volume";
            this.data = new VolumeData();
            this.data.soundType = soundType;
            this.data.volume = volume;
        }

        @SerializedName("data")
        public VolumeData data;

        @Override
        public String toString() {
            return JsonHolder.toJson(this);
        }
    }


    /**
     * Action request with an int actionID and its payload as a raw string.
     */
    @Keep
    public static class GameActionRequestData {

        @SerializedName("data")
        public String data;

        @SerializedName("actionID")
        public int actionID;
    }


    /**
     * Reply to a game action carrying only an integer responseCode.
     */
    @Keep
    public static class GameActionResponseData {

        @SerializedName("responseCode")
        public int responseCode;

        /**
         * The code is the only state, so this constructor fully defines the object.
         */
        public GameActionResponseData(int responseCode) {
            this.responseCode = responseCode;
        }
    }

    /**
     * Cloud game init reply with three string values: clientSession, node and wlBizData.
     */
    @Keep
    public static class InitCloudGameResponse {

        @SerializedName("clientSession")
        public String clientSession;

        @SerializedName("node")
        public String node;

        @SerializedName("wlBizData")
        public String wlBizData;
    }

    /**
     * Starts a cloud game session from an app ID and a cloud type.
     */
    @Keep
    public static class InitCloudGame extends H5RequestBase {

        @Keep
        public static class InitCloudGameData {
            /**
             * A long written under the lower-case key appid.
             */
            @SerializedName("appid")
            public long appID;

            @SerializedName("cloudType")
            public int cloudType;
        }

        /**
         * Declared before the constructor. The qualified name refers to the same nested
         * InitCloudGameData type.
         */
        @SerializedName("data")
        public InitCloudGame.InitCloudGameData data;

        /**
         * Builds data first, then fills both values, then sets the command.
         */
        public InitCloudGame(long appID, int cloudType) {
            this.data = new InitCloudGame.InitCloudGameData();
            this.data.appID = appID;
            this.data.cloudType = cloudType;
            this.command = "zego_cloud_game_init";
        }

        @Override
        public String toString() {
            return JsonHolder.toJson(this);
        }
    }

    /**
     * Counterpart of InitCloudGame, with an empty data object.
     */
    @Keep
    public static class UnInitCloudGame extends H5RequestBase {

        @Keep
        public static class UnInitCloudGameData {
        }

        /**
         * Creates the empty payload so data is non-null before serialization.
         */
        public UnInitCloudGame() {
            this.data = new UnInitCloudGame.UnInitCloudGameData();
            this.command = "zego_cloud_game_destroy";
        }

        @SerializedName("data")
        public UnInitCloudGame.UnInitCloudGameData data;

        @Override
        public String toString() {
            return JsonHolder.toJson(this);
        }
    }

    /**
     * Starts a cloud game with a server session string and an SDK message string.
     */
    @Keep
    public static class StartCloudGameRequest extends H5RequestBase {

        @Keep
        public static class StartCloudGameRequestData {
            @SerializedName("serverSession")
            public String serverSession;

            @SerializedName("sdkMsg")
            public String sdkMsg;
        }

        @SerializedName("data")
        public StartCloudGameRequest.StartCloudGameRequestData data;

        /**
         * Both strings are passed through unchanged and are not checked for null.
         */
        public StartCloudGameRequest(String serverSession, String sdkMsg) {
            this.data = new StartCloudGameRequest.StartCloudGameRequestData();
            this.data.serverSession = serverSession;
            this.data.sdkMsg = sdkMsg;
            this.command = "zego_cloud_game_start";
        }

        @Override
        public String toString() {
            return JsonHolder.toJson(this);
        }
    }

    /**
     * Sends a stream profile of frame rate and a bitrate range.
     */
    @Keep
    public static class SetCloudStreamProfile extends H5RequestBase {

        @Keep
        public static class SetCloudStreamProfileData {
            @SerializedName("fps")
            public int fps;

            /**
             * Unlike the camelCase keys elsewhere in this class, minBitrate and maxBitrate map to
             * the snake_case keys min_bitrate and max_bitrate.
             */
            @SerializedName("min_bitrate")
            public int minBitrate;

            @SerializedName("max_bitrate")
            public int maxBitrate;
        }

        @SerializedName("data")
        public SetCloudStreamProfile.SetCloudStreamProfileData data;

        /**
         * Values are stored unchecked. No ordering between minBitrate and maxBitrate and no
         * positive range for fps is enforced here.
         */
        public SetCloudStreamProfile(int fps, int minBitrate, int maxBitrate) {
            this.data = new SetCloudStreamProfile.SetCloudStreamProfileData();
            this.data.fps = fps;
            this.data.minBitrate = minBitrate;
            this.data.maxBitrate = maxBitrate;
            this.command = "zego_cloud_game_set_stream_profile";
        }

        @Override
        public String toString() {
            return JsonHolder.toJson(this);
        }
    }

    /**
     * Sets playback volume for the cloud game video.
     */
    @Keep
    public static class SetPlayVolumeRequest extends H5RequestBase {
        @Keep
        public static class SetPlayVolumeRequestData {

            /**
             * A double, the only floating-point field here; SetGameVolume uses an int volume
             * instead.
             */
            @SerializedName("value")
            public double value;
        }

        @SerializedName("data")
        public SetPlayVolumeRequest.SetPlayVolumeRequestData data;

        public SetPlayVolumeRequest(double value) {
            this.data = new SetPlayVolumeRequest.SetPlayVolumeRequestData();
            this.data.value = value;
            this.command = "zego_cloud_game_set_video_volume";
        }

        @Override
        public String toString() {
            return JsonHolder.toJson(this);
        }
    }

    /**
     * Query for the current cloud video volume, with an empty data object.
     */
    @Keep
    public static class GetPlayVolumeRequest extends H5RequestBase {
        @Keep
        public static class GetPlayVolumeRequestData {
        }

        @SerializedName("data")
        public GetPlayVolumeRequest.GetPlayVolumeRequestData data;

        /**
         * The payload exists only so data is non-null.
         */
        public GetPlayVolumeRequest() {
            this.data = new GetPlayVolumeRequest.GetPlayVolumeRequestData();
            this.command = "zego_cloud_game_video_volume";
        }

        @Override
        public String toString() {
            return JsonHolder.toJson(this);
        }
    }

    /**
     * Sends one keyboard key as an int code.
     */
    @Keep
    public static class SendKeyboardEventRequest extends H5RequestBase {

        @Keep
        public static class SendKeyboardEventRequestData {
            @SerializedName("key")
            public int key;
        }

        @SerializedName("data")
        public SendKeyboardEventRequest.SendKeyboardEventRequestData data;

        /**
         * data is created before key is assigned. Setting command between those steps does not
         * change the result.
         */
        public SendKeyboardEventRequest(int key) {
            this.data = new SendKeyboardEventRequest.SendKeyboardEventRequestData();
            this.command = "zego_cloud_game_send_keyboard_event";
            this.data.key = key;
        }

        @Override
        public String toString() {
            // Serializes the request with JsonHolder, the same as every other request class here.
            return JsonHolder.toJson(this);
        }
    }
}
