/*
 * Joins component registration and global options into one Glide module type.
 */
package app.glide.module;

@Deprecated
public interface FullGlideModule extends ComponentRegistrar, AppOptionsModule {}
