/*
 * Runs the bookshelf screen, which shows a horizontal strip of reading history above a
 * three-column grid of favorite books. Both lists are filled from LiveData on the view model and
 * refreshed on every resume, and logged-in users also get their local shelf synced to the server.
 * Tapping a book records where the tap came from, shows a loading dialog and asks the view model
 * for the last-read chapter; the chapter observer then uses that stored source and selection to
 * open the book detail page. A long-press edit mode is tracked through currentTab and allSelected
 * and is left through exitEditMode. Bus events can show a web activity dialog now or defer it
 * until the next resume.
 */
package com.obvenor.gostory.ui.shelf;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.ReadHistoryAdapter;
import com.obvenor.gostory.adapter.ShelfFavoritesAdapter;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseFragment;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.DialogModelInfo;
import com.obvenor.gostory.bean.ReadHistory;
import com.obvenor.gostory.bean.ReadHistoryItem;
import com.obvenor.gostory.bean.StoreItemInfo;
import com.obvenor.gostory.bean.UpBook;
import com.obvenor.gostory.databinding.ActivityMainBinding;
import com.obvenor.gostory.databinding.FragmentShelfBinding;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.main.MainActivity;
import com.obvenor.gostory.view.TitleBarView;
import com.obvenor.gostory.view.UserInfoCallback;
import com.obvenor.gostory.view.itemdecoration.ShelfDecoration;

import analytics.EventTracker;
import app.api.BookRepository;
import callback.BooleanCallback;
import callback.EditModeListener;
import app.core.PageNavigator;
import app.device.DensityUtils;
import app.dialog.GCoinExchangeDialog;
import app.log.debug.DebugLog;
import app.prefs.AppPrefs;
import rx.RxHelper;
import app.rxbus.CodedPayload;
import shelf.CoinRemainCallback;
import shelf.LoadShelfBooksTask;
import shelf.ShelfClickListener;
import shelf.SyncShelfCallback;
import app.download.AppUtils;
import app.webdialog.WebDialogVariantA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The binding and view model come from the BaseFragment generics, and the public fields below are
 * state shared between the adapter callbacks, the LiveData observers and the lifecycle methods.
 */
public class ShelfFragment extends BaseFragment<FragmentShelfBinding, ShelfVM> {
    /**
     * Value of currentTab that sends edit actions to the history adapter, while 1 sends them to
     * the favorites adapter.
     */
    public static final int NO_TAB_INDEX = 0;
    /**
     * Set with selectedBooks when a favorites item is tapped, and read once the last chapter
     * arrives with jumpSource 1.
     */
    public Book selectedBook;
    public List<Book> selectedBooks;
    public ShelfFavoritesAdapter favoritesAdapter;
    public ReadHistoryAdapter historyAdapter;
    /**
     * Cancelled and cleared in onDestroy.
     */
    public CountDownTimer countDownTimer;
    /**
     * Set with selectedHistoryItems when a history item is tapped, and read once the last chapter
     * arrives with jumpSource 0.
     */
    public ReadHistoryItem selectedHistoryItem;
    public List<ReadHistoryItem> selectedHistoryItems;
    /**
     * Tells the latestChapter observer which list started the open: -1 for none, 0 for history, 1
     * for the shelf grid; any other value makes it only dismiss the loading dialog.
     */
    public int jumpSource = -1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shelf;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public ShelfVM createViewModel() {
        return getViewModel(ShelfVM.class);
    }

