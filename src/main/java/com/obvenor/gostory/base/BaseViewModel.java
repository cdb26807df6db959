/*
 * Base view model that collects RxJava subscriptions in one CompositeDisposable and clears them
 * when the model is cleared or onDestroy is called. Because it is a Consumer<Disposable>, an
 * instance can be passed to operators such as doOnSubscribe to register subscriptions. The
 * lifecycle hooks are empty for subclasses to override.
 */
package com.obvenor.gostory.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class BaseViewModel extends AndroidViewModel implements IBaseViewModel, Consumer<Disposable> {

    public MutableLiveData<Boolean> loadingLiveData = new MutableLiveData<>();

    public MutableLiveData<Boolean> completeLiveData = new MutableLiveData<>();


    public CompositeDisposable disposables;


    public BaseViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();
        disposables = new CompositeDisposable();
    }

    @Override
    public void accept(Disposable disposable) throws Exception {
        // Rebuilds the composite if the public field has been set to null.
        if(disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onCleared() {
        super.onCleared();
        if(disposables != null) {
            // It calls clear rather than dispose, so the composite still accepts subscriptions
            // added afterwards.
            disposables.clear();
        }
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onResume() {

    }


    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }


    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        onCleared();
    }

    @Override
    public void onAny(LifecycleOwner source, Lifecycle.Event event) {

    }
}
