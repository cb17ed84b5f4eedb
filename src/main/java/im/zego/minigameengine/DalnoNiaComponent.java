package im.zego.minigameengine;

import json.JsonField;

import androidx.annotation.Keep;

@Keep
public class DalnoNiaComponent {
    /**
     * The JSON key "isShow" maps onto the isVisible field.
     */
    @JsonField("isShow")
    public boolean isVisible;
    @JsonField("label")
    public String label;
    @JsonField("name")
    public String name;
}
