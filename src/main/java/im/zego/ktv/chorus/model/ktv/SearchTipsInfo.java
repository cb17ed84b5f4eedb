/*
 * Gson fills tips from the response's "tips" key; getTips returns that same list, which is null
 * when the key is missing.
 */
package im.zego.ktv.chorus.model.ktv;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Search suggestions for a keyword (/search/tips).
 */
public class SearchTipsInfo {
    @SerializedName(value = "tips")
    private List<String> tips;

    public List<String> getTips() {
        return tips;
    }
}
