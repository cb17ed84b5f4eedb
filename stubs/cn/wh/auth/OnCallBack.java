/* Stand-in for the CTID (cyber identity) auth SDK (cn.wh.auth; not served by the registry): the SDK's result callback. */
package cn.wh.auth;

import cn.wh.auth.bean.Result;

public interface OnCallBack {
    void onResult(Result result);
}
