package im.zego.lyricview;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import im.zego.lyricview.model.LineInfo;
import im.zego.lyricview.model.LyricInfo;
import im.zego.lyricview.model.WordInfo;
import im.zego.lyricview.model.ZGKTVLyric;

/**
 * Turns the lyric data of a song into the lines ZegoLyricView draws, and works out how far the
 * karaoke highlight of a line has got.
 */
class ZegoLyricViewHelper {

    /** One or more [mm:ss], [mm:ss.xx] or [mm:ss.xxx] time tags, then the text of the line. */
    private static final Pattern LRC_TIME = Pattern.compile("\\[(\\d{1,3}):(\\d{1,2})(?:[.:](\\d{1,3}))?]");

    private static final long MIN_SCROLL_DURATION = 100L;
    private static final long MAX_SCROLL_DURATION = 500L;

    /**
     * Parses the lrc text: each time tag starts a line; a line lasts until the next one starts
     * (the last one gets no duration).
     */
    static LyricInfo parseLrcLyric(ZGKTVLyric lyric) {
        LyricInfo info = new LyricInfo();
        info.song_lines = new ArrayList<>();
        String text = lyric == null ? null : lyric.getLrcFormat();
        if (text == null) {
            return info;
        }
        for (String row : text.split("\\r?\\n")) {
            Matcher matcher = LRC_TIME.matcher(row);
            List<Long> starts = new ArrayList<>();
            int end = 0;
            while (matcher.find() && matcher.start() == end) {
                long minutes = Long.parseLong(matcher.group(1));
                long seconds = Long.parseLong(matcher.group(2));
                long millis = 0;
                String fraction = matcher.group(3);
                if (fraction != null) {
                    millis = Long.parseLong(fraction);
                    if (fraction.length() == 1) {
                        millis *= 100;
                    } else if (fraction.length() == 2) {
                        millis *= 10;
                    }
                }
                starts.add(minutes * 60_000L + seconds * 1000L + millis);
                end = matcher.end();
            }
            if (starts.isEmpty()) {
                continue;
            }
            String content = row.substring(end).trim();
            for (long start : starts) {
                LineInfo line = new LineInfo();
                line.start = start;
                line.content = content;
                info.song_lines.add(line);
            }
        }
        java.util.Collections.sort(info.song_lines, (a, b) -> Long.compare(a.start, b.start));
        for (int i = 0; i < info.song_lines.size() - 1; i++) {
            LineInfo line = info.song_lines.get(i);
            line.duration = info.song_lines.get(i + 1).start - line.start;
        }
        return info;
    }

    /**
     * Takes the lines and words of a KRC lyric as they came.
     */
    static LyricInfo parseKrcLyric(ZGKTVLyric lyric) {
        LyricInfo info = new LyricInfo();
        info.song_lines = new ArrayList<>();
        if (lyric == null || lyric.getLines() == null) {
            return info;
        }
        for (ZGKTVLyric.LyricSingleLineModel model : lyric.getLines()) {
            if (model == null) {
                continue;
            }
            LineInfo line = new LineInfo();
            line.start = model.getBeginTime();
            line.duration = model.getDuration();
            line.words = new ArrayList<>();
            StringBuilder content = new StringBuilder();
            if (model.getWords() != null) {
                for (ZGKTVLyric.LyricWordsModel wordModel : model.getWords()) {
                    if (wordModel == null) {
                        continue;
                    }
                    WordInfo word = new WordInfo();
                    word.offset = wordModel.getOffset();
                    word.duration = wordModel.getDuration();
                    word.content = wordModel.getWord() == null ? "" : wordModel.getWord();
                    content.append(word.content);
                    line.words.add(word);
                }
            }
            line.content = model.getContent() != null ? model.getContent() : content.toString();
            info.song_lines.add(line);
        }
        return info;
    }

    /**
     * The share (0 to 1) of the line's text sung at currentTimeMillis: the words before the
     * current one count whole, the current one by the time spent in it.
     */
    static float calculateCurrentKrcProgress(long currentTimeMillis, LineInfo line) {
        if (line == null) {
            return 0f;
        }
        long inLine = currentTimeMillis - line.start;
        if (inLine <= 0) {
            return 0f;
        }
        if (line.words == null || line.words.isEmpty()) {
            return line.duration <= 0 ? 1f : Math.min(1f, inLine / (float) line.duration);
        }
        int total = 0;
        for (WordInfo word : line.words) {
            total += word.content == null ? 0 : word.content.length();
        }
        if (total == 0) {
            return line.duration <= 0 ? 1f : Math.min(1f, inLine / (float) line.duration);
        }
        float sung = 0f;
        for (WordInfo word : line.words) {
            int length = word.content == null ? 0 : word.content.length();
            if (inLine >= word.offset + word.duration) {
                sung += length;
            } else {
                if (inLine > word.offset && word.duration > 0) {
                    sung += length * (inLine - word.offset) / (float) word.duration;
                }
                break;
            }
        }
        return Math.min(1f, sung / total);
    }

    /**
     * How long scrolling from line `from` to line `to` takes: the time between the two line
     * starts, kept between 100 and 500 ms.
     */
    static long getScrollDuration(LyricInfo info, int from, int to) {
        if (info == null || info.song_lines == null || from < 0 || to < 0
                || from >= info.song_lines.size() || to >= info.song_lines.size()) {
            return MAX_SCROLL_DURATION;
        }
        long gap = Math.abs(info.song_lines.get(to).start - info.song_lines.get(from).start);
        return Math.max(MIN_SCROLL_DURATION, Math.min(MAX_SCROLL_DURATION, gap));
    }
}
