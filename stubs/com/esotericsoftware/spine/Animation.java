/* Stand-in for the Spine runtime (spine-libgdx/spine-android, not served by the registry): only the members UikitSpineView and SpineResourceLoader call; it loads no skeleton and draws nothing. */
package com.esotericsoftware.spine;

public class Animation {
    private final String name;

    public Animation(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
