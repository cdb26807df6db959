/*
 * A popup window subclass that only forwards show calls to BasePopupWindow and is constructed with
 * a null Dialog.
 */
package com.obvenor.gostory.view.chapter;

import android.app.Dialog;
import android.view.View;

import razerdp.basepopup.BasePopupWindow;

public class ChapterListPop extends BasePopupWindow {

    @Override
    public void showPopupWindow(View v) {
        super.showPopupWindow(v);
    }

    protected ChapterListPop() {
        super((Dialog) null);
    }
}
