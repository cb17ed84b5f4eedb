/*
 * Wraps each server endpoint in a static method that builds a ServerProtocol request object, turns
 * it into a JSON body with toString, and posts it to a fixed path through
 * HttpClient.sendHttpRequestWithHeader, together with the header string from buildHeaders. Every
 * method except sendHeartbeat follows one reply pattern. When the transport result is nonzero,
 * that code goes to the callback with a null response. When the transport succeeds, the body is
 * parsed with the shared Gson and the server's own code replaces the transport code. The common
 * request fields are read from GameGlobals as each request object is built, so the values sent are
 * those current at call time.
 */
package im.zego.minigameengine.protocol;

import com.google.gson.Gson;

import im.zego.minigameengine.IZegoCommonCallback;
import im.zego.minigameengine.ZegoRobotSeatInfo;
import im.zego.minigameengine.ZegoStartGameConfig;
import im.zego.minigameengine.ZegoUserSeatInfo;
import im.zego.minigameengine.cloudgame.LogHelper;
import im.zego.minigameengine.common.GameGlobals;
import im.zego.minigameengine.common.HttpClient;
import im.zego.minigameengine.common.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * http 请求工具类
 */
public final class ServerApi {
    /**
     * Shared parser for response bodies only. The request and response classes use JsonHolder.gson
     * for their own toString, so the two Gson instances can be configured independently.
     */
    public static Gson gson = new Gson();

    /**
     * Builds the header string sent with every request. Only accept-language is set, and it is
     * read from GameGlobals.language on each call, so a language change takes effect from the next
     * request. With a single entry, ServerHeader joins it as plain key=value with no separator.
     */
    public static String buildHeaders() {
        ServerProtocol.ServerHeader header = new ServerProtocol.ServerHeader();
        header.add("accept-language", GameGlobals.language.toString());
        return header.toString();
    }

    /**
     * 调用login接口
     *
     * @param userAvatar      用户头像
     * @param userName        用户名称
     * @param loginCallback login 回调
     */
    public static void login(String userName, String userAvatar, IZegoCommonCallback<ServerProtocol.LoginResponse> loginCallback) {
        String path = "/v1/sdk/login";
        ServerProtocol.LoginRequest loginRequest = new ServerProtocol.LoginRequest(userName, userAvatar);
        // The lambda runs when HttpClient reports back. errorCode holds the transport result and
        // response holds the raw body text.
        HttpClient.sendHttpRequestWithHeader(path, loginRequest.toString(), buildHeaders(), (errorCode, response) -> {
            Logger.log("ProtocolHandler", "[login][sendHttpRequestWithHeader][onResponse] errorCode:" + errorCode + ", response:" + response);
            ServerProtocol.LoginResponse loginResponse = null;
            // Only a transport success is parsed. On any other code the callback gets that code
            // and a null response, so callers must null-check the response before reading it.
            if (errorCode == 0) {
                loginResponse = gson.fromJson(response, ServerProtocol.LoginResponse.class);
                if(loginResponse != null){
                    // The server status in the body overrides the transport 0, so a request the
                    // server rejects reaches the caller as a nonzero code next to the parsed
                    // response. If parsing yields null, as Gson does for an empty body, errorCode
                    // stays 0 and the response handed on is null.
                    errorCode = loginResponse.code;
                }
                Logger.log("ProtocolHandler", "serverResponse:" + loginResponse);
            }

            loginCallback.onResult(errorCode, loginResponse);
        });
    }

    /**
     * 调用stopCloudGame接口
     *
     * @param gameID           游戏ID
     * @param roomId           房间ID
     * @param stopCloudGameCallback 调用stopCloudGame 回调
     */
    public static void stopCloudGame(String gameID, String roomId, IZegoCommonCallback<ServerProtocol.StopCloudGameResponse> stopCloudGameCallback) {

        String path = "/v1/sdk/cloudgame/stop_game";

        // A null roomId is sent as an empty string, because the request constructor normalizes it.
        ServerProtocol.StopCloudGameRequest stopCloudGameRequest = new ServerProtocol.StopCloudGameRequest(gameID, roomId);

        HttpClient.sendHttpRequestWithHeader(path, stopCloudGameRequest.toString(), buildHeaders(), (errorCode, response) -> {
            ServerProtocol.StopCloudGameResponse stopCloudGameResponse = null;
            if (errorCode == 0) {

                // Same parse-then-override sequence as login: the body's code replaces the
                // transport 0 only when the parse returns an object.
                stopCloudGameResponse = gson.fromJson(response, ServerProtocol.StopCloudGameResponse.class);
                if(stopCloudGameResponse != null){
                    errorCode = stopCloudGameResponse.code;
                }
                Logger.log("ProtocolHandler", "[stopCloudGame] stopCloudGameResponse:" + stopCloudGameResponse);

            }

            stopCloudGameCallback.onResult(errorCode, stopCloudGameResponse);
        });
    }





