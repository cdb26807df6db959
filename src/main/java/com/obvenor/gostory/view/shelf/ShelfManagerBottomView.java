/*
 * Bottom action bar for shelf edit mode, which shows how many items are selected and deletes them
 * after a confirm dialog. It starts hidden. setSelectNumb stores the count and dims or lights the
 * controls, and the delete click reads that count. On confirm, the code reaches through the
 * listener to the main activity and finds the shelf fragment. Depending on the fragment's current
 * tab, it either sends a request to remove read-history entries or runs a task that removes
 * favourite books, then leaves edit mode. The DeleteListener methods are not called here; the
 * listener only serves as a route to the activity.
 */
package com.obvenor.gostory.view.shelf;

import dialog.LoadingDialog;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.api.BookRepository;
import app.download.AppUtils;

import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.ReadHistoryAdapter;
import com.obvenor.gostory.adapter.ShelfFavoritesAdapter;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.bean.ReadHistoryItem;
import com.obvenor.gostory.databinding.ActivityMainBinding;
import com.obvenor.gostory.databinding.ShelfManagerBottomBinding;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.ui.main.MainActivity;
import com.obvenor.gostory.ui.shelf.ShelfFragment;
import com.obvenor.gostory.ui.shelf.ShelfVM;

import shelf.DeleteBooksTask;
import shelf.ShelfRefreshCallback;

import rx.RxHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 书架管理底部操作栏
 */
public class ShelfManagerBottomView extends FrameLayout implements View.OnClickListener {
    public ShelfManagerBottomBinding binding;
    //当前选中的Item数量
    public int selectedCount;

    public ShelfManagerBottomView(Context context) {
        this(context, null);
    }

