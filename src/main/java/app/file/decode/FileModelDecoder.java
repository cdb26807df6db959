package app.file.decode;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

/**
 * A decoder that wraps the given File model in a resource.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class FileModelDecoder implements ResourceDecoder {

    @Override
    public boolean handles(@NonNull Object file, @NonNull Options options) throws IOException {
        // Accepts every model without looking at it, so a model that is not a File fails only
        // later, in b.
        return true;
    }

    @Override
    public Resource decode(@NonNull Object model, int width, int height,
                           @NonNull Options options) throws IOException {
        // Throws ClassCastException if the model is not a File.
        File file = (File) model;
        return new FileResource(file);
    }

}
