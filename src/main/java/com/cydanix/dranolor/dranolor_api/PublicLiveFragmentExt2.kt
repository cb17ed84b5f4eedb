/*
 * Extension functions that let the live-room fragment open room panels and start the room's game
 * load. Each one returns early when the inner fragment, the view model or the current live room is
 * null. Several fetch the room detail through getPublicLiveRoomDetail with DalnoNiaHandler and act
 * in its callback. The load runs in order: enterRoom logs into the engine once and sets
 * loginStatus, then loadGame picks the audience or API path, and apiLoadGame moves loadGameState
 * toward GameRequesting.
 */
package com.cydanix.dranolor.dranolor_api

// The part of PublicLiveFragment.kt's extension functions (first commit, from PublicLiveFragment.2.kt)
// that names classes in no file (DalnoNiaHandler's shake-people/head-msg/share members,
// getPublicLiveRoomDetail, RoomBean, ZegoEngineHelper, ShakePeopleInfoRankDialogFragment,
// ShakePeopleType, ShakePeopleEntranceEnum, LiveDialogFragmentLoader, MidAutumnContainerAct,
// RoomUserComponent, the fragment's mShakeAudiencesClick / mPublicInterController /
// show|hideShakeAudiences / zegoAudLiveStartLoadGame, GameOverlayContract.setShakePeopleCount) and
// that nothing calls. Moved here with its lines unchanged; this file stays out of the build.

import androidx.lifecycle.lifecycleScope
import app.live.room.DranoLorState
import kotlinx.coroutines.launch

/**
 * The handler puts the shake-people view into fl_shake_people, inside the fragment held in
 * mFragment.
 */
fun PublicLiveFragment.showShakePeopleFrg(){
    val lFrg = mFragment ?: return
    getLiveRoomDetail {gameHandler,result->
        gameHandler.showShakePeopleFrg(result,lFrg,R.id.fl_shake_people,this);
    }
}

/**
 * Fixes the room-detail handler type to DalnoNiaHandler, so block receives that handler together
 * with the room.
 */
fun getLiveRoomDetail(block: (DalnoNiaHandler,RoomBean)->Unit){
    getPublicLiveRoomDetail<DalnoNiaHandler>(block)
}



fun PublicLiveFragment.openSetHeadMsg() {
    openHeadMsg {

    }
}

/**
 * 七夕分享页
 */
fun PublicLiveFragment.intimateGiftShareWindow(){
    if (DranoLorState.instance.liveRoom==null)return
    val frg = mFragment?:return
    DalnoNiaHandler.instance.intimateGiftShareWindow(frg.lifecycleScope,DranoLorState.instance.liveRoom,0,0)
}

/**
 * 设置中秋大屏
 */
fun PublicLiveFragment.openMidAutumnScreen(){
    val g = mFragment ?: return
    if (DranoLorState.instance.liveRoom == null) return

    // true means the mid-autumn scene request succeeded: polling stops and the activity opens on
    // the fragment's lifecycle scope. On false, the toast shows only while the fragment is added,
    // because getString needs an attached fragment.
    val onResult:((Boolean)->Unit)={
        if (it){
            g.lifecycleScope.launch{
                AppPollingUtil.getInstance().stopPolling();
                Jump.toActivity(MidAutumnContainerAct::class.java,null,g.requireActivity())
            }
        }else{
            if (g.isAdded) toast(g.getString(R.string.net_access_fail))
        }
    }
    // onFailure and onError both report false, so either one ends in the same toast.
    MythoAction.intance.getMidAutumnScene {
        onSuccess { call, _ -> onResult(true) }
        onFailure { call, _ -> onResult(false) }
        onError { call, _ -> onResult(false) }
    }
}


/**
 * The engine login runs only while loginStatus is not true; a successful login loads the game and
 * then runs axiomaticBlock, and a failed one runs neither. Once logged in, the two run again only
 * when needRun is true.
 */
fun PublicLiveFragment.enterRoom(axiomaticBlock:()->Unit={},needRun:Boolean=false){
    val v = mViewModel ?: return
    if (v.loginStatus.value!=true){
        ZegoEngineHelper.loginEngine(mViewModel, DranoLorState.instance.liveRoom, {
            if(it){
                v.loginStatus.postValue(true)
                loadGame()
                axiomaticBlock()
            }
        }, {})
    }else if(needRun){
        loadGame()
        axiomaticBlock()
    }
}


private fun PublicLiveFragment.openHeadMsg(block: (Long) -> Unit) {
    val lFrg = mFragment ?: return
    getLiveRoomDetail { _, roomBean->
        
    }
    // Opens the head message for the room owner's uid, with 0 as the first argument.
    getPublicLiveRoomDetail<DalnoNiaHandler> { handler, result ->
        handler.openHeadMsg(0, result?.room_uid)
    }
}

