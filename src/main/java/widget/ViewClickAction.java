package widget;

import android.view.View;

import com.obvenor.gostory.view.GetVIPView;

/**
 * Click listener that hands the click of a view to a GetVIPView action.
 */
public class ViewClickAction implements View.OnClickListener {
    public final View view;
    public final GetVIPView.ActionListener listener;

    public ViewClickAction(View view, GetVIPView.ActionListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.onAction();
    }
}
