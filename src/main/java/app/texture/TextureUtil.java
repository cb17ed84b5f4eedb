/*
 * Empty final class: it declares no members and cannot be subclassed.
 */
package app.texture;

public final class TextureUtil {
}
