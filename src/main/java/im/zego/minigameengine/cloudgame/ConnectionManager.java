/*
 * Sends JSON POST requests for the mini-game service through the net agent of zegoConnection,
 * tagging each with userId and a static sequence number shared by all instances. Replies arrive in
 * handleHttpResponse, which logs them, hands the error code and body to the caller's callback and
 * then reports the request and response through EventReporter. connectionId is filled in by
 * ConnectionEventHandler, and zegoConnection must be set before sendHttpRequest, or the request is
 * dropped.
 */
package im.zego.minigameengine.cloudgame;

import im.zego.connection.ZegoConnection;
import im.zego.connection.constants.ZegoNetAgentContentType;
import im.zego.connection.constants.ZegoNetAgentHttpMethod;
import im.zego.connection.entity.ZegoNetAgentHttpContext;
import im.zego.connection.entity.ZegoNetAgentHttpRequest;
import im.zego.minigameengine.common.EventReporter;
import im.zego.minigameengine.common.Logger;
import im.zego.minigameengine.utils.ZegoHttpCallback;
import java.util.Arrays;

public final class ConnectionManager {
    /**
     * Read and then incremented per request, so the first request gets 0, the next 1.
     */
    public static int requestSeq;
    public static boolean netAgentReady = false;
    public static ConnectionManager instance;
    public long connectionId;
    public String userId;
    public ZegoConnection zegoConnection;
    public long netAgentHandle;

    public static void handleHttpResponse(int seq, ZegoHttpCallback httpCallback, String api, String requestData, String header, ZegoNetAgentHttpContext responseContext) {

        // statusCode only reaches the log; the callback sees errorCode and body.
        String rspStr = String.format("context code: %d, %d, %s", responseContext.statusCode, responseContext.errorCode, responseContext.body);
        Logger.info("ZegoConnectionManager", "onHttpResponse - seq:" + seq + ", " + rspStr);

        // The caller's callback runs before the event report is sent.
        httpCallback.onResponse(responseContext.errorCode, responseContext.body);

        String requestStr = BuilderUtils.startBuilder("api:").append(api)
                .append(", request:").append(requestData)
                .append(", headers:").append(header)
                .toString();

        // 服务端交互日志上报
        EventReporter.report("serverResponse", new Object[]{"event", "serverResponse", "request", requestStr, "response", rspStr});
    }

    public final void sendHttpRequest(String api, String body, String headerStr, ZegoHttpCallback httpCallback) {

        // The number is copied into a local so the response lambda logs the value this request
        // had, not one taken by a later request.
        int reseq = requestSeq++;

        Logger.info("ZegoConnectionManager", "[sendHttpRequestWithHeader]  request seq: " + reseq + ", api:" + api + ", requestData:" + body + ", header:" + headerStr);

        ZegoNetAgentHttpRequest httpRequest = new ZegoNetAgentHttpRequest();
        httpRequest.api = api;
        httpRequest.body = body;
        httpRequest.contentType = ZegoNetAgentContentType.JSON;
        httpRequest.headers = headerStr;
        httpRequest.isNeedHeaderInfo = true;
        httpRequest.method = ZegoNetAgentHttpMethod.POST;
        httpRequest.retryCount = 3;
        httpRequest.service = "mini-game";
        httpRequest.userID = userId;

        ZegoConnection connection = zegoConnection;
        // With no connection the callback is never called, so a caller waiting on it gets no
        // answer; the error log carries the current stack trace to show who sent it.
        if (connection != null) {
            connection.netAgentStartHttpRequest(httpRequest, (context) -> handleHttpResponse(reseq, httpCallback, api, body, headerStr, context));
        }else {
            Logger.error("ZegoConnectionManager", BuilderUtils.startBuilder("sendHttpRequestWithHeader: zegoConnection is null:").append(Arrays.toString(Thread.currentThread().getStackTrace())).toString());
        }
    }
}
