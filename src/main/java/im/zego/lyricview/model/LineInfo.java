package im.zego.lyricview.model;

import java.util.List;

/**
 * One lyric line: its start and duration (ms), its text, and its words (KRC lyrics only).
 */
public class LineInfo {
    public long start;
    public long duration;
    public String content;
    public List<WordInfo> words;
}
