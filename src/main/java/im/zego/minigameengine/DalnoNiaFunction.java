/*
 * A game function, given as a name and a display label, bound from JSON by Gson.
 */
package im.zego.minigameengine;

import com.google.gson.annotations.SerializedName;

import androidx.annotation.Keep;

@Keep
public class DalnoNiaFunction {
    @SerializedName("label")
    public String label;
    @SerializedName("name")
    public String name;
}
