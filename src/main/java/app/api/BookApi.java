/*
 * Declares the backend endpoints as a Retrofit interface. Each method is a POST to a relative path
 * and returns an RxJava Observable of BaseEntity, so the request runs only when subscribed, and
 * the reply reaches a BaseObserver subclass through onNext or onError. Most methods send a
 * caller-built HashMap as the request body. Methods without a parameter send an empty POST, and
 * uploadAvatar sends a multipart file part. BookRepository creates the implementation once through
 * RxHelper and wraps the calls it uses with schedulers and subscription.
 */
package app.api;

import com.obvenor.gostory.bean.BootStrpModel;
import com.obvenor.gostory.bean.ChapterListMode;
import com.obvenor.gostory.bean.ChapterOrder;
import com.obvenor.gostory.bean.CommentsInfo;
import com.obvenor.gostory.bean.ConsumeDiamond;
import com.obvenor.gostory.bean.CustomBootInfo;
import com.obvenor.gostory.bean.DialogActivityModel;
import com.obvenor.gostory.bean.DiamondGiftModel;
import com.obvenor.gostory.bean.EditUserInfo;
import com.obvenor.gostory.bean.ExchangeRecords;
import com.obvenor.gostory.bean.GCoinExchangeInfo;
import com.obvenor.gostory.bean.HomeRecommend;
import com.obvenor.gostory.bean.PullBookInfo;
import com.obvenor.gostory.bean.Qaauth;
import com.obvenor.gostory.bean.ReadHistory;
import com.obvenor.gostory.bean.ReadRechargeBean;
import com.obvenor.gostory.bean.RechargeResult;
import com.obvenor.gostory.bean.RecommendLast;
import com.obvenor.gostory.bean.Referrer;
import com.obvenor.gostory.bean.ReserveBookDetail;
import com.obvenor.gostory.bean.ShelfAdd;
import com.obvenor.gostory.bean.ShelfInner;
import com.obvenor.gostory.bean.ShelfOperation;
import com.obvenor.gostory.bean.StoreColumnDetail;
import com.obvenor.gostory.bean.StoreResult;
import com.obvenor.gostory.bean.SubAward;
import com.obvenor.gostory.bean.SyncBookShelf;
import com.obvenor.gostory.bean.TransactionRecordListModel;
import com.obvenor.gostory.bean.UserInfo;
import com.obvenor.gostory.bean.VideoAward;
import com.obvenor.gostory.bean.VipInfo;
import com.obvenor.gostory.db.entity.Chapter;
import com.obvenor.http.model.BaseEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Request keys are plain map strings, so the compiler does not check them against what the server
 * expects; a misspelled key still compiles and is simply sent. Endpoints typed with a raw
 * BaseEntity leave the data untyped, so their callers subscribe with a raw BaseObserver, as
 * reportParagraph and reportContent do. Values in the maps keep their Java types (long, int,
 * boolean, List) until the converter configured on the Retrofit instance serializes them.
 */
public interface BookApi {
    //根据渠道获取体验书
    @POST("ap001/free/tf")
    Observable<BaseEntity<PullBookInfo>> getFreeTfBook(@Body HashMap<String, Object> map);

    //根据渠道获取豆抵书
    @POST("ap001/doudi")
    Observable<BaseEntity<PullBookInfo>> getDoudiBook(@Body HashMap<String, Object> map);

    //渠道更新
    @POST("ur001/channel/update")
    Observable<BaseEntity> updateChannel(@Body HashMap<String, Object> map);

    // 获取剪切板信息
    @POST("ur001/clipboard")
    Observable<BaseEntity<String>> getClipboard(@Body HashMap<String, Object> map);

    //推广跳转
    @POST("ur001/marketing")
    Observable<BaseEntity> getMarketing();

    //关闭底部引导
    @POST("he001/close/bottom")
    Observable<BaseEntity> closeBottomBanner();

    //获取书库栏目详情
    @POST("he001/second/list")
    Observable<BaseEntity<StoreColumnDetail>> getStoreSecondList(@Body HashMap<String, Object> map);

    //获取书架-新
    @POST("he001/operation")
    Observable<BaseEntity<ShelfOperation>> getShelfOperation();

    /**
     * Like every path here, this one has no leading slash, so Retrofit resolves it relative to the
     * base URL's path. A leading slash would instead replace any path part of that base URL. The
     * body map is passed through unchanged, and the reply data is parsed as RecommendLast.
     */
    @POST("recommend/last")
    Observable<BaseEntity<RecommendLast>> getRecommendLast(@Body HashMap<String, Object> map);

