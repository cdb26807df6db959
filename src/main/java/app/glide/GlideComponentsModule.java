/*
 * Gives GlideComponentRegistrar an empty default, so subclasses override registerComponents only
 * when they have components to register.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

public abstract class GlideComponentsModule implements GlideComponentRegistrar {
  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide,
      @NonNull Registry registry) {
  }
}
