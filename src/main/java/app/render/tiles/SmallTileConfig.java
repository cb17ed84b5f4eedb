/*
 * Fixes a SizedConfig at width 509, height 11, 32 by 32 tiles and depth 16.
 */
package app.render.tiles;

/**
 * Small rendering configuration.
 */
public class SmallTileConfig extends SizedConfig {

    public SmallTileConfig() {
        super(
                509,
                11,
                32,
                32,
                16
        );
    }

}
