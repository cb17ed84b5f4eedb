package com.cydanix.dranolor.dranolor_api

/**
 * 收集 ViewModel 中的加入家族状态 Flow
 */
internal suspend fun PublicLiveFragment.observeJoinFamilyState() {
    // Suspends until the flow completes; if mViewModel or the flow is null it returns at once.
    mViewModel?.joinFamilyStateFlow()?.collect(JoinFamilyStateCollector(this))
}

/**
 * Takes the join-family state (FamilyApplyResultBean.state, 0 when unknown) and refreshes the room's
 * top view, which shows the family of the room.
 */
internal class JoinFamilyStateCollector(private val fragment: PublicLiveFragment) : kotlinx.coroutines.flow.FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        app.log4.Logger2.info(fragment.TAG, "observeJoinFamilyState :: state = $value")
        fragment.mBinding?.cydanixTopViewLayout?.initViewByData(app.live.room.DranoLorState.getLiveRoom())
    }
}
