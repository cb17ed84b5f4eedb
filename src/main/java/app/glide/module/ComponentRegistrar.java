package app.glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Glide module that registers components with a {@link Registry}.
 */
@Deprecated
public interface ComponentRegistrar {

    /**
     * Implementations add components to the registry; all three arguments are non-null.
     */
    void registerComponents(@NonNull Context context,
                            @NonNull Glide glide,
                            @NonNull Registry registry);
}
