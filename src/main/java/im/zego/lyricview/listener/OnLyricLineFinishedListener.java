package im.zego.lyricview.listener;

import im.zego.lyricview.model.LineInfo;

/**
 * 某行歌词唱完监听器
 */
public interface  OnLyricLineFinishedListener {
    /**
     * 歌词某行唱完回调
     *
     * @param lineLastIndex 行中最后一个单词的下标
     * @param lineIndex 歌词所在行索引
     * @param lineInfo 歌词信息
     */
    void onLyricLineFinished(int lineLastIndex, int lineIndex, LineInfo lineInfo);
}
