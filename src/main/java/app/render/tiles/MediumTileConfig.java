/*
 * Fixes a SizedConfig at width 677, height 11, 32 by 32 tiles and depth 24.
 */
package app.render.tiles;

/**
 * Medium rendering configuration.
 */
public class MediumTileConfig extends SizedConfig {

    public MediumTileConfig() {
        super(
                677,
                11,
                32,
                32,
                24
        );
    }

}
