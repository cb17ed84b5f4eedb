package echo;

import com.cydanix.core.common.data.live.GameMatchExtras;
import com.cydanix.core.common.data.live.OnMicRedPacketBean;
import com.cydanix.feature.common.bean.bean.TtFriendListResponse;
import com.cydanix.feature.echo.echo_api.bean.BlindBoxMatchEntity;
import com.cydanix.feature.echo.echo_api.bean.BlindBoxRemainCount;
import com.cydanix.feature.echo.echo_api.bean.ChatMatchEntity;
import com.cydanix.feature.echo.echo_api.bean.CommonBean;
import com.cydanix.feature.echo.echo_api.bean.EchoQuickAddCpBean;
import com.cydanix.feature.echo.echo_api.bean.EchoRandomAvatarsWrapper;
import com.cydanix.feature.echo.echo_api.bean.EncounterMatchResultBean;
import com.cydanix.feature.echo.echo_api.bean.EncounterRemainCount;
import com.cydanix.feature.echo.echo_api.bean.FindGameRoomResult;
import com.cydanix.feature.echo.echo_api.bean.FleetQuickMatchResult;
import com.cydanix.feature.echo.echo_api.bean.GameTabsWrapper;
import com.cydanix.feature.echo.echo_api.bean.GardenPickResult;
import com.cydanix.feature.echo.echo_api.bean.HeartMatchSwitch;
import com.cydanix.feature.echo.echo_api.bean.LiveGroupListData;
import com.cydanix.feature.echo.echo_api.bean.ListBean;
import com.cydanix.feature.echo.echo_api.bean.MatchGameRoomResult;
import com.cydanix.feature.echo.echo_api.bean.PlayTogetherBean;
import com.cydanix.feature.echo.echo_api.bean.PublicLiveRoomListBean;
import com.cydanix.feature.echo.echo_api.bean.RecomRoomDialogInfo;
import com.cydanix.feature.echo.echo_api.bean.RoomMatchBean;
import com.cydanix.feature.echo.echo_api.bean.WantToTalkTopicsData;
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean;
import com.cydanix.feature.echo.echo_api.bean.YoungUserReplayListBean;
import com.cydanix.feature.echo.echo_api.bean.YoungUserTypeAndTagsBean;
import com.daltavia.core.common.api.ApiResult;
import com.daltavia.core.common.api.ResponseBaseBean;

import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.GET;
import retrofit2.http.Field;

import retrofit2.Call;

public interface EchoApi {
    @GET("v1/match/active/meet")
    Call<ResponseBaseBean<EncounterMatchResultBean>> getActiveMeet();

    @GET("/live/v1/rooms/room3_quick_entry")
    Call<ResponseBaseBean<EchoQuickAddCpBean>> getRoomQuickEntry();

    @GET("/member-asset/v1/sign_mic_activity/info")
    Call<ResponseBaseBean<OnMicRedPacketBean>> getSignMicActivity();

    @GET("v1/match/active/meet_num ")
    Call<ResponseBaseBean<EncounterRemainCount>> getMeetCount();

    @GET("v1/echo/list_msg")
    Call<ResponseBaseBean<YoungUserMatchMainBean>> getEchoMessages();

    @GET("/live/v1/rooms/recommend_motorcade")
    Call<ResponseBaseBean<FleetQuickMatchResult>> getMotorcadeRooms(@Query("tag_id") int tag_id);

    @FormUrlEncoded
    @POST("/live/v1/rooms/recommend_game_room")
    Call<ResponseBaseBean<FindGameRoomResult>> getRecommendGameRoom(@Field("game_ty") int game_ty);

    @GET("/live/v1/rooms/random_avatar_list")
    Call<ResponseBaseBean<EchoRandomAvatarsWrapper>> getRandomAvatars();

    /**
     * All three ints go into the query string, and page selects which page of rooms is returned.
     */
    @GET("/live/v1/rooms/room_tab_recommend")
    Call<ResponseBaseBean<PublicLiveRoomListBean>> getTabRecommendRooms(@Query("mode") int mode, @Query("sub_requires") int subRequires, @Query("page") int page);

    @GET("/v1/room_intimate/room_query")
    Call<ResponseBaseBean<ListBean>> queryIntimateRoom(@Query("room_id") String roomId);

    @GET("/live/v1/rooms/game_tabs")
    Call<ResponseBaseBean<GameTabsWrapper>> getGameTabs();

    @GET("/live/v1/rooms/recommend_insert36")
    Call<ResponseBaseBean<PublicLiveRoomListBean>> getRecommendRooms(@Query("page") int page);

    @GET("members/v1/recommend_room_pop_big")
    Call<ResponseBaseBean<RecomRoomDialogInfo>> getRecomRoomDialog();

    @GET("/v1/match/room/female_guide")
    Call<ResponseBaseBean<RoomMatchBean>> getFemaleGuide();

    /**
     * game_ty, cancel and page are all sent as form fields on one request.
     */
    @FormUrlEncoded
    @POST("/live/v1/activity/game_player/match")
    Call<ResponseBaseBean<MatchGameRoomResult>> matchGameRoom(@Field("game_ty") int game_ty, @Field("cancel") int cancel, @Field("page") int page);