    @Override
    public void initParams() {
        // The history list is replaced only when at least one record arrives; a null response,
        // null records or an empty list leave the adapter unchanged and only hide the strip and
        // its count.
        viewModel.readHistory.observe(this, new Observer<ReadHistory>() {
            @Override
            public void onChanged(ReadHistory response) {
                if (response != null && response.records != null && response.records.size() >= 1) {
                    ReadHistoryAdapter readHistoryAdapter = historyAdapter;
                    List<ReadHistoryItem> records = response.records;
                    // Clearing before addAll makes each response replace the strip instead of
                    // appending to it, so a reload with pageNo reset to 1 does not duplicate
                    // items.
                    readHistoryAdapter.items.clear();
                    readHistoryAdapter.items.addAll(records);
                    readHistoryAdapter.notifyDataSetChanged();
                    if (readHistoryAdapter.actionCallback != null) {
                        if (!AppUtils.isListEmpty(readHistoryAdapter.items)) {
                            binding.countText.setVisibility(View.VISIBLE);
                            binding.horizontalList.setVisibility(View.VISIBLE);
                        } else {
                            binding.countText.setVisibility(View.GONE);
                            binding.horizontalList.setVisibility(View.GONE);
                        }
                    }
                    // Every history item is set back to light status whenever new data arrives,
                    // and the strip and count are then shown whatever the branch above decided.
                    readHistoryAdapter.setAllLightStatus(true);
                    binding.countText.setVisibility(View.VISIBLE);
                    binding.horizontalList.setVisibility(View.VISIBLE);
                    AppUtils.trackLikeBg("history");
                } else {
                    binding.countText.setVisibility(View.GONE);
                    binding.horizontalList.setVisibility(View.GONE);
                }
            }
        });

        // Receives the ids of books just removed from history, compares them with each item's
        // bookId, drops the matching items locally, then reloads from the first page and leaves
        // edit mode.
        viewModel.bookTitles.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> s) {
                List<String> bookIds = s;
                ReadHistoryAdapter adapter = historyAdapter;
                if (!AppUtils.isListEmpty(adapter.items)) {
                    for (int i = 0; i < adapter.items.size(); i++) {
                        for (int j = 0; j < bookIds.size(); j++) {
                            ReadHistoryItem model = adapter.items.get(i);
                            String bookId = bookIds.get(j);
                            // After a removal, i-- plus break makes the loop check the item that
                            // moved into the freed index. For items A, B, C and ids [B], B is
                            // removed at i=1, i goes back to 0 and then forward to 1, which is now
                            // C.
                            if (!TextUtils.isEmpty(bookId) && model != null && bookId.equals(model.bookId)) {
                                adapter.items.remove(model);
                                i--; break;
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    adapter.items.size();
                }
                // Paging restarts at the first page so the reload below rebuilds the list from the
                // top.
                viewModel.pageNo = 1;
                // Exactly one id gives the singular toast; any other count, including zero, gives
                // the plural one.
                if (bookIds.size() == 1) {
                    AppUtils.showWarningToast(R.string.shelf_remove_success);
                } else {
                    AppUtils.showWarningToast(R.string.shelf_remove_many_success);
                }
                viewModel.loadReadHistory();
                exitEditMode();
            }
        });
        // The shelf book list is created on first use
        ShelfVM shelfVM = viewModel;
        // The LiveData is created here if the view model has none yet, so the observe call below
        // never runs on null.
        if (shelfVM.books == null) {
            shelfVM.books = new MutableLiveData<>();
        }
        shelfVM.books.observe(this, new Observer<List<Book>>() {
            @Override
            public void onChanged(List<Book> s) {
                List<Book> books = s;
                ShelfFavoritesAdapter shelfFavoritesAdapter = favoritesAdapter;
                // The adapter is built in initData, so this check covers data that arrives before
                // it exists.
                if (shelfFavoritesAdapter != null) {
                    shelfFavoritesAdapter.books.clear();
                    if (!AppUtils.isListEmpty(books)) {
                        shelfFavoritesAdapter.books.addAll(books);
                    } else {
                        // An empty or null list is shown as a single placeholder book flagged
                        // isAddButton, so the grid never renders empty.
                        Book book = new Book();
                        book.isAddButton = true;
                        book.isLightStatus = true;
                        shelfFavoritesAdapter.books.add(book);
                    }
                    shelfFavoritesAdapter.notifyDataSetChanged();
                    shelfFavoritesAdapter.setAllLightStatus(true);
                }
            }
        });


        // Fires with the result of loadLastRead, which both item click handlers start after
        // showing the loading dialog, so the dialog is dismissed here first.
        viewModel.latestChapter.observe(this, new Observer<Chapter>() {

            @Override
            public void onChanged(Chapter chapter) {
                final Chapter lastChapter = chapter;
                dismissLoadingDialog();
                if (lastChapter == null) {
                    AppUtils.showWarningToast(R.string.book_detail_no_chapter);
                } else {
                    ArrayList<StoreItemInfo> bookList = null;
                    // History path: the local book found by the chapter's bookId is updated with
                    // that chapter, an entry-way label is saved in prefs, and the detail page
                    // opens for the tapped history item.
                    if (jumpSource == 0) {
                        DebugLog.debug("云书架跳转");
                        FragmentActivity activity = getActivity();
                        ReadHistoryItem historyItem = selectedHistoryItem;
                        List<ReadHistoryItem> historyItems = selectedHistoryItems;
                        Book book = DBUtils.getBookInstance().findBookInfo(lastChapter.bookId);
                        DBUtils.getBookInstance().updateCommonBook(book, lastChapter);
                        AppPrefs.setString("read.enter.way", "阅读历史点击进入阅读");
                        // A book list for the detail page is built only when history holds more
                        // than one item; with one item or none, null is passed.
                        if (historyItems != null && historyItems.size() > 1) {
                            bookList = new ArrayList<>();
                            for (ReadHistoryItem item : historyItems) {
                                StoreItemInfo info = new StoreItemInfo();
                                info.setAction(item.bookId);
                                info.setActionType("BOOK");
                                info.setCover(item.cover);
                                info.setBookName(item.bookName);
                                info.setBookId(item.bookId);
                                info.setWriteStatus(item.writeStatus);
                                bookList.add(info);
                            }
                        }
                        // The bookId comes from the stored tap, not from lastChapter, so the two
                        // are expected to match.
                        PageNavigator.openBookDetailWithChapter(activity, historyItem.bookId, 0L, bookList, false);
                    } else if (jumpSource == 1) {
                        DebugLog.debug("书架跳转");
                        FragmentActivity activity = getActivity();
                        Book shelfBook = selectedBook;
                        List<Book> shelfBooks = selectedBooks;
                        Book book = DBUtils.getBookInstance().findBookInfo(lastChapter.bookId);
                        DBUtils.getBookInstance().updateCommonBook(book, lastChapter);
                        AppPrefs.setString("read.enter.way", "书架点击进入阅读");
                        // Shelf path: same steps as for history, but entries with an empty bookId
                        // are skipped when the list is built.
                        if (shelfBooks != null && shelfBooks.size() > 1) {
                            bookList = new ArrayList<>();
                            for (Book item : shelfBooks) {
                                if (!TextUtils.isEmpty(item.bookId)) {
                                    StoreItemInfo info = new StoreItemInfo();
                                    info.setAction(item.bookId);
                                    info.setActionType("BOOK");
                                    info.setCover(item.getCover());
                                    info.setBookName(item.getBookName());
                                    info.setBookId(item.getBookId());
                                    info.setWriteStatus(item.getWriteStatus());
                                    bookList.add(info);
                                }
                            }
                        }
                        PageNavigator.openBookDetailWithChapter(activity, shelfBook.getBookId(), 0L, bookList, false);
                    }
                }
            }
        });

    }
    @Override
    public void onDestroy() {
        // The activity dialog and the countdown timer are released before the fragment goes away,
        // and the fields are nulled so no later code touches them.
        if (activityDialog != null) {
            activityDialog.dismiss();
            activityDialog = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The coin exchange dialog is closed when leaving the screen, and edit mode is ended so
        // returning shows the normal layout.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        exitEditMode();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set by event 1013 when it arrived while the fragment was not resumed.
        if (pendingDialogShow) {
            showPendingDialog();
        }
        final TitleBarView titleBarView = binding.titleBar;
        // The title is set before user info loads, and the callback then fills the title bar from
        // that info.
        titleBarView.title = "sj";
        BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new UserInfoCallback(titleBarView));
        // History and shelf books are reloaded on every resume, with the shelf read in a
        // background task that posts into viewModel.books.
        viewModel.loadReadHistory();
        AppUtils.execute(new LoadShelfBooksTask(viewModel));
        // Server sync runs only when a user id is stored, which skips it for signed-out users.
        if (!TextUtils.isEmpty(AppPrefs.getUserId())) {
            final List<UpBook> upBooks = new ArrayList<UpBook>();
            List<Book> list = DBUtils.getBookInstance().findAllShelfBooks();
            if (!AppUtils.isListEmpty(list)) {
                for (Book book : list) {
                    if (book != null) {
                        final UpBook upBook = new UpBook();
                        upBook.bookId = book.bookId;
                        upBook.lastReadTime = book.lastReadTime;
                        upBook.read = book.read;
                        // The book's initStatus is sent as addShelfType, and currentCatalogId as
                        // chapterId.
                        upBook.addShelfType = book.initStatus;
                        upBook.chapterId = book.currentCatalogId;
                        upBooks.add(upBook);
                    }
                }
            }
            // At most 100 shelf books are sent to the server
            List<UpBook> shelfs = upBooks;
            // subList keeps the first 100 entries in database order; for 150 shelf books, books
            // 101 to 150 are not sent.
            if (upBooks.size() > 100) {
                shelfs = upBooks.subList(0, 100);
            }
            BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
            SyncShelfCallback parser = new SyncShelfCallback(viewModel);
            HashMap<String, Object> params = new HashMap<>();
            params.put("shelfs", shelfs);
            // The request runs on the schedulers set by RxHelper, is tied to the view model's
            // lifecycle, and its response goes to SyncShelfCallback.
            RxHelper.Holder.INSTANCE.applySchedulers(repository.api.syncBookShelf(params)).bindLifecycle(viewModel).subscribe(parser);
        }
        AppUtils.trackLikeBg("favorite");
    }

