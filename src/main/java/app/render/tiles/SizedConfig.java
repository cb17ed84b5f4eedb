/*
 * Holds five size values as public final fields, set only through the constructor, so subclasses
 * fix a configuration by passing literals in width, height, tileWidth, tileHeight, depth order.
 */
package app.render.tiles;

/**
 * Immutable set of size values for one rendering configuration.
 */
public abstract class SizedConfig {

    public final int width;
    public final int height;
    public final int tileWidth;
    public final int tileHeight;
    public final int depth;

    public SizedConfig(int width, int height, int tileWidth, int tileHeight, int depth) {
        this.width = width;
        this.height = height;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;
        this.depth = depth;
    }
}
