package im.zego.minigameengine;

import json.JsonField;

import androidx.annotation.Keep;

@Keep
public class DalnoNiaFunction {
    @JsonField("label")
    public String label;
    @JsonField("name")
    public String name;
}
