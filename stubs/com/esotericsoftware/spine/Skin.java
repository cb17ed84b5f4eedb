/* Stand-in for the Spine runtime (spine-libgdx/spine-android, not served by the registry): only the members UikitSpineView and SpineResourceLoader call; it loads no skeleton and draws nothing. */
package com.esotericsoftware.spine;

import java.util.ArrayList;
import java.util.List;

public class Skin {
    private final String name;
    private final List<Skin> skins = new ArrayList<>();

    public Skin(String name) {
        if (name == null) throw new IllegalArgumentException("name cannot be null.");
        this.name = name;
    }

    public void addSkin(Skin skin) {
        if (skin == null) throw new IllegalArgumentException("skin cannot be null.");
        skins.add(skin);
    }

    public String getName() {
        return name;
    }
}
