package emoji.api;

import com.daltavia.base.network.legacy.bean.ResponseWrapper;
import com.daltavia.core.uikit.emoji.bean.EmojiCustom;
import com.daltavia.core.uikit.emoji.bean.EmojiDownloadRes;
import com.daltavia.core.uikit.emoji.bean.EmojiGifModel;
import com.daltavia.core.uikit.emoji.bean.EmojiMomentGifModel;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import retrofit2.Call;

import java.util.ArrayList;

import okhttp3.ResponseBody;

/**
 * 说明：表情接口
 */
public interface EmojiApi {

    /**
     * 热门表情
     */
    @GET("chats/v1/expression_hot")
    Call<EmojiGifModel> getHotExpressions(@Query("offset") int offset, @Query("limit") int limit, @Query("age") int age);

    /**
     * 搜索小队图片
     */
    @GET("v3/smallteams/images/search")
    Call<EmojiGifModel> searchSmallTeamImages(@Query("offset") int offset, @Query("limit") int limit, @Query("keyword") String keyword, @Query("age") int age);

    /**
     * 文件下载
     */
    @GET
    @Streaming
    Call<ResponseBody> downloadFile(@Url String url);

    /**
     * 动态表情
     *
     * @param parentId 父级id
     * @param page     页码
     */
    @GET("moment/v1/moments/emotions")
    Call<ResponseWrapper<ArrayList<EmojiMomentGifModel>>> getMomentEmotions(@Query("parent_id") String parentId, @Query("page") String page);

    /**
     * 在线表情列表
     */
    @GET("chats/v1/expression_list")
    Call<EmojiDownloadRes> getExpressionList();

    /**
     * 在线表情详情
     *
     * @param sceneId 场景id
     */
    @GET("chats/v1/expression_detail")
    Call<ArrayList<EmojiCustom>> getExpressionDetail(@Query("scene_id") String sceneId);
}