    @Override
    public void initListener() {
        // The exchange dialog is kept in shareDialog so onPause can close it, and a successful
        // exchange reloads user info so the title bar shows the new balances.
        binding.titleBar.binding.exchangeView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                AppUtils.trackCalmevikExchange("sj", AppPrefs.getGoogleCoins());
                EventTracker.getInstance().logExposure("sj", "2", "sj", "书城", "0", "gbdh", "G币兑换", "0", "calmevik_exchange", "G币兑换", "0", "G_COINS_EXCHANGE", AppUtils.formatNowCompact());
                shareDialog = new GCoinExchangeDialog(getActivity(), "sj", new GCoinExchangeDialog.ExchangeCallback() {
                    @Override
                    public void onExchanged(boolean success) {
                        if (success) {
                            final TitleBarView titleBarView = binding.titleBar;
                            titleBarView.title = "sj";
                            BookRepository.SingletonHolder.INSTANCE.loadUserInfoDetached(new UserInfoCallback(titleBarView));
                        }
                    }
                });
                shareDialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.titleBar.binding.coinsView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                EventTracker.getInstance().logExposure("sj", "2", "sj", "书架", "0", "czdj", "充值", "0", "coins_cz", "充值", "0", "RECHARGE_LIST", AppUtils.formatNowCompact());
                PageNavigator.openRechargeList(getActivity(), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        binding.titleBar.binding.diamondsView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                EventTracker.getInstance().logExposure("sj", "2", "sj", "书架", "0", "czdj", "充值", "0", "diamonds_cz", "充值", "0", "RECHARGE_LIST", AppUtils.formatNowCompact());
                PageNavigator.openDiamondRechargeList(getActivity(), false);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Passes the current text of editText to the title bar's countdown display.
        binding.bottomBar.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                binding.titleBar.showCountdown(binding.editText.getText().toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Tapping the title text while in edit mode leaves it.
        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                exitEditMode();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Toggles between checking all and unchecking all items in the list being edited. When
        // currentTab is -1 (no edit mode), only the label and allSelected flip. The click is
        // tracked even on the early return.
        binding.statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (historyAdapter == null || favoritesAdapter == null) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                if (!allSelected) {
                    binding.statusText.setText("Deselect");
                    if (currentTab == NO_TAB_INDEX) {
                        historyAdapter.setAllChecked(true);
                    } else if (currentTab == 1) {
                        favoritesAdapter.setAllChecked(true);
                    }
                    allSelected = true;
                } else {
                    binding.statusText.setText("Select All");
                    if (currentTab == NO_TAB_INDEX) {
                        historyAdapter.setAllChecked(false);
                    } else if (currentTab == 1) {
                        favoritesAdapter.setAllChecked(false);
                    }
                    allSelected = false;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Entering edit mode from history marks tab 0, shows the header, and asks the main
        // activity for its manager hint.
        historyAdapter.checkedListener = new EditModeListener() {
            @Override
            public void onEnter() {
                currentTab = 0;
                binding.headerLayout.setVisibility(View.VISIBLE);
                ((MainActivity)getActivity()).showManagerHint(0);
            }

            // Leaving edit mode hides both the header and the activity's shelf bottom bar.
            @Override
            public void onExit() {
                binding.headerLayout.setVisibility(View.GONE);
                ((MainActivity)getActivity()).binding.shelfBottomView.setVisibility(View.GONE);
            }
        };
        // Passes the checked count to the main activity; when nothing is checked, the label and
        // allSelected are reset so the next toggle checks all again.
        historyAdapter.actionListener = new BooleanCallback() {
            @Override
            public void onResult(boolean isCancel) {
                List<ReadHistoryItem> selectedList = historyAdapter.getCheckedItems();
                if (!AppUtils.isListEmpty(selectedList)) {
                    ((MainActivity)getActivity()).setSelectedCount(selectedList.size());
                } else {
                    binding.statusText.setText("Select All");
                    allSelected = false;
                    ((MainActivity)getActivity()).setSelectedCount(0);
                }
            }
        };
        historyAdapter.checkCallback = new ReadHistoryAdapter.OnHistoryCheckedListener() {
        };
        // Stores the tap as jumpSource 0 together with the live item list, then requests the last
        // chapter; the latestChapter observer finishes the navigation.
        historyAdapter.actionCallback = new ReadHistoryAdapter.OnHistoryActionListener() {
            @Override
            public void onItemClick(ReadHistoryItem item) {
                jumpSource = 0;
                selectedHistoryItem = item;
                selectedHistoryItems = historyAdapter.items;
                showLoadingDialog();
                viewModel.loadLastRead(item.bookId);
            }
        };
        // Same count handling as for history, applied to checked favorite books.
        favoritesAdapter.checkedChangeListener = new BooleanCallback() {
            @Override
            public void onResult(boolean isCancel) {
                List<Book> list = favoritesAdapter.getCheckedBooks();
                if (!AppUtils.isListEmpty(list)) {
                    ((MainActivity)getActivity()).setSelectedCount(list.size());
                } else {
                    binding.statusText.setText("Select All");
                    allSelected = false;
                    ((MainActivity)getActivity()).setSelectedCount(0);
                }
            }
        };
        // Entering edit mode from the grid marks tab 1, and the exit path hides the same header
        // and bottom bar as history does.
        favoritesAdapter.itemClickListener = new EditModeListener() {
            @Override
            public void onEnter() {
                currentTab = 1;
                binding.headerLayout.setVisibility(View.VISIBLE);
                ((MainActivity)getActivity()).showManagerHint(1);
            }

            @Override
            public void onExit() {
                binding.headerLayout.setVisibility(View.GONE);
                ((MainActivity)getActivity()).binding.shelfBottomView.setVisibility(View.GONE);
            }
        };
        // Stores the tap as jumpSource 1 with the grid's live book list, then requests the last
        // chapter for that book.
        favoritesAdapter.adapterCallback  = new ShelfFavoritesAdapter.ShelfFavoritesCallback() {
            @Override
            public void onBookClick(Book book) {
                jumpSource = 1;
                selectedBook = book;
                selectedBooks = favoritesAdapter.books;
                showLoadingDialog();
                viewModel.loadLastRead(book.getBookId());
            }
        };
    }

    @Override
    public void initData() {
        DebugLog.debug("initData");
        // History cover width is the screen minus a 16dp padding, three 12dp gaps and a 42dp
        // arrow, split three ways. At 1080px and density 3 this is (1080 - 48 - 108 - 126) / 3 =
        // 266, with height 266 / 0.66 ≈ 403.
        int padding = DensityUtils.dpToPx(getContext(), 16);
        int spacing = DensityUtils.dpToPx(getContext(), 12);
        int arrowWidth = DensityUtils.dpToPx(getContext(), 42);
        int width = (int)((double)(AppUtils.getScreenWidth() - padding - spacing * 3 - arrowWidth) / 3.0);
        getActivity();
        historyAdapter = new ReadHistoryAdapter(width, (int) ((double)width / 0.66));
        binding.horizontalList.setAdapter(historyAdapter);
        int screenWidth = AppUtils.getScreenWidth();
        // Shelf covers take screen / 3.6057 of the width and use a 0.666 aspect ratio: at 1080px
        // this gives about 299.5 wide and about 449.7 tall.
        double coverWidth = screenWidth / 3.6057;
        double coverHeight = coverWidth / 0.666;
        // Remaining width after three covers and the side margins is split into the grid gaps
        int totalSpacing = (int) (screenWidth - DensityUtils.dpToPxFloat(activity, 16.0F) * 2 - coverWidth * 3);
        padding = totalSpacing > 0 ? totalSpacing / 2 : 0;
        spacing = padding;
        binding.shelfList.addItemDecoration(new ShelfDecoration(spacing, false));
        binding.shelfList.setVerticalScrollBarEnabled(true);
        binding.shelfList.setHasFixedSize(true);
        binding.shelfList.setItemAnimator(new DefaultItemAnimator());
        // Three columns match the three covers used in the width math above.
        binding.shelfList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        final BaseActivity activity = (BaseActivity) getActivity();
        favoritesAdapter = new ShelfFavoritesAdapter((int) coverWidth, (int)coverHeight);
        favoritesAdapter.shelfMode = 1;
        binding.shelfList.setAdapter(favoritesAdapter);
        // The click listener and coin callback both hold this fragment, so the title bar icons can
        // act on it.
        binding.titleBar.setIconStyle(0, new ShelfClickListener(this), new CoinRemainCallback(this));
    }

    @Override
    public void onEventReceived(CodedPayload event) {
        // Code 1012 refreshes the title bar counts, 1020 carries a DialogModelInfo to show, and
        // 1013 shows the prepared dialog now or defers it until onResume.
        if (event == null) return;
        int type = event.code;
        Object data = event.payload;
        if (1012 == type) {
            binding.titleBar.refreshCounts();
        } else if (type == 1020) {
            // The payload is cast without a type check, so a 1020 event must carry a
            // DialogModelInfo or null.
            DialogModelInfo model = (DialogModelInfo) data;
            if (model != null) {
                showActivityDialog(model);
            }
        } else if (type == 1013) {
            DebugLog.debug("shelf showActivityDialog isResume="+isResumed()+";isVisible="+isVisible()+";isHidden="+isHidden());
            if (isResumed()) {
                showPendingDialog();
            } else {
                pendingDialogShow = true;
            }
        }
    }
    /**
     * Loads a web activity dialog for the given model on the main thread; showPendingDialog later
     * calls showIfReady on this same instance.
     */
    public void showActivityDialog(final DialogModelInfo dialogModelInfo) {
        if (activityDialog != null && activityDialog.isShowing()) {
            return;
        }
        DebugLog.debug("创建活动弹窗 "+dialogModelInfo.getAction()+" ;"+getPageName());
        // The checks are repeated inside the runnable because the activity or the dialog may
        // change before it runs.
        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null || getActivity().isFinishing())
                    return;

                // A dialog that is still loading also blocks a new one, so two events close
                // together do not create two dialogs.
                if (activityDialog != null && (activityDialog.isShowing() || activityDialog.loading)) {
                    return;
                }

                activityDialog = new WebDialogVariantA((BaseActivity)activity);
                DebugLog.debug("活动弹窗 loadData "+dialogModelInfo.getAction()+" ;"+getPageName());
                activityDialog.loadDialog(dialogModelInfo.getAction(), dialogModelInfo.getId(), dialogModelInfo.getActionType(), dialogModelInfo.getPosition(), dialogModelInfo.getName(), dialogModelInfo.getLayerId(), dialogModelInfo.getActSourceId(), dialogModelInfo.getGroupId()) ;
            }
        });
    }

    /**
     * Returns the adapter being edited to displayMode 1, fires its exit callback, unchecks
     * everything and restores the other list's light status. It then sets currentTab to -1, so a
     * later call does nothing until edit mode is entered again.
     */
    public void exitEditMode() {
        if (currentTab == NO_TAB_INDEX && historyAdapter != null) {
            historyAdapter.displayMode = 1;
            if (historyAdapter.checkedListener != null) {
                historyAdapter.checkedListener.onExit();
            }
            historyAdapter.setAllChecked(false);
            if (favoritesAdapter != null) {
                favoritesAdapter.setAllLightStatus(true);
            }
        } else if (currentTab == 1 && favoritesAdapter != null) {
            favoritesAdapter.displayMode = 1;
            if (favoritesAdapter.itemClickListener != null) {
                favoritesAdapter.itemClickListener.onExit();
            }
            favoritesAdapter.setAllChecked(false);
            if (historyAdapter != null) {
                historyAdapter.setAllLightStatus(true);
            }
        }
        currentTab = -1;
    }

    public GCoinExchangeDialog shareDialog;
    public WebDialogVariantA activityDialog;
    public boolean allSelected;
    public boolean pendingDialogShow;
    /**
     * -1 means no list is in edit mode; otherwise it holds NO_TAB_INDEX for history or 1 for
     * favorites.
     */
    public int currentTab = -1;

    /**
     * Pads a count to at least two digits: 0 gives "00", 5 gives "05", 42 stays "42", and 123
     * stays "123". A negative value such as -5 already has two characters and is returned
     * unchanged.
     */
    public final String padTimeUnit(long seconds) {
        if (seconds == 0L) {
            return "00";
        } else {
            String temp = String.valueOf(seconds);
            if (temp.length() == 0) {
                return "00";
            } else if (temp.length() == 1) {
                temp = "0" + temp;
                return temp;
            } else {
                temp = "" + seconds;
                return temp;
            }
        }
    }

    /**
     * Shows the prepared activity dialog only if one exists and is hidden; the pending flag is
     * cleared only in that case, so with no dialog yet the flag stays set and the next resume
     * tries again.
     */
    public void showPendingDialog() {
        if (getActivity() == null || getActivity().isFinishing())
            return;

        if (activityDialog != null && !activityDialog.isShowing()) {
            activityDialog.showIfReady();
            pendingDialogShow = false;
        }

    }
}
