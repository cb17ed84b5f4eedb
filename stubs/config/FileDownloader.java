/* Stand-in for the Huawei AGConnect services config (the SDK is not served by the registry): reads the
   JSON the stream provider gives and answers path lookups such as "client/app_id". */
package config;

import android.content.Context;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import org.json.JSONObject;

public class FileDownloader {
    private static FileDownloader instance;
    private final Context context;
    private ConfigStreamProvider provider;
    private JSONObject json;

    private FileDownloader(Context context) {
        this.context = context;
    }

    public static synchronized FileDownloader getConfig(Context context) {
        if (instance == null) {
            instance = new FileDownloader(context);
        }
        return instance;
    }

    public void setConfigStreamProvider(ConfigStreamProvider provider) {
        this.provider = provider;
        this.json = null;
    }

    public String getString(String path) {
        JSONObject node = load();
        if (node == null || path == null) return null;
        String[] parts = path.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            node = node.optJSONObject(parts[i]);
            if (node == null) return null;
        }
        return node.has(parts[parts.length - 1]) ? node.optString(parts[parts.length - 1]) : null;
    }

    private synchronized JSONObject load() {
        // Without a stream provider nothing is read and every lookup gives null; AGConnect's
        // config reads agconnect-services.json from the app's assets by itself.
        if (json != null || provider == null) return json;
        try (InputStream in = provider.openStream(context != null ? context : provider.getContext())) {
            if (in == null) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            json = new JSONObject(out.toString("UTF-8"));
        } catch (Exception e) {
            json = null;
        }
        return json;
    }
}
