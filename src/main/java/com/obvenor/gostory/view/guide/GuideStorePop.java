/*
 * Empty popup subclass; its protected constructor passes a null dialog to the base.
 */
package com.obvenor.gostory.view.guide;

import android.app.Dialog;

import razerdp.basepopup.BasePopupWindow;

public class GuideStorePop extends BasePopupWindow {
    protected GuideStorePop() {
        super((Dialog) null);
    }
}
