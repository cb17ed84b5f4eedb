package app.glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * Glide module that applies global options to a {@link GlideBuilder}.
 */
@Deprecated
public interface AppOptionsModule {
    /**
     * Implementations change options on the given builder; neither argument may be null.
     */
    void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
