package listeners;

import android.view.View;

import com.obvenor.gostory.adapter.ReadHistoryAdapter;

/**
 * A tap on a history book: in edit mode it toggles the check box, otherwise it asks the adapter's
 * callback to open the book.
 */
public class ReadHistoryClickListener implements View.OnClickListener {

    public final ReadHistoryAdapter.ListViewHolder holder;

    public ReadHistoryClickListener(ReadHistoryAdapter.ListViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (holder.item == null) {
            return;
        }
        ReadHistoryAdapter adapter = holder.adapter;
        if (adapter.displayMode == 2) {
            // setSelected drives the check box, whose listener stores the flag and tells the adapter.
            holder.historyView.setSelected(!holder.item.isChecked);
        } else if (adapter.actionCallback != null) {
            adapter.actionCallback.onItemClick(holder.item);
        }
    }
}
