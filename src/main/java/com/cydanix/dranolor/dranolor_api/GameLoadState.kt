package com.cydanix.dranolor.dranolor_api

/**
 * Where the room's game load stands (PublicLiveViewModel.loadGameState; null = no load asked):
 * a load waits for its request (GamePending) or the load request is out (GameRequesting).
 */
enum class GameLoadState {
    GamePending,
    GameRequesting,
}
