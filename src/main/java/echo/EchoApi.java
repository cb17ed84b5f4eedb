package echo;

import com.cydanix.core.common.data.live.GameMatchExtras;
import com.cydanix.core.common.data.live.OnMicRedPacketBean;
import com.cydanix.feature.common.bean.bean.TtFriendListResponse;
import com.cydanix.feature.echo.echo_api.bean.EchoQuickAddCpBean;
import com.cydanix.feature.echo.echo_api.bean.EchoRandomAvatarsWrapper;
import com.cydanix.feature.echo.echo_api.bean.EncounterMatchResultBean;
import com.cydanix.feature.echo.echo_api.bean.EncounterRemainCount;
import com.cydanix.feature.echo.echo_api.bean.FindGameRoomResult;
import com.cydanix.feature.echo.echo_api.bean.FleetQuickMatchResult;
import com.cydanix.feature.echo.echo_api.bean.GameTabsWrapper;
import com.cydanix.feature.echo.echo_api.bean.GardenPickResult;
import com.cydanix.feature.echo.echo_api.bean.ListBean;
import com.cydanix.feature.echo.echo_api.bean.MatchGameRoomResult;
import com.cydanix.feature.echo.echo_api.bean.PlayTogetherBean;
import com.cydanix.feature.echo.echo_api.bean.PublicLiveRoomListBean;
import com.cydanix.feature.echo.echo_api.bean.RecomRoomDialogInfo;
import com.cydanix.feature.echo.echo_api.bean.RoomMatchBean;
import com.cydanix.feature.echo.echo_api.bean.YoungUserMatchMainBean;
import com.daltavia.core.common.api.ApiResult;
import com.daltavia.core.common.api.ResponseBaseBean;

import http.ApiMarker;
import http.Post;
import http.Query2;
import http.Get;
import http.Field2;

import network.ApiCall;

public interface EchoApi {
    @Get("v1/match/active/meet")
    ApiCall<ResponseBaseBean<EncounterMatchResultBean>> getActiveMeet();

    @Get("/live/v1/rooms/room3_quick_entry")
    ApiCall<ResponseBaseBean<EchoQuickAddCpBean>> getRoomQuickEntry();

    @Get("/member-asset/v1/sign_mic_activity/info")
    ApiCall<ResponseBaseBean<OnMicRedPacketBean>> getSignMicActivity();

    @Get("v1/match/active/meet_num ")
    ApiCall<ResponseBaseBean<EncounterRemainCount>> getMeetCount();

    @Get("v1/echo/list_msg")
    ApiCall<ResponseBaseBean<YoungUserMatchMainBean>> getEchoMessages();

    @Get("/live/v1/rooms/recommend_motorcade")
    ApiCall<ResponseBaseBean<FleetQuickMatchResult>> getMotorcadeRooms(@Query2("tag_id") int tag_id);

    @ApiMarker
    @Post("/live/v1/rooms/recommend_game_room")
    ApiCall<ResponseBaseBean<FindGameRoomResult>> getRecommendGameRoom(@Field2("game_ty") int game_ty);

    @Get("/live/v1/rooms/random_avatar_list")
    ApiCall<ResponseBaseBean<EchoRandomAvatarsWrapper>> getRandomAvatars();

    /**
     * All three ints go into the query string, and page selects which page of rooms is returned.
     */
    @Get("/live/v1/rooms/room_tab_recommend")
    ApiCall<ResponseBaseBean<PublicLiveRoomListBean>> getTabRecommendRooms(@Query2("mode") int mode, @Query2("sub_requires") int subRequires, @Query2("page") int page);

    @Get("/v1/room_intimate/room_query")
    ApiCall<ResponseBaseBean<ListBean>> queryIntimateRoom(@Query2("room_id") String roomId);

    @Get("/live/v1/rooms/game_tabs")
    ApiCall<ResponseBaseBean<GameTabsWrapper>> getGameTabs();

    @Get("/live/v1/rooms/recommend_insert36")
    ApiCall<ResponseBaseBean<PublicLiveRoomListBean>> getRecommendRooms(@Query2("page") int page);

    @Get("members/v1/recommend_room_pop_big")
    ApiCall<ResponseBaseBean<RecomRoomDialogInfo>> getRecomRoomDialog();

    @Get("/v1/match/room/female_guide")
    ApiCall<ResponseBaseBean<RoomMatchBean>> getFemaleGuide();

    /**
     * game_ty, cancel and page are all sent as form fields on one request.
     */
    @ApiMarker
    @Post("/live/v1/activity/game_player/match")
    ApiCall<ResponseBaseBean<MatchGameRoomResult>> matchGameRoom(@Field2("game_ty") int game_ty, @Field2("cancel") int cancel, @Field2("page") int page);

    @Get("v1/match/pretend_matching")
    ApiCall<ResponseBaseBean<ApiResult>> pretendMatching(@Query2("target_id") String targetId);

    @ApiMarker
    @Post("/v1/garden/pick")
    ApiCall<ResponseBaseBean<GardenPickResult>> pickGarden(@Field2("target_uid") String targetUid);

    @Get("/v1/garden/relation_list")
    ApiCall<ResponseBaseBean<TtFriendListResponse>> getRelationList(@Query2("page") int page);

    @ApiMarker
    @Post("members/v1/members/paid_relation")
    ApiCall<ResponseBaseBean<ApiResult>> paidRelation(@Field2("target") String target, @Field2("type") int type, @Field2("scene_id") int sceneId, @Field2("scene_type") String sceneType, @Field2("gift_id") int giftId);

    /**
     * Paged room list filtered by tag id and family id, all sent as query parameters.
     */
    @Get("/v1/room_intimate/room_list")
    ApiCall<ResponseBaseBean<PlayTogetherBean>> getTogetherRooms(@Query2("tag_id") int tagId, @Query2("page") int page, @Query2("family_id") int familyId);

    /**
     * scene_id is a long here, unlike the int ids used elsewhere in this interface.
     */
    @ApiMarker
    @Post("/live/v1/match/play_together/join_pool")
    ApiCall<ResponseBaseBean<GameMatchExtras>> joinPlayTogetherPool(@Field2("game_ty") int game_ty, @Field2("scene_id") long scene_id, @Field2("scene") String scene);
}
