package com.cydanix.game.mesh.bean;

/** The gameConfig part of the config answered to the game page's getConfig. */
public class QuaneLiaConfig {
    private int sceneMode;
    private String currencyIcon;

    public int getSceneMode() {
        return sceneMode;
    }

    public void setSceneMode(int sceneMode) {
        this.sceneMode = sceneMode;
    }

    public String getCurrencyIcon() {
        return currencyIcon;
    }

    public void setCurrencyIcon(String currencyIcon) {
        this.currencyIcon = currencyIcon;
    }
}
