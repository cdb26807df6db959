// Stand-in for Firebase Performance's FirebasePerfOkHttpClient (firebase-perf, not served).
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Runs the call; the timing trace the SDK would record is not kept.
 */
public class FirebasePerfOkHttpClient {

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
