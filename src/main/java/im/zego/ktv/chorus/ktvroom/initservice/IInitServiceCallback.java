package im.zego.ktv.chorus.ktvroom.initservice;

/**
 * Reports the outcome of the whole init service, naming the component it concerns.
 */
public interface IInitServiceCallback {

    /**
     * callback initialization result.
     * @param componentEnum the current initialized component
     * @param errorCode Server initialization error code
     * @param errorMsg Server initialization error message
     */
    void onInitServiceFinish(InitComponentEnum componentEnum, int errorCode, String errorMsg);
}
