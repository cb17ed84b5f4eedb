/*
 * Lyric data bound from JSON by Gson. A lyric holds a list of lines, and each line has a begin
 * time, a duration, its full text and a list of words. Each word has an offset, a duration and its
 * text. krc_format_offset and lrc_format sit beside the lines. hasKrcFormat has no JSON key of its
 * own and starts as true, so code that finds only LRC text must clear it through setHasKrcFormat.
 */
package im.zego.lyricview.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZGKTVLyric {
    /**
     * 在第一个字开始时偏差处理
     */
    @SerializedName("krc_format_offset")
    private long krcFormatOffset;
    /**
     * The line list has a getter but no setter, so it is filled only by deserialization.
     */
    @SerializedName("lines")
    private List<LyricSingleLineModel> lines;
    /**
     * Lyric text in LRC form, kept as one string beside the structured lines.
     */
    @SerializedName("lrc_format")
    private String lrcFormat;

    /**
     * 是否有krc歌词，无krc歌词时只有lrc格式歌词
     */
    private boolean hasKrcFormat = true;

    /**
     * Starts as true, so it reads true unless deserialization or setHasKrcFormat sets it to false.
     */
    public boolean isHasKrcFormat() {
        return hasKrcFormat;
    }

    public void setHasKrcFormat(boolean hasKrcFormat) {
        this.hasKrcFormat = hasKrcFormat;
    }

    public long getKrcFormatOffset() {
        return krcFormatOffset;
    }

    public void setKrcFormatOffset(long krcFormatOffset) {
        this.krcFormatOffset = krcFormatOffset;
    }

    public String getLrcFormat() {
        return lrcFormat;
    }

    public void setLrcFormat(String lrcFormat) {
        this.lrcFormat = lrcFormat;
    }

    /**
     * Returns the stored list itself, so changes made by callers are seen by every other reader.
     */
    public List<LyricSingleLineModel> getLines() {
        return lines;
    }


    /**
     * One lyric line. Its words carry their own offsets and durations, and content holds the whole
     * line as one string.
     */
    public static class LyricSingleLineModel{
        /**
         * 此行歌词的起始时间
         */
        @SerializedName("begin_time")
        private long beginTime;
        /**
         * 此行歌词的持续时间
         */
        @SerializedName("duration")
        private long duration;

        /**
         * 整合后的一行完整歌词
         */
        @SerializedName("content")
        private String content;

        /**
         * 此行的单词列表
         */
        @SerializedName("words")
        private List<LyricWordsModel> words;

        public long getBeginTime() {
            return beginTime;
        }

        public String getContent() {
            return content;
        }

        public long getDuration() {
            return duration;
        }

        public List<LyricWordsModel> getWords() {
            return words;
        }
    }

    /**
     * One timed word inside a line. It has only getters, so its values come from deserialization.
     */
    public static class LyricWordsModel{
        /**
         * 单词起始时偏移
         */
        @SerializedName("offset")
        private long offset;

        /**
         * 单词持续时间
         */
        @SerializedName("duration")
        private long duration;

        /**
         * 单词内容
         */
        @SerializedName("word")
        private String word;

        public long getDuration() {
            return duration;
        }

        public long getOffset() {
            return offset;
        }

        public String getWord() {
            return word;
        }
    }
}
