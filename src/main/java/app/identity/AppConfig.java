package app.identity;

/**
 * The identity of the account the app runs as: the member id the home screen sets after login.
 */
public final class AppConfig {
    public static final AppConfig INSTANCE = new AppConfig();

    private volatile String id = "";

    private AppConfig() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id == null ? "" : id;
    }
}
