/*
 * Shows a translucent purchase sheet while reading, listing recharge options for either coins or
 * diamonds. initData reads the launch extras, shows the current balance and requests the option
 * list. The ViewModel's rechargeData LiveData then drives an observer that stores the balances,
 * picks a grid or list layout, tags the first items with view types and logs a page view. An item
 * click starts a Google purchase with a PaySuccessCallback built on the ViewModel. Three paths
 * lead to onPaySuccess: a true payFinished value, an OK result from the recharge list page, and
 * bus event 1026. onPaySuccess then either posts a bus event for the detail page or returns to the
 * reader.
 */
package com.obvenor.gostory.ui.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.recharge.callback.ChapterVipClickListener;
import app.recharge.callback.PaySuccessCallback;
import app.recharge.callback.RechargeDataCallback;
import app.recharge.callback.UserInfoCallback;

import app.api.BookRepository;
import app.core.ClickThrottle;
import app.core.PageNavigator;
import app.core.UnityBridgeUtils;
import app.device2.DeviceHeaders;
import app.download.AppUtils;
import app.prefs.AppPrefs;
import app.rxbus.CodedPayload;
import app.rxbus.RxBus;
import app.text.AppStringUtils;
import analytics.EventTracker;
import story.loader.ChapterManager2;
import chapter.ChapterPurchaseCallback;
import widget.ViewClickAction;
import app.dialog.InfoDialog;
import rx.RxHelper;

import com.obvenor.gostory.R;
import com.obvenor.gostory.adapter.RechargeAdapter;
import com.obvenor.gostory.base.BaseActivity;
import com.obvenor.gostory.base.BaseViewModel;
import com.obvenor.gostory.bean.ReadRechargeBean;
import com.obvenor.gostory.bean.RechargeItem;
import com.obvenor.gostory.bean.SubscribeInfo;
import com.obvenor.gostory.bean.UserInfo;
import com.obvenor.gostory.databinding.ActivityChapterRechargeBinding;
import com.obvenor.gostory.db.DBUtils;
import com.obvenor.gostory.db.entity.Book;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.gostory.ui.read.ReadActivity;
import com.obvenor.gostory.view.GetVIPView;

import listener.OnRechargeItemClick;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:     购买弹窗
 */
public class ChapterRechargeActivity extends BaseActivity {

    public static final int STATE_NONE = 0;
    /**
     * -1 means the launcher passed no diamond count; in that case initData shows the stored
     * diamond balance instead.
     */
    public int userDiamonds = -1;
    public String bookId;
    public InfoDialog dialog;
    public boolean isCoins; //true：代币；false：钻石
    public boolean fromDetail;  // 来源详情页
    public long chapterId; // 弹窗触发的章节id
    public int autoOrderMode; // 自动开通单章 1 是自动开通 2 是取消自动开通
    /**
     * payRule, subRule and showStyle are copied from each non-null rechargeData response.
     * showStyle 1 selects a three-column grid and any other value a vertical list.
     */
    public String payRule;
    /**
     * bookName is filled from the local book row only when rechargeData arrives, so a VIP page
     * opened before that receives null.
     */
    public String bookName;
    public String subRule;
    public int showStyle;
    public RechargeAdapter rechargeAdapter;

    @Override
    public BaseViewModel createViewModel() {
        // Returns the ChapterRechargeVM that the viewModel casts elsewhere in this class rely on.
        return (ChapterRechargeVM) getViewModel(ChapterRechargeVM.class);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // FLAG_SECURE blocks screenshots and screen recording of this window. It is set only when
        // neither Unity dev mode nor dev mode is on and the base URL equals exactly the string
        // compared here.
        if (AppPrefs.getUnityDev() != 1 && !AppPrefs.isDevModel() && TextUtils.equals(DeviceHeaders.getBaseUrl(), "https://api.reader.example/")) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        return R.layout.activity_chapter_recharge;
    }

    @Override
    public boolean isTranslucent() {
        return true;
    }

    @Override
    public int getVariableId() {
        return 0;
    }

