/*
 * ViewModel that carries results between the clean-cache tasks and CleanActivity: cacheList with
 * the loaded rows, and clearResult, whose every change triggers a reload.
 */
package com.obvenor.gostory.ui.clean;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.CacheBean;

import java.util.List;

public class CleanVM extends BaseViewModel {
  public MutableLiveData<List<CacheBean>> cacheList = new MutableLiveData<>();
  public MutableLiveData<Boolean> clearResult = new MutableLiveData<>();

  public CleanVM(@NonNull Application application) {
    super(application);
  }
}
