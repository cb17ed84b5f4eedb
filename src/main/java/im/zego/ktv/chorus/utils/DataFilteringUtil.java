package im.zego.ktv.chorus.utils;

import im.zego.enjoycommon.provider.ApplicationHelper;
import im.zego.ktv.chorus.R;
import im.zego.ktv.chorus.model.ktv.SongCopyrightInfo;
import im.zego.ktv.chorus.model.ktv.TopSongInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DataFilteringUtil {

    /**
     * Arrays.asList returns a fixed-size list backed by the array, and the resources are read
     * again on every call.
     */
    public static List<String> getSingerBlackList() {
        String[] singers = ApplicationHelper.getApplication().getResources().getStringArray(R.array.chorus_black_list_singer);
        return singers == null ? new ArrayList<String>() : Arrays.asList(singers);
    }

    public static List<String> getSongBlackList() {
        String[] songs = ApplicationHelper.getApplication().getResources().getStringArray(R.array.chorus_black_list_song);
        return songs == null ? new ArrayList<String>() : Arrays.asList(songs);
    }

    //过滤版权
    public static ConcurrentHashMap<String, Integer> songCopyrightChannelFilter(SongCopyrightInfo songCopyrightInfo) {
        List<SongCopyrightInfo.CopyrightDTO> copyright = songCopyrightInfo.getCopyright();

        // A null or empty list gives null rather than an empty map, so callers must check for
        // null.
        if (copyright == null || copyright.size() == 0) {
            return null;
        }

        ConcurrentHashMap<String, Integer> allowedCopyrightSongs = new ConcurrentHashMap<>();
        Iterator<SongCopyrightInfo.CopyrightDTO> iterator = copyright.iterator();
        List<String> songBlackList = getSongBlackList();
        CopyrightLoop:
        while (iterator.hasNext()) {
            SongCopyrightInfo.CopyrightDTO copyrightDTO = iterator.next();
            // getSubright() is dereferenced without a check, so every entry must carry one. A
            // lyric flag of 0 removes the entry from the source list.
            if (copyrightDTO.getSubright().getSongLyric() == 0) {
                iterator.remove();
                continue;
            }
            // Each surviving entry is checked against the blacklist in a linear scan. A match
            // removes it and continues the outer loop, so no map entry is added.
            for (String black : songBlackList) {
                if (copyrightDTO.getSongId() != null && copyrightDTO.getSongId().equals(black)) {
                    iterator.remove();
                    continue CopyrightLoop;
                }
            }
            // ConcurrentHashMap rejects null keys and values, so an entry with a null song id is
            // skipped here and a null channel throws.
            if (copyrightDTO.getSongId() != null) {
                allowedCopyrightSongs.put(copyrightDTO.getSongId(), copyrightDTO.getSubright().getChannel());
            }
        }
        return allowedCopyrightSongs;
    }

    /**
     * This applies the same lyric and blacklist rules as the map version but returns ids in input
     * order. Unlike the map version, it adds null ids and keeps duplicates.
     */
    public static List<String> songCopyrightInfoFilter(SongCopyrightInfo songCopyrightInfo) {
        List<SongCopyrightInfo.CopyrightDTO> copyright = songCopyrightInfo.getCopyright();

        if (copyright == null || copyright.size() == 0) {
            return null;
        }

        List<String> allowedCopyrightSongs = new ArrayList<>();
        Iterator<SongCopyrightInfo.CopyrightDTO> iterator = copyright.iterator();
        List<String> songBlackList = getSongBlackList();
        CopyrightLoop:
        while (iterator.hasNext()) {
            SongCopyrightInfo.CopyrightDTO copyrightDTO = iterator.next();
            if (copyrightDTO.getSubright().getSongLyric() == 0) {
                iterator.remove();
                continue;
            }
            for (String black : songBlackList) {
                if (copyrightDTO.getSongId() != null && copyrightDTO.getSongId().equals(black)) {
                    iterator.remove();
                    continue CopyrightLoop;
                }
            }
            allowedCopyrightSongs.add(copyrightDTO.getSongId());
        }
        return allowedCopyrightSongs;
    }

    //热门歌曲增加channel
    public static TopSongInfo topSongAddChannel(TopSongInfo topSongInfo, ConcurrentHashMap<String, Integer> allowedCopyrightSongs) {
        // A null TopSongInfo, or one with a null or empty songs list, gives null.
        if (topSongInfo == null) {
            return null;
        }
        List<TopSongInfo.SongsDTO> songs = topSongInfo.getSongs();
        if (songs == null || songs.size() == 0) {
            return null;
        }

        for (int i = 0; i < songs.size(); i++) {
            TopSongInfo.SongsDTO song = songs.get(i);
            TopSongInfo.CopyrightData copyright = new TopSongInfo.CopyrightData();
            copyright.setChannel(allowedCopyrightSongs.get(song.getSongId()));
            song.setCopyright(copyright);
        }
        // The new TopSongInfo shares the same songs list, not a copy.
        TopSongInfo targetTopSongInfo = new TopSongInfo();
        targetTopSongInfo.setTotal(topSongInfo.getTotal());
        targetTopSongInfo.setSongs(songs);
        return targetTopSongInfo;
    }

    //过滤无歌词及黑名单歌曲
    public static TopSongInfo topSongInfoFilter(TopSongInfo topSongInfo) {
        // The same null return applies for an empty list. topSongInfo itself must be non-null
        // here, unlike in topSongAddChannel.
        List<TopSongInfo.SongsDTO> songs = topSongInfo.getSongs();
        if (songs == null || songs.size() == 0) {
            return null;
        }

        Iterator<TopSongInfo.SongsDTO> iterator = songs.iterator();
        List<String> songBlackList = DataFilteringUtil.getSongBlackList();
        List<String> singerBlackList = DataFilteringUtil.getSingerBlackList();
        SongLoop:while (iterator.hasNext()) {
            TopSongInfo.SongsDTO songsDTO = iterator.next();
            // Example: for songs [A with lyric flag 0, B with a blacklisted id, C], A is dropped
            // here, B by the song loop, and only C is returned.
            if (songsDTO.getCopyright().getSongLyric() == 0) {
                iterator.remove();
                continue;
            }

            for (String black : songBlackList) {
                if (songsDTO.getSongId() != null && songsDTO.getSongId().equals(black)) {
                    iterator.remove();
                    continue SongLoop;
                }
            }

            // This break ends only the singer scan, and that scan is the last step, so the while
            // loop moves to the next song. This is the same effect as continue SongLoop.
            for (String black : singerBlackList) {
                if (songsDTO.getSingerId() != null && songsDTO.getSingerId().equals(black)) {
                    iterator.remove();
                    break;
                }
            }
        }
        TopSongInfo targetTopSongInfo = new TopSongInfo();
        targetTopSongInfo.setTotal(topSongInfo.getTotal());
        targetTopSongInfo.setSongs(songs);
        return targetTopSongInfo;
    }
}
