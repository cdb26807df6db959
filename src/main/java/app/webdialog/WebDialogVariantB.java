/*
 * WebDialog subclass with no members of its own beyond the constructor.
 */
package app.webdialog;

import com.obvenor.gostory.base.BaseActivity;

public class WebDialogVariantB extends WebDialog {

    public WebDialogVariantB(BaseActivity baseActivity) {
        super(baseActivity);
    }
}
