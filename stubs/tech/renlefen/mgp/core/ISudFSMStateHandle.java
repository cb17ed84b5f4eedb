// Stand-in for the Sud mini-game SDK and its SudMGPWrapper (tech.renlefen.mgp, not served): no game engine here, the SDK initialises and hands back an empty game view.
package tech.renlefen.mgp.core;

/** The answer channel of one request from the game. */
public interface ISudFSMStateHandle {
    void success(String dataJson);

    void failure(String dataJson);
}
