package im.zego.ktv.chorus.rtc.callbacks;

import im.zego.ktv.chorus.model.HostSEIInfo;
import im.zego.ktv.chorus.model.notify.NotifyCustomBroadcastInfo;
import im.zego.ktv.chorus.model.notify.NotifyOrderListUpdateInfo;
import im.zego.ktv.chorus.model.notify.NotifyPreOrderUpdateInfo;
import im.zego.ktv.chorus.model.notify.NotifyRoomStateUpdateInfo;
import im.zego.ktv.chorus.model.notify.NotifyUserListUpdateInfo;
import im.zego.ktv.chorus.model.notify.NotifyUserStateUpdateInfo;
import im.zego.zegoexpress.constants.ZegoAudioRoute;
import im.zego.zegoexpress.constants.ZegoUpdateType;
import im.zego.zegoexpress.entity.ZegoNetworkSpeedTestQuality;
import im.zego.zegoexpress.entity.ZegoNetworkTimeInfo;
import im.zego.zegoexpress.entity.ZegoPlayStreamQuality;
import im.zego.zegoexpress.entity.ZegoPublishStreamQuality;
import im.zego.zegoexpress.entity.ZegoStream;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * RTC 回调
 */
public interface IRTCEventCallback {
    /**
     * 订单列表有更新
     *
     * @param updateInfo 更新的内容
     */
    void onOrderListUpdate(NotifyOrderListUpdateInfo updateInfo);

    /**
     * 用户列表更新
     *
     * @param updateInfo 更新的内容
     */
    void onUserListUpdateNotify(NotifyUserListUpdateInfo updateInfo);

    /**
     * 自定义消息通知
     *
     * @param broadCastInfo 自定义消息
     */
    void onCustomBroadCastUpdate(NotifyCustomBroadcastInfo broadCastInfo);

    /**
     * 房间状态更新
     *
     * @param updateInfo 更新内容
     */
    void onRoomStateNotify(NotifyRoomStateUpdateInfo updateInfo);

    /**
     * 用户状态更新
     *
     * @param updateInfo 更新的内容
     */
    void onUserStateUpdateNotify(NotifyUserStateUpdateInfo updateInfo);

    /**
     * 预告订单更新
     *
     * @param updateInfo preOrderUpdateInfo
     */
    void onPreOrderUpdateInfo(NotifyPreOrderUpdateInfo updateInfo);

    /**
     * 房间音视频流状态更新
     *
     * @param roomID           房间ID
     * @param updateType       流类型,增加/删除
     * @param streamList       流信息
     * @param extendedData     额外信息
     */
    void onRoomStreamUpdate(String roomID, ZegoUpdateType updateType, ArrayList<ZegoStream> streamList,
                            JSONObject extendedData);

    /**
     * 关闭房间通知
     */
    void onRoomCloseNotify();

    /**
     * 房间断开连接
     */
    void onRoomDisconnected();

    /**
     * 房间重连
     */
    void onRoomReconnected();

    /**
     * 用户音量更新
     *
     * @param userVolumes 记录每个流的音量值
     */
    void onUserVolumeUpdate(HashMap<String, Float> userVolumes);

    /**
     * 推流端数据更新
     *
     * @param streamID 流ID
     * @param quality  流质量更新
     * @param seiTime  网络时间信息
     */
    void onPublisherQualityUpdate(String streamID, ZegoPublishStreamQuality quality,
                                  ZegoNetworkTimeInfo seiTime);

    /**
     * 拉流端数据更新
     *
     * @param streamID 流ID
     * @param quality  流质量更新
     */
    void onPlayerQualityUpdate(String streamID, ZegoPlayStreamQuality quality);

    /**
     * 网络测试质量更新
     *
     * @param qualityInfo 当前网络质量
     */
    void onNetworkSpeedTestQualityUpdate(ZegoNetworkSpeedTestQuality qualityInfo);

    /**
     * 音频路由改变
     *
     * @param audioRoute 音频路由
     */
    void onAudioRouteChange(ZegoAudioRoute audioRoute);

    /**
     * 收到了SEI数据
     * @param streamID  流Id
     * @param seiInfo   SEI信息
     */
    void onPlayerRecvSEI(String streamID, HostSEIInfo seiInfo);
}