    public ShelfManagerBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShelfManagerBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Called from the constructor chain, so binding is set once any constructor returns.
     */
    public final void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.shelf_manager_bottom, this, true);
        setBackgroundColor(Color.WHITE);
        // Registering a click listener also makes the view clickable, which is what lets the empty
        // onClick swallow taps.
        setOnClickListener(this);

        // Stays hidden until shown elsewhere; the confirm path below only acts while the
        // activity's shelf bottom bar is visible.
        setVisibility(GONE);
    }


    @Override
    public void onClick(View v) {
        // Intercepts clicks on the bar background
    }

    /**
     * The handler goes on bottomLayout, not on this whole view, whose own clicks are swallowed.
     */
    public void setOnDeleteListener(DeleteListener listener) {
        binding.bottomLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a count of 0 the tap does nothing and no dialog is built.
                if (selectedCount > 0) {
                    LoadingDialog dialog = new LoadingDialog(getContext());
                    dialog.listener = new LoadingDialog.DialogListener() {
                        @Override
                        public void onConfirm() {
                            if (listener != null) {
                                // The listener must be a MainActivity.ShelfDeleteCallback, or the
                                // cast throws when confirm runs.
                                MainActivity.ShelfDeleteCallback callback = (MainActivity.ShelfDeleteCallback) listener;
                                BaseActivity activity = callback.mainActivity;
                                // If the bar is no longer visible, confirming does nothing at all,
                                // not even leaving edit mode.
                                if (((ActivityMainBinding) activity.binding).shelfBottomView.getVisibility() == View.VISIBLE) {
                                    // Uses the tag that FragmentStateAdapter gives its fragments,
                                    // "f" followed by the item id, here for page 1.
                                    Fragment fragment = callback.mainActivity.getSupportFragmentManager()
                                            .findFragmentByTag("f" + callback.mainActivity.pageAdapter.getItemId(1));
                                    if (fragment instanceof ShelfFragment) {
                                        ShelfFragment shelfFragment = (ShelfFragment) fragment;
                                        int currentTab = shelfFragment.currentTab;
                                        // Tab 0 holds read history, tab 1 holds favourites, and
                                        // any other tab only leaves edit mode.
                                        if (currentTab == 0) {
                                            ReadHistoryAdapter historyAdapter = shelfFragment.historyAdapter;
                                            if (historyAdapter != null) {
                                                List<ReadHistoryItem> selectedItems = historyAdapter.getCheckedItems();
                                                // With nothing checked, no request is sent, but edit
                                                // mode is still exited below.
                                                if (!AppUtils.isListEmpty(selectedItems)) {
                                                    ArrayList<String> bookIds = new ArrayList<>();
                                                    for (ReadHistoryItem item : selectedItems) {
                                                        bookIds.add(item.bookId);
                                                    }
                                                    ShelfVM viewModel = shelfFragment.viewModel;
                                                    // The loading flag is raised before the request;
                                                    // ShelfRefreshCallback receives the view model and
                                                    // the same ids to finish the refresh.
                                                    viewModel.loadingLiveData.setValue(Boolean.TRUE);
                                                    BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
                                                    ShelfRefreshCallback observer = new ShelfRefreshCallback(viewModel, bookIds);
                                                    HashMap<String, Object> params = new HashMap<>();
                                                    params.put("bookIds", bookIds);
                                                    // The delete request is bound to the view model's
                                                    // lifecycle, so the callback is tied to it rather
                                                    // than to this view.
                                                    RxHelper.Holder.INSTANCE.applySchedulers(repository.api.deleteRecentlyRead(params))
                                                            .bindLifecycle(viewModel).subscribe(observer);
                                                }
                                                shelfFragment.exitEditMode();
                                            }
                                        } else if (currentTab == 1) {
                                            ShelfFavoritesAdapter favoritesAdapter = shelfFragment.favoritesAdapter;
                                            if (favoritesAdapter != null) {
                                                List<Book> selectedBooks = favoritesAdapter.getCheckedBooks();
                                                // One book shows the singular toast and two or more
                                                // show the plural; with a null or empty list there
                                                // is no toast, but the task below still runs with
                                                // that list.
                                                if (selectedBooks != null && selectedBooks.size() > 0) {
                                                    if (selectedBooks.size() == 1) {
                                                        AppUtils.showToast(R.string.shelf_remove_success);
                                                    } else {
                                                        AppUtils.showToast(R.string.shelf_remove_many_success);
                                                    }
                                                }
                                                ShelfVM viewModel = shelfFragment.viewModel;
                                                // The view model's id list is emptied, or created if
                                                // it is null, before the task runs, so the task
                                                // starts from an empty list.
                                                if (viewModel.bookIds == null) {
                                                    viewModel.bookIds = new ArrayList<>();
                                                } else {
                                                    viewModel.bookIds.clear();
                                                }
                                                // Removal of favourites runs through
                                                // AppUtils.execute rather than on this click
                                                // handler.
                                                AppUtils.execute(new DeleteBooksTask(viewModel, selectedBooks));
                                                shelfFragment.exitEditMode();
                                            }
                                        } else {
                                            shelfFragment.exitEditMode();
                                        }
                                    }
                                }
                            }
                        }

                        // Cancelling changes nothing; the selection and edit mode stay as they
                        // were.
                        @Override
                        public void onCancel() {

                        }
                    };
                    // The title follows the count: 3 selected gives "Delete Books" with the plural
                    // message, 1 gives "Delete Book".
                    if (selectedCount > 1) {
                        dialog.setTexts("Delete Books", getContext().getString(R.string.shelf_delete_dialog_message_books), "Cancel", "Delete");
                    } else {
                        dialog.setTexts("Delete Book", getContext().getString(R.string.shelf_delete_dialog_message_book), "Cancel", "Delete");
                    }
                }
            }
        });
    }

    /**
     * Stores the count that the delete click reads; call this whenever the selection changes.
     */
    public void setSelectNumb(int size) {
        selectedCount = size;
        if (size > 0) {
            binding.deleteText.setVisibility(VISIBLE);
            // Turned into a String so setText does not treat the int as a resource id.
            binding.deleteText.setText(size + "");
            // Full opacity marks the bar as active while at least one item is selected.
            binding.countText.setAlpha(1);
            binding.checkIcon.setAlpha(1f);
        } else {
            // Zero or a negative size dims the controls to 30% and hides the number.
            binding.countText.setAlpha(0.3f);
            binding.checkIcon.setAlpha(0.3f);
            binding.deleteText.setVisibility(GONE);
        }
    }

    /**
     * Only used as a carrier to reach the activity; none of these methods is called in this class.
     */
    public interface DeleteListener {
        void delete();

        void triggerTopOrCancel(int typePosition);

        void cancelEdit();

        void packUp(boolean isUp);
    }
}