    @Override
    public void initListener() {
        ((ActivityChapterRechargeBinding) binding).ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing from the reader, rather than from the detail page, reopens ReadActivity
                // with chapterRechargeStatus 1 for coins or 0 for diamonds. In every case the
                // sheet then finishes.
                if (!fromDetail) {
                    Intent intent = new Intent(ChapterRechargeActivity.this, ReadActivity.class);
                    if (isCoins) {
                        intent.putExtra("chapterRechargeStatus", 1);
                    } else {
                        intent.putExtra("chapterRechargeStatus", 0);
                    }
                    startActivity(intent);
                }
                finish();
            }
        });

        // Each item click tags the item with the current book and chapter ids, picks a purchase
        // type, and starts a Google purchase for that item.
        rechargeAdapter.rechargeListener = new OnRechargeItemClick() {
            @Override
            public void onItemClick(RechargeItem bean) {
                // 埋点bookId、chapterId
                bean.setBid(bookId);
                bean.setCid(chapterId);
                // Coins always use chapter. For diamonds, an option_id containing "option" gives
                // plot and any other non-empty id gives props. The type stays empty when the
                // stored JSON is empty, has no option_id, or fails to parse.
                String type = "";
                if (isCoins){
                    type = "chapter";
                }else {

                    String jsonStr = AppPrefs.getGhForReadJson();
                    if (!TextUtils.isEmpty(jsonStr)) {
                        try {
                            JSONObject json = new JSONObject(jsonStr);
                            String optionId = json.optString("option_id");
                            if (!TextUtils.isEmpty(optionId)) {
                                if (optionId.contains("option")) {
                                    type = "plot";
                                } else {
                                    type = "props";
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                UnityBridgeUtils.startGooglePurchase(ChapterRechargeActivity.this,bean,false,
                        type,
                        new PaySuccessCallback((ChapterRechargeVM) viewModel));
            }
        };
        ((ActivityChapterRechargeBinding) binding).tvRechargeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChapterRechargeActivity activity = ChapterRechargeActivity.this;
                // Both branches open RechargeListActivity for a result with request code 0, which
                // onActivityResult turns into onPaySuccess. The diamond branch also sets
                // isDiamondsFirst. ClickThrottle.isRapidRepeat drops a tap that follows too
                // quickly after the last one.
                if (isCoins) {
                    String from = getPageName();
                    if (!ClickThrottle.isRapidRepeat() && activity != null) {
                        Intent intent = new Intent(activity, RechargeListActivity.class);
                        intent.putExtra("isRechargedFinish", true);
                        intent.putExtra("from", from);
                        activity.startActivityForResult(intent, 0);
                    }
                } else {
                    String from = getPageName();
                    if (!ClickThrottle.isRapidRepeat() && activity != null) {
                        Intent intent = new Intent(activity, RechargeListActivity.class);
                        intent.putExtra("isDiamondsFirst", true);
                        intent.putExtra("isRechargedFinish", true);
                        intent.putExtra("from", from);
                        activity.startActivityForResult(intent, 0);
                    }
                }
            }
        });

        ((ActivityChapterRechargeBinding) binding).getVipView.setLayoutClickListener(new GetVIPView.ClaimListener() {
            @Override
            public void onClaim() {

            }

            @Override
            public void onNotClaimable(boolean able) {
                // Only a non-claimable state opens the VIP page; it passes this page name, the
                // reader_cz source label, and the current bookId and bookName. onClaim does
                // nothing.
                if (!able) {
                    PageNavigator.openVipPage(ChapterRechargeActivity.this, getPageName(), "reader_cz", "阅读器充值列表", bookId, bookName, 0);
                }
            }
        });
    }

    @Override
    public void initData() {
        // The content and balance stay hidden until the rechargeData observer receives a non-null
        // response and makes them visible.
        showLoadingDialog();
        ((ActivityChapterRechargeBinding) binding).contentLayout.setVisibility(View.GONE);
        ((ActivityChapterRechargeBinding) binding).balanceLayout.setVisibility(View.GONE);

        Intent intent = getIntent();
        isCoins = intent.getBooleanExtra("isCoins", true);   //是否是充值代币，默认是代币
        autoOrderMode = intent.getIntExtra("isAutoOrder", 0);
        intent.getIntExtra("amount", 0);
        bookId = intent.getStringExtra("bookId");
        fromDetail = intent.getBooleanExtra("fromDetail", false);
        // This extra keeps its -1 default when absent, which the diamond branch below treats as no
        // count given.
        userDiamonds = intent.getIntExtra("userDiamonds", -1);
        chapterId = intent.getLongExtra("cid", 0);

        rechargeAdapter = new RechargeAdapter();
        ((ActivityChapterRechargeBinding) binding).recyclerView.setAdapter(rechargeAdapter);

        // Coins always show the stored coin balance. Diamonds prefer the count passed in, so
        // userDiamonds 0 shows "0", while -1 falls back to the stored value.
        if (isCoins) {
            ((ActivityChapterRechargeBinding) binding).ivCurrency.setImageResource(R.drawable.ic_recharge_coin);
            ((ActivityChapterRechargeBinding) binding).tvBalance.setText(AppPrefs.getCoins());   // 再次刷新代币数
        } else {
            ((ActivityChapterRechargeBinding) binding).ivCurrency.setImageResource(R.drawable.ic_recharge_diamond);
            if (userDiamonds >= 0) {
                ((ActivityChapterRechargeBinding) binding).tvBalance.setText(AppStringUtils.newBuilderFromString("").append(userDiamonds).toString());
            } else {
                ((ActivityChapterRechargeBinding) binding).tvBalance.setText(AppPrefs.getDiamonds());
            }
        }

        // With member entrance 0 the VIP view shows at once. Otherwise it starts hidden, and the
        // rechargeData observer may fetch user info to decide whether to show it.
        if (AppPrefs.getMemberEntrance() == 0) {
            ((ActivityChapterRechargeBinding) binding).getVipView.setVisibility(View.VISIBLE);
        } else {
            ((ActivityChapterRechargeBinding) binding).getVipView.setVisibility(View.GONE);
        }

        showLoadingDialog();

        ChapterRechargeVM rechargeVM = (ChapterRechargeVM) viewModel;
        // The request type is 1 for coins and 2 for diamonds.
        int type = isCoins ? 1 : 2;
        // 请求充值档位列表
        BookRepository repository = BookRepository.SingletonHolder.INSTANCE;
        RechargeDataCallback callback = new RechargeDataCallback(rechargeVM);
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", type);
        // The request is bound to the ViewModel through bindLifecycle, and its result is handled
        // by a RechargeDataCallback that was given the same ViewModel.
        RxHelper.Holder.INSTANCE.applySchedulers(repository.api.getReadRechargeChapters(params)).bindLifecycle(rechargeVM).subscribe(callback);
        // A Google purchase restore is started on every initData, independent of the option
        // request above.
        UnityBridgeUtils.startGoogleRestore(this);
    }

    @Override
    public void observeViewModel() {
        ((ChapterRechargeVM) viewModel).rechargeData.observe(this, new Observer<ReadRechargeBean>() {
            @Override
            public void onChanged(ReadRechargeBean rechargeData) {
                // The loading dialog is dismissed even for a null response, but in that case the
                // content and balance stay hidden.
                dismissLoadingDialog();
                if (rechargeData != null) {
                    // The fetched balances overwrite the stored coins and diamonds, so later
                    // AppPrefs.getCoins and getDiamonds calls, such as after a bus event 1005,
                    // return these values.
                    AppPrefs.setString("user.money.coins", rechargeData.getCoins());
                    AppPrefs.setString("user.money.diamonds", rechargeData.getDiamond());
                    if (isCoins) {
                        ((ActivityChapterRechargeBinding) binding).tvBalance.setText(rechargeData.getCoins());
                    } else {
                        ((ActivityChapterRechargeBinding) binding).tvBalance.setText(rechargeData.getDiamond());
                    }
                    payRule = rechargeData.getPayRule();
                    subRule = rechargeData.getSubRule();
                    showStyle = rechargeData.getShowStyle();

                    // 获取用户信息
                    if (AppPrefs.getIntWithDefault("user.member.status", 0) == 0
                            && AppPrefs.getMemberEntrance() == 1) {
                        // User info is fetched only when the member status is 0 and the member
                        // entrance is 1, and the userInfoData observer then decides the VIP view's
                        // visibility. Any other combination hides the view here.
                        ChapterRechargeVM rechargeVM = (ChapterRechargeVM) viewModel;
                        BookRepository.SingletonHolder.INSTANCE.loadUserInfo(rechargeVM, new UserInfoCallback(rechargeVM));
                    } else {
                        ((ActivityChapterRechargeBinding) binding).getVipView.setVisibility(View.GONE);
                    }

                    // 框展示样式
                    if (showStyle == 1) {
                        GridLayoutManager layoutManager = new GridLayoutManager(ChapterRechargeActivity.this, 3);
                        ((ActivityChapterRechargeBinding) binding).recyclerView.setLayoutManager(layoutManager);
                    } else {
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ChapterRechargeActivity.this);
                        ((ActivityChapterRechargeBinding) binding).recyclerView.setLayoutManager(layoutManager);
                    }

                    // At most the first three items get a special view type. In grid style they
                    // all get 3. In list style the first gets 4 and the next two get 5. For
                    // example, five list items become 4, 5, 5, and the last two keep their own
                    // type; two items become 4, 5.
                    if (!AppUtils.isListEmpty(rechargeData.payList)) {
                        if (showStyle == 1) {
                            if (rechargeData.payList.size() > 3) {
                                for (int i = 0; i < 3; i++) {
                                    rechargeData.payList.get(i).setViewType(3);
                                }
                            }else {
                                for (RechargeItem item : rechargeData.payList) {
                                    item.setViewType(3);
                                }
                            }
                        } else {
                            if(rechargeData.payList.size()>3){
                                for (int i = 0; i < 3; i++) {
                                    if (i==0){
                                        rechargeData.payList.get(i).setViewType(4);
                                    } else {
                                        rechargeData.payList.get(i).setViewType(5);
                                    }
                                }
                            } else {
                                for (int i = 0; i < rechargeData.payList.size(); i++) {
                                    if (i == 0) {
                                        rechargeData.payList.get(i).setViewType(4);
                                    } else {
                                        rechargeData.payList.get(i).setViewType(5);
                                    }
                                }
                            }
                        }

                        // An empty or missing payList skips this step, so the adapter keeps
                        // whatever items it already had.
                        rechargeAdapter.items = rechargeData.payList;
                        rechargeAdapter.notifyDataSetChanged();
                    }

                    ((ActivityChapterRechargeBinding) binding).contentLayout.setVisibility(View.VISIBLE);
                    ((ActivityChapterRechargeBinding) binding).balanceLayout.setVisibility(View.VISIBLE);
                    // 阅读器充值弹窗页面浏览
                    // bid 书籍id
                    // cid 章节号
                    HashMap<String, Object> map = new HashMap<>();
                    // is_prop 是否道具
                    map.put("bid", bookId);
                    // The page-view event carries the book, chapter, currency flag and style. For
                    // diamonds it adds node and option fields read from the stored reader JSON,
                    // and a parse failure leaves those fields out.
                    map.put("cid", chapterId);
                    map.put("isCoins", isCoins);
                    map.put("show_style", showStyle);
                    if (isCoins) {
                        map.put("price_unit", "coins");
                    } else {
                        map.put("price_unit", "diamonds");
                        String jsonStr = AppPrefs.getGhForReadJson();
                        if (!TextUtils.isEmpty(jsonStr)) {
                            try {
                                JSONObject json = new JSONObject(jsonStr);
                                map.put("node_id", json.optString("node_id"));
                                map.put("node_content", json.optString("node_content"));
                                String optionType = json.optString("option_type");
                                // is_prop is false for an empty or "option" option_type and true
                                // for any other value. This check uses option_type, whereas the
                                // click handler tests option_id.
                                if (optionType.equals("") || optionType.equals("option")) {
                                    map.put("is_prop", false);
                                } else {
                                    map.put("is_prop", true);
                                }
                                map.put("option_id", json.optString("option_id"));
                                map.put("option_content", json.optString("option_content"));
                                map.put("option_price", json.optString("option_price"));
                                map.put("option_type", json.optString("option_type"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // A local book row supplies bookName for the VIP page, and its readerFrom data
                    // is merged into the event map before logging.
                    Book book = DBUtils.getBookInstance().findBookInfo(bookId);
                    if (book != null) {
                        bookName = book.bookName;
                        map = AppUtils.mergeJsonParams(map, book.readerFrom);
                    }
                    EventTracker.getInstance().logActivityPageView(ChapterRechargeActivity.this, map);
                }
            }
        });

        ((ChapterRechargeVM) viewModel).payFinished.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isSuccess) {
                // Only a true value leads to onPaySuccess; false is ignored.
                if (isSuccess) {
                    onPaySuccess();
                }
            }
        });

        // 获取用户信息
        ((ChapterRechargeVM) viewModel).userInfoData.observe(this, new ChapterActions() {
            @Override
            public void onChanged(UserInfo userInfo) {
                // A null user info leaves the VIP view and divider as they are.
                if (userInfo != null) {
                    SubscribeInfo subscribeInfo = userInfo.getSubscribeInfo();
                    // A positive daily award or, failing that, a positive member entrance wires
                    // ChapterVipClickListener. With neither, the VIP view and divider are hidden.
                    if (subscribeInfo != null && subscribeInfo.getAwardDaily() > 0) {
                        ((ActivityChapterRechargeBinding) binding).getVipView.setSubInfo(subscribeInfo);
                        GetVIPView vipView = ((ActivityChapterRechargeBinding) binding).getVipView;
                        // This listener is built with the ChapterActions observer, not the
                        // activity. The second branch builds the same listener, click action and
                        // visibility; only the condition that selects it differs.
                        ChapterVipClickListener vipClickListener = new ChapterVipClickListener(this);
                        vipView.binding.actionView.setVisibility(View.VISIBLE);
                        vipView.binding.actionView.setOnClickListener(new ViewClickAction(vipView, vipClickListener));
                        ((ActivityChapterRechargeBinding) binding).getVipView.setVisibility(View.VISIBLE);
                        ((ActivityChapterRechargeBinding) binding).vipDivider.setVisibility(View.VISIBLE);

                        ((ActivityChapterRechargeBinding) binding).getVipView.pageName = "reader_cz";
                        // sensor入口展示
                        AppUtils.trackVipEnterShow("reader_cz");
                    } else if (userInfo.getMemberEntrance() > 0) {
                        ((ActivityChapterRechargeBinding) binding).getVipView.setSubInfo(subscribeInfo);
                        // In this branch subscribeInfo may be null or have no positive daily
                        // award, and it is still passed to setSubInfo.
                        GetVIPView vipView = ((ActivityChapterRechargeBinding) binding).getVipView;
                        ChapterVipClickListener dialogListener = new ChapterVipClickListener(this);
                        vipView.binding.actionView.setVisibility(View.VISIBLE);
                        vipView.binding.actionView.setOnClickListener(new ViewClickAction(vipView, dialogListener));
                        ((ActivityChapterRechargeBinding) binding).getVipView.setVisibility(View.VISIBLE);
                        ((ActivityChapterRechargeBinding) binding).vipDivider.setVisibility(View.VISIBLE);
                        ((ActivityChapterRechargeBinding) binding).getVipView.pageName = "reader_cz";
                        // sensor入口展示
                        AppUtils.trackVipEnterShow("reader_cz");
                    } else {
                        ((ActivityChapterRechargeBinding) binding).getVipView.setVisibility(View.GONE);
                        ((ActivityChapterRechargeBinding) binding).vipDivider.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Runs after a finished payment. From the detail page, it posts bus event 1006 carrying the
     * book id and closes. Otherwise, a coin purchase refreshes the balance, applies any pending
     * auto-order choice, reloads the chapter and closes. A diamond purchase reopens ReadActivity
     * with isNeedConsume and closes.
     */
    public final void onPaySuccess() {
        if (fromDetail) {
            RxBus rxBus = RxBus.RxBusHolder.INSTANCE;
            CodedPayload payload = new CodedPayload(1006, bookId);
            rxBus.eventSubject.onNext(payload);
            finish();
        } else {
            if (isCoins) {
                ((ActivityChapterRechargeBinding) binding).tvBalance.setText(AppPrefs.getCoins());   // 再次刷新代币数
                Book book = DBUtils.getBookInstance().findBookInfo(bookId);
                Chapter chapter = DBUtils.getChapterInstance().findChapterInfo(bookId, chapterId);
                // 如果已选择过自动开通或取消自动开通，充值成功后保存该设置
                if (autoOrderMode == 1) {
                    // autoOrderMode 0, the default when the extra is absent, leaves both the
                    // preference and the stored book setting unchanged.
                    AppPrefs.setAutoOrder(bookId, true);
                    DBUtils.getBookInstance().setAutoPay(bookId, true);
                } else if (autoOrderMode == 2) {
                    AppPrefs.setAutoOrder(bookId, false);
                    DBUtils.getBookInstance().setAutoPay(bookId, false);
                }
                // The chapter is loaded only when both the book and chapter rows exist locally.
                // finish runs right after this call returns, whether or not anything was loaded.
                if (book != null && chapter != null) {
                    // 加载章节内容
                    ChapterManager2.getInstance().loadChapter(book, chapter, true, new ChapterPurchaseCallback(this, chapter, false));
                }
                finish();
            } else {
                Intent readIntent = new Intent(ChapterRechargeActivity.this, ReadActivity.class);
                readIntent.putExtra("isNeedConsume", true);
                startActivity(readIntent);
                finish();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the one used for RechargeListActivity; any other code, or a result
        // that is not RESULT_OK, is ignored.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            onPaySuccess();
        }
    }

    @Override
    public void onEventReceived(CodedPayload bean){
        // Bus events: 1005 refreshes the balance from storage, 1025 hides the VIP view, and 1026
        // runs onPaySuccess. Other codes and a null payload are ignored.
        if (bean == null) {
            return;
        }
        switch (bean.code) {
            case 1005:
                if (isCoins) {
                    ((ActivityChapterRechargeBinding) binding).tvBalance.setText(AppPrefs.getCoins());   // 刷新代币显示数量
                } else {
                    ((ActivityChapterRechargeBinding) binding).tvBalance.setText(AppPrefs.getDiamonds());   // 刷新钻石显示数量
                }
                break;
            case 1025:
                ((ActivityChapterRechargeBinding) binding).getVipView.setVisibility(View.GONE);
                break;
            case 1026:
                onPaySuccess();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed so it does not outlive the destroyed window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * The user-info observer; the VIP entry listeners it creates reach this activity through it.
     */
    public abstract class ChapterActions implements Observer<UserInfo> {
        public final ChapterRechargeActivity activity = ChapterRechargeActivity.this;
    }

    @Override
    public void startActivity(Intent intent) {
        // Every start, start-for-result and finish in this class is followed by the same
        // overridePendingTransition call.
        super.startActivity(intent);
        overridePendingTransition(R.attr.srlEnableFooterFollowWhenNoMoreData, R.attr.srlEnableClipHeaderWhenFixedBehind);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        overridePendingTransition(R.attr.srlEnableFooterFollowWhenNoMoreData, R.attr.srlEnableClipHeaderWhenFixedBehind);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.attr.srlEnableFooterFollowWhenNoMoreData, R.attr.srlEnableClipHeaderWhenFixedBehind);
    }



}
