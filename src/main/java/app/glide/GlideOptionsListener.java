/*
 * Contract for a module to adjust Glide settings through the given GlideBuilder and context.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

@Deprecated
public interface GlideOptionsListener {
  void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