/**
 * The pop shows only when the handler allows it for this detail. The owner, whose room uid equals
 * the user role's uid, gets the count on the game overlay and the hint check hides both views. Any
 * other member sees the audience view and the people view is hidden.
 */
private fun PublicLiveFragment.checkShowShakePeople() {
    getLiveRoomDetail{ handler,result ->
        if (result==null)return@getLiveRoomDetail
        DranoLorState.instance.liveRoom?.let {roomBean ->
            if(handler.canShowShakePeoplePop(result)){
                if (roomBean.uid==Config.userRole?.uid){
                    //主播信息
                    mGameOverlayView?.setShakePeopleCount(roomBean)
                    DalnoNiaHandler.instance.checkPopShaPeopleHint(lifecycleScope,roomBean.room_uid){ x,y->
                        hideShakeAudiences()
                        hideShakePeople()
                    }
                }else{
                    //观众信息
                    showShakeAudiences()
                    hideShakePeople()
                }
            }
        }
    }
}

fun PublicLiveFragment.openShakeAudiencesShowInfoRank(comp: RoomUserComponent?,fans:Boolean?) {
    // A set click handler takes the rank request once the room detail arrives; without one, a
    // ZEGO-audiences rank dialog loads and opens its rank from the detail entrance.
    val sClick=mShakeAudiencesClick
    if (sClick!=null){
        getPublicLiveRoomDetail { handler, result ->
            sClick.openShakeAudiencesShowInfoRank(comp,fans)
        }
        return
    }

    val pop = ShakePeopleInfoRankDialogFragment().setType(ShakePeopleType.ZEGO_AUDIENCES)
    LiveDialogFragmentLoader.load<ShakePeopleInfoRankDialogFragment>(mFragment,pop,this) { f,uFrg ->
        f.openInfoRank(comp,mRoom,ShakePeopleEntranceEnum.DETAIL)
    }

}

/**
 * 获取游戏代码
 */
fun PublicLiveFragment.getPublicGameDesc(game_code: String, show_type: Int) {
    getPublicLiveRoomDetail { handler, result ->
        handler.getZegoLiveGameDesc(this,mRoom,mFragment,this)
    }
}

private object EmptyAction:()->Unit{
    override fun invoke() {}
}

/**
 * Pushes the current live room into the view model again.
 */
private  class RefreshGameInfoAction constructor(private val fragment: PublicLiveFragment) : () -> Unit {
    override fun invoke() {
        fragment.mViewModel?.setRoom(DranoLorState.instance.liveRoom)
    }
}

fun PublicLiveFragment.loadGame(mAction: () -> Unit = {}) {
    // The audience path and the API path are picked from
    // DranoLorDefaultIConfig.isZegoAudiences; both pass mAction along.
    if (DranoLorDefaultIConfig.isZegoAudiences){
        // The labelled lambda is called at once; the label only names it.
        form_public_live_load_game@{zegoAudLiveStartLoadGame(mAction)}()
    }else{
        form_public_live_load_game@{apiLoadGame(mAction)}()
    }
}

/**
 * 加载游戏
 */
private fun PublicLiveFragment.apiLoadGame(mAction: () -> Unit = {}) {
    val liveRoom = DranoLorState.instance.liveRoom
    if (liveRoom == null) return
    val v = mViewModel ?: return
    // Trace: with no state yet (null), the room goes into the show list and the state becomes
    // GameRequesting. GamePending also becomes GameRequesting, shows the overlay if it is hidden,
    // then runs mAction. A load that is already GameRequesting stays as it is. mAction runs only
    // from GamePending.
    when (v.loadGameState.value) {
        GameLoadState.GameRequesting -> {
            mViewModel?.setLoadGameState(GameLoadState.GameRequesting)
        }
        GameLoadState.GamePending -> {
            mViewModel?.setLoadGameState(GameLoadState.GameRequesting)
            if (mGameOverlayView != null && mGameOverlayView?.isVisible() == false) {
                mGameOverlayView?.show()
                mGameOverlayView?.notifyTopInfo(DranoLorState.instance.liveRoom)
                mGameOverlayView?.bindPKProgressViewData()
            }
            mAction()
        }
        else -> {
            mViewModel?.realAddShowList(liveRoom)
            mViewModel?.setLoadGameState(GameLoadState.GameRequesting)
        }
    }
    //刷新礼物道具
    mPublicInterController?.update?.notifyBagDataSetChanged()
}
