package im.zego.lyricview.model;

import java.util.List;

/**
 * A parsed lyric as ZegoLyricView draws it: its lines in time order.
 */
public class LyricInfo {
    public List<LineInfo> song_lines;
}
