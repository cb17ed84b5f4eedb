package im.zego.ktv.chorus.ktvroom.initservice;

/**
 * Error codes for init failures. All are negative, and 0 means success, so any non-zero status is
 * a failure.
 */
public class InitFailStatusErrorCode {

    /**
     * Fail network[ERROR_FAIL_NETWORK = -2]
     */
    public static final int ERROR_FAIL_NETWORK = -2;

    /**
     * Type:初始化失败[ERROR_GET_TOKEN_FAIL = -3]
     * <p>描述：获取房间token失败</p>
     */
    public static final int ERROR_GET_TOKEN_FAIL = -3;

    /**
     * Type:Fail initialization[ERROR_RTC_INIT_FAIL = -4]
     * <p>Description: RTC Fail initialization</p>
     */
    public static final int ERROR_RTC_INIT_FAIL = -4;


    /**
     * Type:Fail initialization[ERROR_RTC_INIT_NONSUPPORT_FEATURE = -5]
     * <p>Description: RTC Fail initialization, nonsupport feature</p>
     */
    public static final int ERROR_RTC_INIT_NONSUPPORT_FEATURE = -5;

    /**
     * Type:Fail initialization[ERROR_IM_INIT_FAIL = -6]
     * <p>Description: IM Fail initialization</p>
     */
    public static final int ERROR_IM_INIT_FAIL = -6;

    /**
     * Type:Fail initialization[ERROR_COPYRIGHTED_MUSIC_INIT_FAIL = -7]
     * <p>Description: Copyrighted music Fail initialization</p>
     */
    public static final int ERROR_COPYRIGHTED_MUSIC_INIT_FAIL = -7;
}
