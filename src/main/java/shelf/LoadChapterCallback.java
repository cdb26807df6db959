/*
 * Publishes the result of a chapter request to the view model's latestChapter, setting null on
 * failure so that observers can tell no chapter came back.
 */
package shelf;

import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.shelf.ShelfVM;

import app.api.BaseObserver;

public class LoadChapterCallback extends BaseObserver<Chapter> {

    public final ShelfVM vm;


    public LoadChapterCallback(ShelfVM vm) {
        this.vm = vm;
    }

    @Override
    public void handleFailure(int code, String message) {
        vm.latestChapter.setValue(null);
    }

    @Override
    public void handleData(Chapter data) {
        vm.latestChapter.setValue(data);
    }

}
