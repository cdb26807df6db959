package app.main.callbacks;

import com.obvenor.gostory.bean.AdSetItemResponse;
import com.obvenor.gostory.ui.main.MainVM;

import java.util.List;

import app.json.typetoken.TypeCapture;

/**
 * The type of the stored ad configuration ("sp.config.json"), a list of ad set items.
 */
public class AdSetListType extends TypeCapture<List<AdSetItemResponse>> {
    public final MainVM viewModel;

    public AdSetListType(MainVM viewModel) {
        this.viewModel = viewModel;
    }
}
