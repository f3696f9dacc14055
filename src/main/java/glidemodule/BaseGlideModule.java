package glidemodule;

import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.module.GlideModule;

/**
 * The app's Glide module. It is also a GlideModule so that Glide finds its subclass through the
 * manifest's meta-data.
 */
public class BaseGlideModule extends AppGlideModule implements GlideModule {
}
