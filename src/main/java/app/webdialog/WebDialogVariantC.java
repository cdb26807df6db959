/*
 * WebDialog subclass that only forwards its activity to WebDialog's constructor.
 */
package app.webdialog;

import com.obvenor.gostory.base.BaseActivity;

public class WebDialogVariantC extends WebDialog {

    public WebDialogVariantC(BaseActivity baseActivity) {
        super(baseActivity);
    }
}
