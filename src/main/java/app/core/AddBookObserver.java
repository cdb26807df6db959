/*
 * Receives an add-to-shelf result as a ShelfAdd and takes no action on it or on failure.
 */
package app.core;

import com.obvenor.gostory.bean.ShelfAdd;

import app.api.BaseObserver;

public  class AddBookObserver extends BaseObserver  {

    @Override
    public void handleData(Object data) {
        ShelfAdd shelfAdd = (ShelfAdd) data;
    }

    @Override
    public void handleFailure(int code, String errorMsg) {

    }
}
