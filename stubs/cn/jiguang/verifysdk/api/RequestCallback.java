/* Stand-in for JiGuang verify's result callback (SDK not served by the registry). */
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
