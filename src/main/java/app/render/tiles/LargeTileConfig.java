package app.render.tiles;

/**
 * Large rendering configuration.
 */
public class LargeTileConfig extends SizedConfig {

    public LargeTileConfig() {
        // Positional arguments in the DranoLorManager constructor order; no names guard against
        // swapping them.
        super(
                701,
                13,
                32,
                32,
                24
        );
    }

}
