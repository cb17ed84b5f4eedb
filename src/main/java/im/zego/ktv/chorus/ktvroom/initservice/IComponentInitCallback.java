package im.zego.ktv.chorus.ktvroom.initservice;

/**
 * Reports the result of initializing one component.
 */
public interface IComponentInitCallback {

    /**
     * callback initialization result.
     * @param componentEnum the current initialized component
     * @param status Service initialize result. See {@link InitFailStatusErrorCode}, 0 on success
     * @param errorMsg Service initialize result. if error, the errorMsg is not null or empty.
     */
    void onComponentInitFinish(InitComponentEnum componentEnum, int status, String errorMsg);
}
