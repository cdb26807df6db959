package app.file.decode;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.IOException;

import n0.j_2;
import n0.k_2;

import q0.t_2;

/**
 * A decoder that wraps the given File model in a resource.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class FileModelDecoder implements k_2 {

    @Override
    public boolean a(@NonNull Object file, @NonNull j_2 options) throws IOException {
        // Accepts every model without looking at it, so a model that is not a File fails only
        // later, in b.
        return true;
    }

    @Override
    public t_2 b(@NonNull Object model, int width, int height,
                           @NonNull j_2 options) throws IOException {
        // Throws ClassCastException if the model is not a File.
        File file = (File) model;
        return new FileResource(file);
    }

}
