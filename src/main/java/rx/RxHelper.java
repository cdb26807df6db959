package rx;

import com.obvenor.gostory.base.BaseViewModel;

import app.device2.DeviceHeaders;

import http.HttpClient;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Creates the Retrofit services on DeviceHeaders.getBaseUrl() and puts API calls on the io
 * scheduler with results delivered on the main thread. The Retrofit instance is rebuilt when the
 * base URL has changed (the developer host setting).
 */
public class RxHelper {

    public static class Holder {
        public static final RxHelper INSTANCE = new RxHelper();
    }

    private Retrofit retrofit;
    private String retrofitBaseUrl;

    public synchronized <S> S create(Class<S> service) {
        String baseUrl = DeviceHeaders.getBaseUrl();
        if (retrofit == null || !baseUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(HttpClient.getInstance().getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit.create(service);
    }

    /**
     * Subscribes on io and observes on the main thread.
     */
    public <T> ScheduledObservable<T> applySchedulers(Observable<T> observable) {
        return new ScheduledObservable<>(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()));
    }

    /**
     * A scheduled call that can be tied to a view model, which then disposes it when cleared.
     */
    public static class ScheduledObservable<T> extends Observable<T> {

        private final Observable<T> source;

        public ScheduledObservable(Observable<T> source) {
            this.source = source;
        }

        /**
         * The subscription is handed to the view model (a Consumer of Disposable) as it starts.
         */
        public Observable<T> bindLifecycle(BaseViewModel viewModel) {
            return source.doOnSubscribe(viewModel);
        }

        @Override
        protected void subscribeActual(Observer<? super T> observer) {
            source.subscribe(observer);
        }
    }
}
