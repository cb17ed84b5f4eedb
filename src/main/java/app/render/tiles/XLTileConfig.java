/*
 * Fixes a SizedConfig at width 821, height 12, 32 by 32 tiles and depth 32.
 */
package app.render.tiles;

/**
 * XLarge rendering configuration.
 */
public class XLTileConfig extends SizedConfig {

    public XLTileConfig() {
        super(
                821,
                12,
                32,
                32,
                32
        );
    }

}
