/*
 * Base for app-level Glide modules: manifest parsing stays on, and the empty applyOptions default
 * lets subclasses change the GlideBuilder only when they need to.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

public abstract class ApplicationGlideModule extends GlideComponentsModule implements GlideOptionsListener {
  public boolean isManifestParsingEnabled() {
    return true;
  }

  @Override public void applyOptions(@NonNull Context context,
      @NonNull GlideBuilder builder) {
  }
}
