package com.cydanix.game.mesh.bean;

/** The config answered to the game page's getConfig (sent to it as JSON). */
public class QuaneLiaReturnConfigBean {
    private String appChannel;
    private long appId;
    private String userId;
    private String code;
    private String roomId;
    private String gameMode;
    private String language;
    private QuaneLiaConfig gameConfig;
    private int gsp;
    private int role;

    public String getAppChannel() {
        return appChannel;
    }

    public void setAppChannel(String appChannel) {
        this.appChannel = appChannel;
    }

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getGameMode() {
        return gameMode;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public QuaneLiaConfig getGameConfig() {
        return gameConfig;
    }

    public void setGameConfig(QuaneLiaConfig gameConfig) {
        this.gameConfig = gameConfig;
    }

    public int getGsp() {
        return gsp;
    }

    public void setGsp(int gsp) {
        this.gsp = gsp;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
