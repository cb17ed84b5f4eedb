package app.glide.module;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/** Module base with empty registration and options and enabled by default. */
public abstract class BaseLibraryModule extends ComponentRegistrarBase implements AppOptionsModule {

    /**
     * Always true here; subclasses override this to report themselves disabled.
     */
    public boolean isEnabled() {
        return true;
    }

    /**
     * Empty, so the builder keeps its defaults unless a subclass overrides this.
     */
    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }
}
