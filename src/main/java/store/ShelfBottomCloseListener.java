/*
 * Closes the bottom banner on the shelf page. It records the current user ID under
 * sp.shelf.bottomview, hides the bottom layout and removes the refresh view's bottom margin. It
 * then sends closeBottomBanner with a callback that ignores the result and reports the close for
 * the pendant.
 */
package store;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import app.api.BookRepository;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import app.text.AppStringUtils;

import com.obvenor.gostory.bean.ShelfPendant;
import com.obvenor.gostory.ui.store.StoreFragment;
import com.obvenor.gostory.ui.store.StoreVM;

import rx.RxHelper;

import java.util.Arrays;

public class ShelfBottomCloseListener implements View.OnClickListener {

    public final StoreFragment fragment;

    public final ShelfPendant pendant;

    public ShelfBottomCloseListener(StoreFragment fragment, ShelfPendant pendant) {
        this.fragment = fragment;
        this.pendant = pendant;
    }

    @Override
    public void onClick(View v) {
        // Stores an underscore-joined string of user IDs, and the current ID is added only when
        // it is not yet one of the joined IDs.
        String cacheId = AppPrefs.getStringWithDefault("sp.shelf.bottomview", "");
        // An empty preference splits into a single empty string, so any non-empty user ID is
        // added; e.g. "a_b" with user c becomes "a_b_c", and an empty preference becomes just "c".
        if (!Arrays.asList(cacheId.split("_")).contains(AppPrefs.getUserId())) {
            String userId;
            if (!TextUtils.isEmpty(cacheId)) {
                StringBuilder sequence = AppStringUtils.newBuilderTwoStrings(cacheId, "_");
                userId = sequence.append(AppPrefs.getUserId()).toString();
            } else {
                StringBuilder builder = AppStringUtils.newBuilderFromString(cacheId);
                userId = builder.append(AppPrefs.getUserId()).toString();
            }
            DebugLog.debug("addShelfBottomShow userIds: " + userId);
            AppPrefs.setString("sp.shelf.bottomview", userId);
        }
        fragment.binding.bottomLayout.setVisibility(View.GONE);
        // The bottom margin is reset to 0 once the bottom layout is gone, so the refresh view no
        // longer leaves room for it.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fragment.binding.storeRefresh.getLayoutParams();
        layoutParams.bottomMargin = 0;
        fragment.binding.storeRefresh.setLayoutParams(layoutParams);
        StoreVM viewModel = fragment.viewModel;
        NoopCallback callback = new NoopCallback(viewModel);
        // The request is bound to the view model's lifecycle, and NoopCallback discards its
        // outcome.
        RxHelper.Holder.INSTANCE.applySchedulers(BookRepository.SingletonHolder.INSTANCE.api.closeBottomBanner())
                .bindLifecycle(viewModel).subscribe(callback);
        // Reports event "2" with key "scyyw_db_gb" for this pendant, whereas a click on the
        // pendant itself reports "scyyw_db".
        fragment.reportPendantExposure("2", "scyyw_db_gb", pendant);
    }
}
