/* Stand-in for the Spine runtime (spine-libgdx/spine-android, not served by the registry): only the members UikitSpineView and SpineResourceLoader call; it loads no skeleton and draws nothing. */
package com.esotericsoftware.spine;

public class Event {
}