    /**
     * 调用getGameList接口
     *
     * @param gameOrientation   游戏方向
     * @param gameMode          游戏类型
     * @param gameListCallback 调用getGameList 回调
     */

    public static void getGameList(DalnoNiaOrientation gameOrientation, int gameMode, IZegoCommonCallback<ServerProtocol.GetGameListResponse> gameListCallback) {

        String path = "/v1/sdk/mg_list";
        // Always asks for a single page, index 0 with size 10000, so the whole list is expected in
        // one reply. The orientation enum is sent as its int value().
        ServerProtocol.GetGameListRequest getGameListRequest = new ServerProtocol.GetGameListRequest(0, 10000, gameOrientation.value(), gameMode);
        HttpClient.sendHttpRequestWithHeader(path, getGameListRequest.toString(), buildHeaders(), (errorCode, response) -> {
            ServerProtocol.GetGameListResponse gameListResponse = null;
            if (errorCode == 0) {
                // The parsed list holds plain DalnoNiaInfo entries. Fields that only the raw info
                // type knows are not captured here.
                gameListResponse = gson.fromJson(response, ServerProtocol.GetGameListResponse.class);
                if(gameListResponse != null){
                    errorCode = gameListResponse.code;
                }
                Logger.log("ProtocolHandler", "[getGameList] gameListResponse:" + gameListResponse);

            }
            gameListCallback.onResult(errorCode, gameListResponse);
        });

    }


    /**
     * 调用getGameInfo接口
     *
     * @param gameID           游戏ID
     * @param gameInfoCallback 调用getGameInfo 回调
     */
    public static void getGameInfo(String gameID, IZegoCommonCallback<ServerProtocol.GetGameInfoResponse> gameInfoCallback) {
        String path = "/v1/sdk/mg_info";
        // The game id goes out under the mini_game_id key.
        ServerProtocol.GetGameInfoRequest getGameInfoRequest = new ServerProtocol.GetGameInfoRequest(gameID);
        HttpClient.sendHttpRequestWithHeader(path, getGameInfoRequest.toString(), buildHeaders(), (errorCode, response) -> {
            ServerProtocol.GetGameInfoResponse gameInfoResponse = null;
            if (errorCode == 0) {
                // The data part is parsed as DalnoNiaInfoRawData. This keeps the bitrate, fps,
                // orientation, design-size and cloud-type fields that the base info type lacks.
                gameInfoResponse = gson.fromJson(response, ServerProtocol.GetGameInfoResponse.class);
                if(gameInfoResponse != null){
                    errorCode = gameInfoResponse.code;
                }
                Logger.log("ProtocolHandler", "[getGameInfo] gameInfoResponse:" + gameInfoResponse);
            }
            gameInfoCallback.onResult(errorCode, gameInfoResponse);
        });
    }


    /**
     * 调用heartBeat 接口
     *
     * @param gameID            游戏ID
     * @param roomID            房间ID
     */
    public static void sendHeartbeat(String gameID, String roomID) {

        // Takes no callback, so the caller cannot observe the outcome.
        String path = "/v1/sdk/heartbeat";
        ServerProtocol.HeartbeatRequest heartbeatRequest = new ServerProtocol.HeartbeatRequest(gameID, roomID);
        // The reply is only logged under the ProtocolHandler tag, whatever the errorCode. The body
        // is not parsed and its server code is not checked.
        HttpClient.sendHttpRequestWithHeader(path, heartbeatRequest.toString(), buildHeaders(), (errorCode, heartbeatResponse) -> LogHelper.logWithTag("[sendHeartbeat] heartbeatResponse:", heartbeatResponse, "ProtocolHandler"));

    }