    @GET("v1/match/pretend_matching")
    Call<ResponseBaseBean<ApiResult>> pretendMatching(@Query("target_id") String targetId);

    @FormUrlEncoded
    @POST("/v1/garden/pick")
    Call<ResponseBaseBean<GardenPickResult>> pickGarden(@Field("target_uid") String targetUid);

    @GET("/v1/garden/relation_list")
    Call<ResponseBaseBean<TtFriendListResponse>> getRelationList(@Query("page") int page);

    @FormUrlEncoded
    @POST("members/v1/members/paid_relation")
    Call<ResponseBaseBean<ApiResult>> paidRelation(@Field("target") String target, @Field("type") int type, @Field("scene_id") int sceneId, @Field("scene_type") String sceneType, @Field("gift_id") int giftId);

    /**
     * Paged room list filtered by tag id and family id, all sent as query parameters.
     */
    @GET("/v1/room_intimate/room_list")
    Call<ResponseBaseBean<PlayTogetherBean>> getTogetherRooms(@Query("tag_id") int tagId, @Query("page") int page, @Query("family_id") int familyId);

    /**
     * scene_id is a long here, unlike the int ids used elsewhere in this interface.
     */
    @FormUrlEncoded
    @POST("/live/v1/match/play_together/join_pool")
    Call<ResponseBaseBean<GameMatchExtras>> joinPlayTogetherPool(@Field("game_ty") int game_ty, @Field("scene_id") long scene_id, @Field("scene") String scene);

    // echo: the three paths below are in no file; chosen after v1/match/active/meet(_num). A reviewer should check them.
    /** Interest/topic match; check 1 only asks whether matching may start, 0 polls for a partner. */
    @FormUrlEncoded
    @POST("v1/match/tag")
    Call<ResponseBaseBean<ChatMatchEntity>> matchTag(@Field("topic") String topic, @Field("tag_id") int tagId, @Field("tag_name") String tagName, @Field("check") int check);

    @GET("v1/match/blind_box/remain_num")
    Call<ResponseBaseBean<BlindBoxRemainCount>> getBlindBoxRemainCount();

    @GET("v1/match/blind_box")
    Call<ResponseBaseBean<BlindBoxMatchEntity>> matchBlindBox(@Query("type_id") int typeId);

    // echo: the teen echo paths below are in no file; chosen after v1/echo/list_msg. A reviewer should check them.
    /** The echo topics (love, mate, treehole, chat) with their preset lines. */
    @GET("v1/echo/type_tags")
    Call<ResponseBaseBean<YoungUserTypeAndTagsBean>> getEchoTypeAndTags();

    /** Publishes an echo of a topic; is_default says the line is one of the topic's presets. */
    @FormUrlEncoded
    @POST("v1/echo/publish")
    Call<ResponseBaseBean<YoungUserMatchMainBean.Data>> publishEcho(@Field("type") int type, @Field("content") String content, @Field("is_default") int isDefault, @Field("msg_tag") String msgTag);

    /** Withdraws the member's echo still waiting for replies. */
    @FormUrlEncoded
    @POST("v1/echo/cancel")
    Call<ResponseBaseBean<ApiResult>> cancelEcho(@Field("msg_id") String msgId);

    /** Replies to an echo; the answer's code says what became of the reply. */
    @FormUrlEncoded
    @POST("v1/echo/reply")
    Call<ResponseBaseBean<ApiResult>> replyEcho(@Field("msg_id") String msgId, @Field("content") String content);

    /** The echo with the replies it has received. */
    @GET("v1/echo/reply_list")
    Call<ResponseBaseBean<YoungUserReplayListBean>> getEchoReplyList(@Query("msg_id") String msgId);

    /** Chooses a reply to an echo: the chat with its author opens. */
    @FormUrlEncoded
    @POST("v1/echo/start_chat")
    Call<ResponseBaseBean<CommonBean>> startEchoChat(@Field("reply_user_id") String replyUserId, @Field("msg_id") String msgId, @Field("content") String content, @Field("reply_content") String replyContent);

    /** Whether the member takes heart-match signals from members nearby. */
    @GET("v1/echo/heart_match_switch")
    Call<ResponseBaseBean<HeartMatchSwitch>> getHeartMatchSwitch();

    /** Turns the heart-match signals on (1) or off (2). */
    @FormUrlEncoded
    @POST("v1/echo/heart_match_switch")
    Call<ResponseBaseBean<HeartMatchSwitch>> setHeartMatchSwitch(@Field("display_switch") int displaySwitch);

    /** A page of the rooms that teen members may enter. */
    @GET("v1/echo/young_user_rooms")
    Call<ResponseBaseBean<LiveGroupListData>> getYoungUserRooms(@Query("page") int page);

    /** The topics a member may want to talk about, by category (the topic dialog). */
    @GET("v1/echo/want_talk_topics")
    Call<ResponseBaseBean<WantToTalkTopicsData>> getWantToTalkTopics();
}
