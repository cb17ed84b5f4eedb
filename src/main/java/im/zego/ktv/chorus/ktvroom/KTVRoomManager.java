/*
 * Holds the current KTV room's shared state in one process-wide instance: room info, the local
 * user, the host, the member map, the ordered song list and the view model. Callers set each piece
 * as they learn it and read it back through the getters; setting room info also notifies the
 * registered song state listener, and clearData resets the stored state.
 */
package im.zego.ktv.chorus.ktvroom;

import im.zego.ktv.chorus.ktvroom.callback.IRoomSongStateUpdateListener;
import im.zego.ktv.chorus.model.OrderedSongInfo;
import im.zego.ktv.chorus.model.RoomInfo;
import im.zego.ktv.chorus.model.UserInfo;
import im.zego.ktv.chorus.model.notify.NotifyRoomStateUpdateInfo;
import im.zego.ktv.chorus.viewmodel.KTVRoomViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * KTV 房间管理类
 */
public class KTVRoomManager {

    private static final String TAG = "KTVRoomManager";
    private NotifyRoomStateUpdateInfo mNotifyRoomStateUpdateInfo;
    private RoomInfo mRoomInfo;//房间信息
    private UserInfo mMyUserInfo;//用户信息
    private KTVRoomViewModel mViewModel;
    private IRoomSongStateUpdateListener mRoomSongStateUpdateListener;//房间歌曲状态监听
    /**
     * Returned as is by getUserModelMap, so callers fill and read this same map.
     */
    protected HashMap<Long, UserInfo> mUserModelMap = new HashMap<>();
    private UserInfo mHostUserInfo;
    private List<OrderedSongInfo.OrderedSongItemInfo> mOrderedSongList = new ArrayList<>();

    public void clearData() {
        mRoomSongStateUpdateListener = null;
        mRoomInfo = null;
        mMyUserInfo = null;
        mViewModel = null;
        // Both collections are cleared in place rather than replaced, so references taken earlier
        // from the getters now see them empty.
        mUserModelMap.clear();
        mHostUserInfo = null;
        mOrderedSongList.clear();
    }

    /**
     * volatile, so the unlocked read in getInstance sees a fully built instance.
     */
    private static volatile KTVRoomManager singleton;

    private KTVRoomManager() {
    }


    public static KTVRoomManager getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating an instance.
        if (singleton == null) {
            synchronized (KTVRoomManager.class) {
                if (singleton == null) {
                    singleton = new KTVRoomManager();
                }
            }
        }
        return singleton;
    }

    /**
     * 获取主机信息
     */
    public UserInfo getHostInfo() {
        return mHostUserInfo;
    }

    /**
     * 获取已点列表
     */
    public List<OrderedSongInfo.OrderedSongItemInfo> getOrderedSongListData() {
        return mOrderedSongList;
    }

    /**
     * 获取房间信息
     */
    public RoomInfo getRoomInfo() {
        return mRoomInfo;
    }

    /**
     * 获取房间成员map
     */
    public HashMap<Long, UserInfo> getUserModelMap() {
        return mUserModelMap;
    }

    /**
     * 获取KTVViewModel
     */
    public KTVRoomViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * 获取当前用户信息
     */
    public UserInfo getmMyUserInfo() {
        return mMyUserInfo;
    }

    /**
     * 设置主机信息
     */
    public void setHostUserInfo(UserInfo hostUserInfo) {
        mHostUserInfo = hostUserInfo;
    }

    /**
     * 设置用户信息
     */
    public void setMyUserInfo(UserInfo myUserInfo) {
        mMyUserInfo = myUserInfo;
    }

    /**
     * 设置房间信息
     */
    public void setRoomInfo(RoomInfo roomInfo) {
        this.mRoomInfo = roomInfo;
        // Room info is stored before the callback so the listener can read the new value through
        // getRoomInfo, and the field is read once into a local so the null check and the call use
        // the same listener.
        IRoomSongStateUpdateListener listener = this.mRoomSongStateUpdateListener;
        if (listener != null) {
            listener.onRoomSongStateUpdate();
        }
    }

    /**
     * 设置房间歌曲状态监听
     */
    public void setRoomSongStateUpdateListener(IRoomSongStateUpdateListener listener) {
        this.mRoomSongStateUpdateListener = listener;
    }

    /**
     * 设置KTVViewModel
     */
    public void setViewModel(KTVRoomViewModel viewModel) {
        this.mViewModel = viewModel;
    }
}
