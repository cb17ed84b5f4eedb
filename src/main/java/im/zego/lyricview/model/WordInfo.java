package im.zego.lyricview.model;

/**
 * One word of a KRC lyric line: its offset from the line start and its duration (ms).
 */
public class WordInfo {
    public long offset;
    public long duration;
    public String content;
}
