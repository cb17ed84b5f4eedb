package im.zego.ktv.chorus.model.ktv;

/**
 * The playlist categories (/playlist/category); handed to the callback as received.
 */
public class PlaylistCategoryInfo {
}
