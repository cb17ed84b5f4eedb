package im.zego.ktv.chorus.protocol.ktv;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 歌曲查询版权回调
 * <p>
 * Song copyright query callback
 */
public interface ISongCopyrightCallback<T> {

    /**
     * 歌曲查询版权回调
     * <p>
     * Song copyright query callback
     * @param result 查询结果
     *               <p>
     *               Query result
     * @param songIds 查询的歌曲songId列表
     *                <p>
     *                The queried song id list
     * @param copyrightList 歌曲版权信息
     *                      <p>
     *                      Copyright information of the songs
     */
    void onSongCopyright(
            int result, List<String> songIds,
            ConcurrentHashMap<String, Integer> copyrightList);

}
