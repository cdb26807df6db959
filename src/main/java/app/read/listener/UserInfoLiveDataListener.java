package app.read.listener;

import com.obvenor.gostory.bean.UserInfo;
import com.obvenor.gostory.ui.read.ReadVM;

import app.api.BaseObserver;

/**
 * 获取用户信息监听
 */
public class UserInfoLiveDataListener extends BaseObserver {

  public final ReadVM vm;

  public UserInfoLiveDataListener(ReadVM vm) {
    this.vm = vm;
  }

  @Override
  public void handleData(Object t) {
    UserInfo userInfo = (UserInfo) t;
    vm.userInfoLiveData.setValue(userInfo);
  }

  @Override
  public void handleFailure(int code, String errorMessage) {
    // Failure posts null, so observers must treat null as having no user info.
    vm.userInfoLiveData.setValue(null);
  }
}