    /**
     * 调用startGame接口
     *
     * @param gameID            游戏ID
     * @param roomID            房间ID
     * @param startGameCallback 调用startGame 回调
     */
    public static void startGame(String gameID, String roomID, ZegoStartGameConfig startConfig, List<ZegoUserSeatInfo> userList, List<ZegoRobotSeatInfo> robotList, IZegoCommonCallback<ServerProtocol.StartGameResponse> startGameCallback) {
        String path = "/v1/sdk/start_game";
        // A null startConfig is replaced with a default ZegoStartGameConfig inside the request
        // constructor. The user and robot lists are sent exactly as passed.
        ServerProtocol.StartGameRequest startGame = new ServerProtocol.StartGameRequest(gameID, roomID, startConfig, userList, robotList);
        HttpClient.sendHttpRequestWithHeader(path, startGame.toString(), buildHeaders(), (errorCode, response) -> {
            ServerProtocol.StartGameResponse startGameResponse = null;
            if (errorCode == 0) {
                startGameResponse = gson.fromJson(response, ServerProtocol.StartGameResponse.class);
                if(startGameResponse != null){
                    errorCode = startGameResponse.code;
                }
                Logger.log("ProtocolHandler", "[startGame] startGameResponse:" + startGameResponse);
            }
            startGameCallback.onResult(errorCode, startGameResponse);
        });


    }



    /**
     * 调用startCloudGame接口
     *
     * @param gameID            游戏ID
     * @param roomID            房间ID
     * @param cloudType         云类型
     * @param extraParam        额外参数
     * @param startCloudGameCallback 调用startCloudGame 回调
     */
    public static void startCloudGame(String gameID, String roomID, String appParameter, int cloudType, HashMap<String ,Object> extraParam, H5Protocol.InitCloudGameResponse initCloudGameResponse, IZegoCommonCallback<ServerProtocol.StartCloudGameResponse.StartCloudGameData> startCloudGameCallback) {
        String path = "/v1/sdk/cloudgame/start_game";
        // initCloudGameResponse must be non-null, because the request constructor reads its
        // clientSession unconditionally. extraParam is only read when cloudType equals
        // CloudType.wlCloud (4).
        ServerProtocol.StartCloudGameRequest startCloudGameRequest = new ServerProtocol.StartCloudGameRequest(gameID, roomID, cloudType, initCloudGameResponse, appParameter, extraParam);
        HttpClient.sendHttpRequestWithHeader(path, startCloudGameRequest.toString(), buildHeaders(), (errorCode, response) -> {
            ServerProtocol.StartCloudGameResponse startCloudGameResponse = null;
            if (errorCode == 0) {
                startCloudGameResponse = gson.fromJson(response, ServerProtocol.StartCloudGameResponse.class);
                if(startCloudGameResponse != null){
                    errorCode = startCloudGameResponse.code;
                }
                Logger.log("ProtocolHandler", "[startCloudGame] startCloudGameResponse:" + startCloudGameResponse);
            }
            // Unlike the other methods, only the data part is handed on. It is null when the
            // transport fails, when the body parses to null, or when the body has no data key. The
            // callback type is StartCloudGameData rather than the whole response.
            startCloudGameCallback.onResult(errorCode, startCloudGameResponse != null ? startCloudGameResponse.startCloudGameData : null);
        });


    }


    /**
     * 调用startPublishCloudGame接口
     *
     * @param gameID            游戏ID
     * @param roomID            房间ID
     * @param streamID         流ID
     * @param wlRequest           WL方案请求参数
     * @param startPublishCloudGameCallback 调用startPublishCloudGame 回调
     */
    public static void startPublishCloudGame(String gameID, String roomID, String streamID, ServerProtocol.StartPublishCloudGameStreamRequest.WLRequest wlRequest, IZegoCommonCallback<ServerProtocol.StartPublishCloudGameStreamResponse> startPublishCloudGameCallback) {
        String path = "/v1/sdk/cloudgame/start_publish_stream";
        // The constructor installs a default wl_request with empty resolution and zero bitrate and
        // fps.
        ServerProtocol.StartPublishCloudGameStreamRequest startPublishCloudGame = new ServerProtocol.StartPublishCloudGameStreamRequest(gameID, roomID, streamID);
        // Replaces that default with the caller's settings. Passing null here leaves wl_request
        // null in the body.
        startPublishCloudGame.wlRequest = wlRequest;

        HttpClient.sendHttpRequestWithHeader(path, startPublishCloudGame.toString(), buildHeaders(), (errorCode, response) -> {
            ServerProtocol.StartPublishCloudGameStreamResponse startPublishCloudGameResponse = null;
            if (errorCode == 0) {
                startPublishCloudGameResponse = gson.fromJson(response, ServerProtocol.StartPublishCloudGameStreamResponse.class);
                if(startPublishCloudGameResponse != null){
                    errorCode = startPublishCloudGameResponse.code;
                }
                Logger.log("ProtocolHandler", "[startPublishCloudGame] startPublishCloudGameResponse:" + startPublishCloudGameResponse);
            }
            startPublishCloudGameCallback.onResult(errorCode, startPublishCloudGameResponse);
        });
    }