    //引导页 bootstrap
    @POST("ap001/bootstrap")
    Observable<BaseEntity<BootStrpModel>> getBootstrap(@Body HashMap<String, Object> map);

    //首页推荐
    @POST("recommend/homeRecommend")
    Observable<BaseEntity<HomeRecommend>> getHomeRecommend(@Body HashMap<String, Object> map);

    //登录接口
    @POST("ur001/login")
    Observable<BaseEntity<UserInfo>> login(@Body HashMap<String, Object> map);

    //用户退出登录
    @POST("ur001/logout")
    Observable<BaseEntity<UserInfo>> logout();

    //获取用户信息接口
    @POST("pe001/user/info")
    Observable<BaseEntity<UserInfo>> getUserInfo();

    //上传头像
    @Multipart
    @POST("pe001/user/avatar")
    Observable<BaseEntity<EditUserInfo>> uploadAvatar(@Part MultipartBody.Part file);

    //编辑用户信息接口
    @POST("pe001/user/edit")
    Observable<BaseEntity<EditUserInfo>> editUserInfo(@Body HashMap<String, Object> map);

    //订单创建
    @POST("cr001/load")
    Observable<BaseEntity<ChapterOrder>> loadChapterOrder(@Body HashMap<String, Object> map);

    //章节列表
    @POST("cr001/list")
    Observable<BaseEntity<ChapterListMode>> getChapterListMode(@Body HashMap<String, Object> map);

    //自研创建订单
    @POST("cr001/nbryd/load")
    Observable<BaseEntity<ChapterOrder>> loadNbrydOrder(@Body HashMap<String, Object> map);

    //新自研章节列表
    @POST("cr001/nbryd/list")
    Observable<BaseEntity<ChapterListMode>> getNbrydChapterList(@Body HashMap<String, Object> map);

    //章节详情
    @POST("cr001/detail")
    Observable<BaseEntity<Chapter>> getChapterDetail(@Body HashMap<String, Object> map);

    //新自研章节详情
    @POST("cr001/nbryd/detail")
    Observable<BaseEntity<Chapter>> getNbrydChapter(@Body HashMap<String, Object> map);

    //阅读进度
    @POST("sf001/saveSnapshot")
    Observable<BaseEntity> saveSnapshot(@Body HashMap<String, Object> map);

    //提交评论
    @POST("ct001/add")
    Observable<BaseEntity> addComment(@Body HashMap<String, Object> map);

    //书籍评论
    @POST("ct001/book/comments")
    Observable<BaseEntity<CommentsInfo>> getBookComments(@Body HashMap<String, Object> map);

    //点赞
    @POST("ct001/praise")
    Observable<BaseEntity> praiseComment(@Body HashMap<String, Object> map);

    //提交举报
    @POST("report/add")
    Observable<BaseEntity> addReport(@Body HashMap<String, Object> map);

    //书籍预约
    @POST("bk001/reserve")
    Observable<BaseEntity<Boolean>> reserveBookApi(@Body HashMap<String, Object> map);

    //根据bookId加入书架
    @POST("sf001/add")
    Observable<BaseEntity<ShelfAdd>> addShelf(@Body HashMap<String, Object> map);

    //书架列表
    @POST("shelf/inner")
    Observable<BaseEntity<ShelfInner>> getShelfInner(@Body HashMap<String, Object> map);

    //删除书架-批量
    @POST("sf001/delete/batch")
    Observable<BaseEntity<Object>> deleteBatch(@Body HashMap<String, Object> map);

    //删除最近阅读-批量
    @POST("sf001/delete/batch/recently")
    Observable<BaseEntity<Object>> deleteRecentlyRead(@Body HashMap<String, Object> map);

    //书城首页
    @POST("he001/index")
    Observable<BaseEntity<StoreResult>> getStoreIndex(@Body HashMap<String, Object> map);

    //最近阅读
    @POST("sf001/list/recently")
    Observable<BaseEntity<ReadHistory>> getRecentlyRead(@Body HashMap<String, Object> map);

    //充值
    @POST("py001/list")
    Observable<BaseEntity<RechargeResult>> getRechargeList();

    //GCoin兑换钻石
    @POST("py001/exchange/gcoin")
    Observable<BaseEntity<GCoinExchangeInfo>> exchangeGcoin();

    //GCoin兑换钻石页面信息
    @POST("pe001/exchange/info")
    Observable<BaseEntity<GCoinExchangeInfo>> getGcoinExchangeInfo();

