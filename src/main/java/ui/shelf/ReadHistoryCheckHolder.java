package ui.shelf;

import com.obvenor.gostory.adapter.ReadHistoryAdapter;
import com.obvenor.gostory.view.history.ReadHistoryView;

/**
 * Ties a history cell's check box to its holder; ReadHistoryView reads the holder's item and
 * adapter.
 */
public class ReadHistoryCheckHolder implements ReadHistoryView.OnItemCheckedListener {

    public final ReadHistoryAdapter.ListViewHolder holder;

    public ReadHistoryCheckHolder(ReadHistoryAdapter.ListViewHolder holder) {
        this.holder = holder;
    }
}
