package app.glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

/**
 * Base class for {@link ComponentRegistrar} implementations that do not
 * need to register any components.
 */
public abstract class ComponentRegistrarBase implements ComponentRegistrar {

    /**
     * Left empty so subclasses that register nothing need not override it; the registry stays
     * unchanged.
     */
    @Override
    public void registerComponents(@NonNull Context context,
                                   @NonNull Glide glide,
                                   @NonNull Registry registry) {
    }
}
