/*
 * Supplies the default pull-to-refresh header for the SmartRefreshLayout library through the
 * RefreshCallback interface, building a ClassicsHeader bound to the given context. A new header is
 * created on every call, so no header instance is shared between layouts.
 */
package app.attribution;

import android.content.Context;

import androidx.annotation.NonNull;

import com.obvenor.gostory.AppContext;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.refresh.RefreshCallback;

public class AppRefreshCallback implements RefreshCallback {
    public AppRefreshCallback(AppContext appContext) {

    }

    /**
     * Every refresh layout without its own header gets the classic one.
     */
    @NonNull
    @Override
    public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
        return new ClassicsHeader(context);
    }
}
