/*
 * Publishes a successful boot-info response to the view model's customBootInfo. A null result is
 * skipped so the earlier value stays, and request failures are ignored.
 */
package app.chapterdetail.listeners;

import app.api.BaseObserver;
import com.obvenor.gostory.bean.CustomBootInfo;
import com.obvenor.gostory.ui.detail.ChapterDetailVM;

public class BootInfoCallback extends BaseObserver {
    public final ChapterDetailVM viewModel;

    public BootInfoCallback(ChapterDetailVM viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void handleData(Object o) {
        CustomBootInfo customBootInfo = (CustomBootInfo) o;
        if (customBootInfo != null) {
            viewModel.customBootInfo.setValue(customBootInfo);
        }
    }

    @Override
    public void handleFailure(int code, String msg) {

    }
}
