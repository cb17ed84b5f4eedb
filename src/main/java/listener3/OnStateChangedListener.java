package listener3;

/**
 * @描述: 状态改变监听
 */
public interface OnStateChangedListener {

    /**
     * @param state 状态
     */
    void onStateChange(int state);
}