    //兑换记录列表
    @POST("pe001/exchange/list")
    Observable<BaseEntity<ExchangeRecords>> getExchangeList(@Body HashMap<String, Object> map);

    //询问书籍章节是否解锁弹窗
    @POST("py001/chapter/list")
    Observable<BaseEntity<ReadRechargeBean>> getReadRechargeChapters(@Body HashMap<String, Object> map);

    //恢复章节
    @POST("sf001/restoreChapter")
    Observable<BaseEntity> restoreChapter(@Body HashMap<String, Object> map);

    /**
     * Sends the caller's map as the body and parses the reply data as ConsumeDiamond. Unlike the
     * order endpoints, which BookRepository chooses between, this path is fixed and does not
     * depend on the AppPrefs flag.
     */
    @POST("cr001/buyOption")
    Observable<BaseEntity<ConsumeDiamond>> getBuyOptions(@Body HashMap<String, Object> map);

    //查询我的订阅vip信息
    @POST("profile/vipPage")
    Observable<BaseEntity<VipInfo>> getVipPage();

    //领取每日订阅奖励
    @POST("pe001/subscribe/dailyReceive")
    Observable<BaseEntity<SubAward>> receiveDailySubscribeAward();

    //同步书架
    @POST("sf001/sync")
    Observable<BaseEntity<SyncBookShelf>> syncBookShelf(@Body HashMap<String, Object> map);

    //领取视频奖励
    @POST("sn001/receiveVoucher")
    Observable<BaseEntity<VideoAward>> receiveVideoAward(@Body HashMap<String, Object> map);

    //获取钻石版列表
    @POST("pe001/consumeAndRechargeDiamond/history/list")
    Observable<BaseEntity<TransactionRecordListModel>> getDiamondHistory(@Body HashMap<String, Object> map);

    //获取金币版列表
    @POST("pe001/consumeAndRechargeCoins/history/list")
    Observable<BaseEntity<TransactionRecordListModel>> getCoinHistory(@Body HashMap<String, Object> map);

    //获取消费记录（moneyType 2 钻石, 1 代币）
    @POST("pe001/consume/history/list")
    Observable<BaseEntity<TransactionRecordListModel>> getMySpendMoney(@Body HashMap<String, Object> map);

    //获取充值记录（moneyType 2 钻石, 1 代币）
    @POST("pe001/recharge/history/list")
    Observable<BaseEntity<TransactionRecordListModel>> getMyRechargeMoneyUrl(@Body HashMap<String, Object> map);

    //领取钻石礼包
    @POST("recommend/end/diamondgift")
    Observable<BaseEntity<DiamondGiftModel>> getDiamondGift(@Body HashMap<String, Object> map);

    //获取上次阅读章节
    @POST("sf001/lastRead")
    Observable<BaseEntity<Chapter>> getLastRead(@Body HashMap<String, Object> map);

    //获取金币兑换钻石列表
    @POST("pe001/gcoin/list")
    Observable<BaseEntity<ExchangeRecords>> getGcoinRecords(@Body HashMap<String, Object> map);

    /**
     * Shares the DiamondGiftModel response type with getDiamondGift, so both replies are parsed
     * the same way and differ only in the path they post to.
     */
    @POST("recommend/end/endDiamondGiftCollect")
    Observable<BaseEntity<DiamondGiftModel>> collectDiamondGift(@Body HashMap<String, Object> map);

    //获取活动弹窗
    @POST("ap001/activity")
    Observable<BaseEntity<DialogActivityModel>> getActivityDialog(@Body HashMap<String, Object> map);

    //查询referrer
    @POST("ap001/referer")
    Observable<BaseEntity<Referrer>> getReferrer(@Body HashMap<String, Object> map);

    //上传token
    @POST("ap001/device/update")
    Observable<BaseEntity<BootStrpModel>> updateDevice(@Body HashMap<String, Object> map);

    //查询qa认证id
    @POST("pe001/qaauth")
    Observable<BaseEntity<Qaauth>> getQaAuth(@Body HashMap<String, Object> map);

    //获取custom bootstrap
    @POST("ap001/client/customization")
    Observable<BaseEntity<CustomBootInfo>> getCustomBootInfo(@Body HashMap<String, Object> map);

    //获取草稿书籍信息
    @POST("bk001/draftBookDetail")
    Observable<BaseEntity<ReserveBookDetail>> getDraftBookDetail(@Body HashMap<String, Object> map);
}
