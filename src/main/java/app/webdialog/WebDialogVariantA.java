/*
 * WebDialog subclass that adds nothing; all behaviour comes from WebDialog.
 */
package app.webdialog;

import com.obvenor.gostory.base.BaseActivity;

public class WebDialogVariantA extends WebDialog {

    public WebDialogVariantA(BaseActivity baseActivity) {
        super(baseActivity);
    }
}
