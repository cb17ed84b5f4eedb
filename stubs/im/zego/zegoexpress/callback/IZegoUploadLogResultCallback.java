// Stand-in for the Zego Express RTC SDK (not served): IZegoUploadLogResultCallback, only the members this app calls.
package im.zego.zegoexpress.callback;

public interface IZegoUploadLogResultCallback {
    void onUploadLogResult(int errorCode);
}
