/*
 * Reports an operation's result, tagged by type, as success or failure with code.
 */
package im.zego.ktv.chorus.ktvroom.callback;

import im.zego.ktv.chorus.base.Constants;

public interface IExecuteCallback {
    void onFailed(int errorCode, Constants.OperationType operationType);

    void onSuccess(Constants.OperationType operationType);
}
