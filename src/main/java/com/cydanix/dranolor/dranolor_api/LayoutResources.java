package com.cydanix.dranolor.dranolor_api;

/**
 * Layout ids of the fleet list rows (values from R).
 */
public final class LayoutResources {
    public static final int itemFleetGameSelect = R.layout.item_fleet_game_select;
    public static final int itemFleetTask = R.layout.item_fleet_task;
}
