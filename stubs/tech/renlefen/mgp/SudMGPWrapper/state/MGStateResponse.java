// Stand-in for the Sud mini-game SDK and its SudMGPWrapper (tech.renlefen.mgp, not served): no game engine here, the SDK initialises and hands back an empty game view.
package tech.renlefen.mgp.SudMGPWrapper.state;

/** A plain answer to a request of the game: ret_code 0 is success. */
public class MGStateResponse {
    public int ret_code;
    public String ret_msg;
}
