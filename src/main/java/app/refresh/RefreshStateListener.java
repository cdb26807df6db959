package app.refresh;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.scwang.smart.refresh.layout.constant.RefreshState;

import refresh.LayoutHost;

// 刷新状态回调接口
public interface RefreshStateListener {
    /**
     * 刷新状态改变回调
     * @param envelope 刷新界面
     * @param oldState 旧的状态
     * @param currentState 新的状态
     */
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    public void onStateChanged(@NonNull LayoutHost envelope, @NonNull RefreshState oldState, @NonNull RefreshState currentState);
}
