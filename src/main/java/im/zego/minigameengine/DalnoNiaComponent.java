/*
 * Names a UI component of a game and says whether it is shown, bound from JSON by Gson.
 */
package im.zego.minigameengine;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class DalnoNiaComponent {
    /**
     * The JSON key "isShow" fills isVisible.
     */
    @SerializedName("isShow")
    public boolean isVisible;
    @SerializedName("label")
    public String label;
    @SerializedName("name")
    public String name;
}
