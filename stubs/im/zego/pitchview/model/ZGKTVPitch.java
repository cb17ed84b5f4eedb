// Stand-in for the Zego pitch view's standard-pitch model (a UI library not served): parsed by Gson and kept as is.
package im.zego.pitchview.model;

public class ZGKTVPitch {
}