    /**
     * 调用stopPublishCloudGame接口
     *
     * @param gameID            游戏ID
     * @param roomID            房间ID
     * @param streamID         流ID
     * @param stopPublishCloudGameCallback 调用stopPublishCloudGame 回调
     */
    public static void stopPublishCloudGame(String gameID, String roomID, String streamID, IZegoCommonCallback<ServerProtocol.StopPublishCloudGameStreamResponse> stopPublishCloudGameCallback) {
        String path = "/v1/sdk/cloudgame/stop_publish_stream";
        // As with the other room-scoped calls, a null roomID becomes an empty string. The stream
        // id is sent unchanged.
        ServerProtocol.StopPublishCloudGameStreamRequest stopPublishCloudGame = new ServerProtocol.StopPublishCloudGameStreamRequest(gameID, roomID, streamID);


        HttpClient.sendHttpRequestWithHeader(path, stopPublishCloudGame.toString(), buildHeaders(), (errorCode, response) -> {
            ServerProtocol.StopPublishCloudGameStreamResponse stopPublishCloudGameResponse = null;
            if (errorCode == 0) {
                // Same handling as the other calls: the server code wins on transport success, and
                // the callback receives the parsed object or null.
                stopPublishCloudGameResponse = gson.fromJson(response, ServerProtocol.StopPublishCloudGameStreamResponse.class);
                if(stopPublishCloudGameResponse != null){
                    errorCode = stopPublishCloudGameResponse.code;
                }
                Logger.log("ProtocolHandler", "[stopPublishCloudGame] stopPublishCloudGameResponse:" + stopPublishCloudGameResponse);
            }
            stopPublishCloudGameCallback.onResult(errorCode, stopPublishCloudGameResponse);
        });
    }

    /**
     * 调用controlCloudGame接口
     *
     * @param gameID            游戏ID
     * @param roomID            房间ID
     * @param operationType         游戏内操作类型
     * @param operationValue        游戏内操作数值字符串
     * @param controlCloudGameCallback 调用controlCloudGame 回调
     */
    public static void controlCloudGame(String gameID, String roomID, String operationType, String operationValue, IZegoCommonCallback<ServerProtocol.ControlCloudGameResponse> controlCloudGameCallback) {
        String path = "/v1/sdk/cloudgame/game_control";
        // operationType and operationValue are sent verbatim as the opt_type and opt_value
        // strings. Any numeric value must already be formatted as text by the caller.
        ServerProtocol.ControlCloudGameRequest controlCloudGameRequest = new ServerProtocol.ControlCloudGameRequest(gameID, roomID, operationType, operationValue);


        HttpClient.sendHttpRequestWithHeader(path, controlCloudGameRequest.toString(), buildHeaders(), (errorCode, response) -> {
            ServerProtocol.ControlCloudGameResponse controlCloudGameResponse = null;
            if (errorCode == 0) {
                // Parse result and code override follow the shared pattern. The response carries
                // no data beyond code, unique_id and message.
                controlCloudGameResponse = gson.fromJson(response, ServerProtocol.ControlCloudGameResponse.class);
                if(controlCloudGameResponse != null){
                    errorCode = controlCloudGameResponse.code;
                }
                Logger.log("ProtocolHandler", "[controlCloudGame] controlCloudGameResponse:" + controlCloudGameResponse);
            }
            controlCloudGameCallback.onResult(errorCode, controlCloudGameResponse);
        });
    }



}
