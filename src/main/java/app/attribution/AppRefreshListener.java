/*
 * Supplies the default load-more footer for the SmartRefreshLayout library through the
 * RefreshListener interface, building a ClassicsFooter bound to the given context. A new footer is
 * created on every call, so no footer instance is shared between layouts.
 */
package app.attribution;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obvenor.gostory.AppContext;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.refresh.RefreshListener;

public class AppRefreshListener implements RefreshListener {
    public AppRefreshListener(AppContext appContext) {

    }

    /**
     * Every refresh layout without its own footer gets the classic one.
     */
    @NonNull
    @Override
    public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
        return new ClassicsFooter(context);
    }
}
