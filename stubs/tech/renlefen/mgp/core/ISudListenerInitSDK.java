// Stand-in for the Sud mini-game SDK and its SudMGPWrapper (tech.renlefen.mgp, not served): no game engine here, the SDK initialises and hands back an empty game view.
package tech.renlefen.mgp.core;

public interface ISudListenerInitSDK {
    void onSuccess();

    void onFailure(int errCode, String errMsg);
}
