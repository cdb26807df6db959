package app.download;

import android.text.TextUtils;

import app.prefs.AppPrefs;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

/**
 * Shared helpers used across the app.
 */
public class AppUtils {

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * Throws NullPointerException when any of the values is null.
     */
    public static void requireAllNonNull(Object... values) {
        for (Object value : values) {
            if (value == null) {
                throw new NullPointerException("null value");
            }
        }
    }

    /**
     * The runtime class of the object, or null for null.
     */
    public static Class classOf(Object obj) {
        return obj == null ? null : obj.getClass();
    }

    public static <T> Disposable subscribeLambda(Flowable<T> flowable, Consumer<? super T> onNext,
                                                 Consumer<? super Throwable> onError) {
        return flowable.subscribe(onNext, onError);
    }

    /**
     * The reading-source JSON saved under "gh.for.read.json"; an empty object when none is saved
     * or it cannot be parsed. Each call returns a new object.
     */
    public static JSONObject getCachedJson() {
        String json = AppPrefs.getGhForReadJson();
        if (!TextUtils.isEmpty(json)) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }
}
