package listeners;

import android.view.View;

import com.obvenor.gostory.adapter.ReadHistoryAdapter;

/**
 * A long press on a history book puts the history row into edit mode (displayMode 2), where each
 * cell shows its check box.
 */
public class ReadHistoryLongClickListener implements View.OnLongClickListener {

    public final ReadHistoryAdapter.ListViewHolder holder;

    public ReadHistoryLongClickListener(ReadHistoryAdapter.ListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        ReadHistoryAdapter adapter = holder.adapter;
        if (adapter.displayMode != 2) {
            adapter.displayMode = 2;
            if (adapter.checkedListener != null) {
                adapter.checkedListener.onEnter();
            }
            adapter.notifyDataSetChanged();
        }
        return true;
    }
}
