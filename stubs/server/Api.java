// Stands in for the app's backend: the endpoints of BookApi and PaymentApi, working on State.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import server.State.BookSeed;
import server.State.ChapterSeed;
import server.State.Comment;
import server.State.Order;
import server.State.Progress;
import server.State.User;

import static server.State.intOf;
import static server.State.obj;

/**
 * One handler per path. A handler reads the JSON body, changes the state and returns the envelope's
 * data (null for calls the app only checks for success); a refused call throws {@link Fail}.
 */
public class Api {

    /** A refused call: the envelope carries this status (never 0) and message. */
    public static class Fail extends RuntimeException {
        public final int status;

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One request: its path (no leading slash), JSON body and the headers that name the caller. */
    public static class Req {
        public final String path;
        public final JsonObject body;
        public final String token;
        public final String deviceId;
        public final byte[] raw;
        public final String contentType;

        public Req(String path, JsonObject body, String token, String deviceId, byte[] raw, String contentType) {
            this.path = path;
            this.body = body;
            this.token = token;
            this.deviceId = deviceId;
            this.raw = raw;
            this.contentType = contentType;
        }
    }

    interface Handler {
        Object handle(Req r, User u);
    }

    private final State s;
    private final Map<String, Handler> handlers = new HashMap<>();

    public Api(State state) {
        this.s = state;
        // start-up and account
        on("ap001/bootstrap", this::bootstrap);
        on("ur001/login", this::login);
        on("ur001/logout", this::logout);
        on("pe001/user/info", this::userInfo);
        on("pe001/user/edit", this::editUser);
        on("pe001/user/avatar", this::uploadAvatar);
        on("ap001/device/update", (r, u) -> { u.pushId = str(r, "pushId"); return obj(); });
        on("ap001/client/customization", (r, u) -> s.seed.customization);
        on("ap001/activity", this::activities);
        on("ap001/referer", this::referrer);
        on("ap001/free/tf", this::freeBook);
        on("ap001/doudi", this::revealBook);
        on("ur001/channel/update", (r, u) -> { u.channelCode = str(r, "channelCode"); return null; });
        on("ur001/clipboard", this::clipboard);
        on("ur001/marketing", (r, u) -> null);
        on("pe001/qaauth", (r, u) -> obj());
        // store
        on("he001/index", this::storeIndex);
        on("he001/second/list", this::columnPage);
        on("he001/operation", this::shelfOperation);
        on("he001/close/bottom", (r, u) -> { u.bottomClosed = true; return null; });
        on("bk001/reserve", this::reserve);
        on("bk001/draftBookDetail", this::draftDetail);
        on("recommend/last", this::recommendLast);
        on("recommend/homeRecommend", this::homeRecommend);
        // chapters and reading
        on("cr001/detail", (r, u) -> s.chapter(u, chapterOf(r, u)));
        on("cr001/nbryd/detail", (r, u) -> s.chapter(u, chapterOf(r, u)));
        on("cr001/list", this::chapterList);
        on("cr001/nbryd/list", this::chapterList);
        on("cr001/load", this::loadChapters);
        on("cr001/nbryd/load", this::loadChapters);
        on("cr001/buyOption", this::buyOption);
        on("sf001/saveSnapshot", this::saveSnapshot);
        on("sf001/restoreChapter", this::restoreChapter);
        on("recommend/end/diamondgift", this::diamondGift);
        on("recommend/end/endDiamondGiftCollect", this::collectDiamondGift);
        // shelf and history
        on("sf001/add", this::addShelf);
        on("sf001/delete/batch", this::deleteShelf);
        on("sf001/delete/batch/recently", this::deleteHistory);
        on("sf001/list/recently", this::history);
        on("sf001/lastRead", this::lastRead);
        on("sf001/sync", this::syncShelf);
        on("shelf/inner", this::innerShelf);
        // comments and reports
        on("ct001/add", this::addComment);
        on("ct001/book/comments", this::comments);
        on("ct001/praise", this::praise);
        on("report/add", this::report);
        // money
        on("py001/list", this::rechargeList);
        on("py001/chapter/list", this::chapterRechargeList);
        on("profile/vipPage", this::vipPage);
        on("py001/create/order", this::createOrder);
        on("py001/set/order/state", this::setOrderState);
        on("pe001/subscribe/dailyReceive", this::dailySubAward);
        on("sn001/receiveVoucher", this::videoAward);
        on("pe001/exchange/info", (r, u) -> exchangeInfo(u));
        on("py001/exchange/gcoin", this::exchange);
        on("pe001/exchange/list", (r, u) -> page(u.exchanges, r, 20));
        on("pe001/gcoin/list", (r, u) -> page(u.gcoinRecords, r, 20));
        on("pe001/consume/history/list", (r, u) -> ledger(r, u, 1));
        on("pe001/recharge/history/list", (r, u) -> ledger(r, u, 2));
        on("pe001/consumeAndRechargeDiamond/history/list", (r, u) -> ledger(r, u, 0));
        on("pe001/consumeAndRechargeCoins/history/list", (r, u) -> ledger(r, u, 0));
    }

    private void on(String path, Handler h) {
        handlers.put(path, h);
    }

    public List<String> paths() {
        List<String> list = new ArrayList<>(handlers.keySet());
        list.sort(null);
        return list;
    }

    /** Runs the handler for r.path as the calling user; unknown paths fail with 10404. */
    public Object call(Req r) {
        Handler h = handlers.get(r.path);
        if (h == null) throw new Fail(10404, "unknown path: " + r.path);
        return h.handle(r, current(r));
    }

    /** The caller: by token header (tn), else by device id header, else the shared guest. */
    User current(Req r) {
        User u = s.byToken(r.token);
        if (u == null) u = s.byDevice(r.deviceId);
        return u != null ? u : s.guest();
    }

    // ----- start-up and account

    Object bootstrap(Req r, User ignored) {
        User u = s.byToken(r.token);
        if (u == null) u = s.byDevice(r.deviceId);
        if (u == null) {
            // the shared guest (State.guest) serves callers without a device id and the first
            // device that starts; another device gets a new guest
            User guest = s.guest();
            boolean free = guest.loginType == 0 && guest.deviceId == null;
            u = r.deviceId.isEmpty() || free ? guest : s.newUser(s.seed.newUser, s.nextUid++);
        }
        s.bind(u, r.deviceId);
        Map<String, Object> award = null;
        String today = State.today();
        if (!today.equals(u.loginAwardDay)) {
            u.loginDays = LocalDate.now().minusDays(1).toString().equals(u.loginAwardDay) ? u.loginDays + 1 : 1;
            u.loginAwardDay = today;
            int coins = intOf(s.seed.dailyAward, "awardCoins");
            int diamonds = intOf(s.seed.dailyAward, "awardDiamond");
            u.bonus += coins;
            u.diamond += diamonds;
            // bonus coins are valid for 30 days
            if (coins > 0) s.ledger(u, 1, coins, "Daily login award", String.valueOf(System.currentTimeMillis() + 30 * 86400_000L));
            if (diamonds > 0) s.ledger(u, 2, diamonds, "Daily login award");
            award = obj("awardCoins", coins, "awardDiamond", diamonds, "coinsDays", u.loginDays);
        }
        List<Object> guide = new ArrayList<>();
        for (String id : s.seed.guideBookIds) guide.add(s.book(u, book(id)));
        return obj("user", s.userInfo(u, true), "firstLoginAward", award, "subscribeInfo", s.subscribeInfo(u),
                "pushCountVo", obj("newUserCount", s.seed.newUserPushCount), "adSetItemList", s.seed.adSetItemList,
                "guideBookList", guide, "bindDevice", u.deviceId != null, "bindLogin", u.loginType != 0,
                "coverTfFree", 0, "coverNtfFree", 0, "coverTfPullBook", 0, "closeButton", 1);
    }

    Object login(Req r, User u) {
        int type = (int) num(r, "loginType", 0);
        String thirdId = str(r, "thirdId");
        if (type == 0 || thirdId.isEmpty()) throw new Fail(10001, "loginType and thirdId are required");
        User account = null;
        for (User x : s.users.values()) if (x.loginType == type && thirdId.equals(x.thirdId)) account = x;
        if (account == null) {
            // a guest signing in for the first time keeps its balances and shelf
            account = u.loginType == 0 ? u : s.newUser(s.seed.newUser, s.nextUid++);
            account.loginType = type;
            account.thirdId = thirdId;
            if (!str(r, "nickname").isEmpty()) account.nickname = str(r, "nickname");
            if (!str(r, "avatar").isEmpty()) account.avatar = str(r, "avatar");
            if (!str(r, "email").isEmpty()) account.email = str(r, "email");
            if (account.uid == s.guestUid) s.guestUid = s.newUser(s.seed.newUser, s.nextUid++).uid;
        }
        account.token = State.newToken();
        s.bind(account, r.deviceId);
        return s.userInfo(account, true);
    }

    Object logout(Req r, User u) {
        if (u.loginType == 0) throw new Fail(10002, "not signed in");
        u.token = State.newToken(); // the old session ends
        u.deviceId = null;
        User guest = s.newUser(s.seed.newUser, s.nextUid++);
        s.bind(guest, r.deviceId);
        return s.userInfo(guest, true);
    }

    /** Also pays the timed coin award (coinTimer) once its countdown has run out. */
    Object userInfo(Req r, User u) {
        JsonObject timer = s.seed.coinTimer;
        long now = System.currentTimeMillis();
        if (timer != null) {
            if (!State.today().equals(u.coinAwardDay)) {
                u.coinAwardDay = State.today();
                u.coinAwardsToday = 0;
                u.nextCoinAward = now + intOf(timer, "second") * 1000L;
            } else if (u.nextCoinAward > 0 && now >= u.nextCoinAward) {
                u.bonus += intOf(timer, "award");
                s.ledger(u, 1, intOf(timer, "award"), "Reading time award");
                u.coinAwardsToday++;
                u.nextCoinAward = u.coinAwardsToday < intOf(timer, "dailyTimes") ? now + intOf(timer, "second") * 1000L : 0;
            }
        }
        return s.userInfo(u, false);
    }

    Object editUser(Req r, User u) {
        String name = str(r, "nickname").trim();
        if (name.isEmpty() || name.length() > 30) throw new Fail(10003, "nickname must be 1 to 30 characters");
        u.nickname = name;
        return obj("nickname", u.nickname, "avatar", u.avatar);
    }

    /** Multipart part "file": stored and served as the user's avatar. */
    Object uploadAvatar(Req r, User u) {
        byte[] file = StoryServer.multipartPart(r.raw, r.contentType, "file");
        if (file == null || file.length == 0) throw new Fail(10004, "no file part");
        String path = "cdn/avatar/" + u.uid + "_" + System.currentTimeMillis() + ".img";
        s.files.put(path, file);
        u.avatar = s.base + "/" + path;
        return obj("nickname", u.nickname, "avatar", u.avatar);
    }

    Object activities(Req r, User u) {
        List<String> exclude = strings(r, "excludeActivityIds");
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        for (JsonObject a : s.seed.activities) {
            if (exclude.contains(a.get("id").getAsString())) continue;
            if (a.get("startTime").getAsLong() > now || a.get("endTime").getAsLong() < now) continue;
            JsonObject copy = a.deepCopy();
            copy.addProperty("img", s.image("activity_" + a.get("id").getAsString()));
            list.add(copy);
        }
        return obj("activities", list, "bubbleShowFlag", list.isEmpty() ? 0 : 1);
    }

    /** The install referrer string is a query string (k=v&k=v); its fields fill Referrer. */
    Object referrer(Req r, User u) {
        Map<String, Object> m = obj();
        for (String pair : str(r, "refer").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        if (m.containsKey("bookId") && !s.books.containsKey(String.valueOf(m.get("bookId")))) m.remove("bookId");
        if (m.containsKey("channelCode")) u.channelCode = String.valueOf(m.get("channelCode"));
        return m;
    }

    Object freeBook(Req r, User u) {
        BookSeed b = book(str(r, "bookId"));
        if (b.draft) throw new Fail(10011, "book not released yet");
        u.bookPulled = true;
        return obj("bookId", b.bookId, "channelCode", u.channelCode == null ? "" : u.channelCode);
    }

    /** The reveal book is offered once per user. */
    Object revealBook(Req r, User u) {
        if (u.revealGiven || u.bookPulled || s.seed.revealBookId == null) return null;
        u.revealGiven = true;
        return obj("bookId", s.seed.revealBookId, "channelCode", u.channelCode == null ? "" : u.channelCode);
    }

    /** Answers the id of the book the pasted text names (by id or title), else no data. */
    Object clipboard(Req r, User u) {
        String text = str(r, "content").toLowerCase();
        for (BookSeed b : s.books.values()) {
            if (text.contains(b.bookId) || text.contains(b.bookName.toLowerCase())) return b.bookId;
        }
        return null;
    }

    // ----- store

    Object storeIndex(Req r, User u) {
        List<Object> columns = new ArrayList<>();
        for (JsonObject c : s.seed.columns) columns.add(column(c));
        int pageNo = (int) Math.max(1, num(r, "pageNo", 1));
        int size = (int) Math.max(1, num(r, "pageSize", 10));
        int pages = Math.max(1, (columns.size() + size - 1) / size);
        List<Object> records = columns.subList(Math.min(columns.size(), (pageNo - 1) * size), Math.min(columns.size(), pageNo * size));
        // the VIP promotion goes into the first page only: the app inserts it at its position on each page
        return obj("columns", obj("current", pageNo, "pages", pages, "size", size, "total", columns.size(), "records", records),
                "bookIds", new ArrayList<>(u.reserved), "promotionBitVo", pageNo == 1 ? s.seed.promotionBitVo : null);
    }

    /** A StoreColumn from the seed, its bookIds turned into store items. */
    JsonObject column(JsonObject c) {
        JsonObject m = c.deepCopy();
        m.remove("bookIds");
        int columnId = c.get("columnId").getAsInt();
        List<Object> items = new ArrayList<>();
        int position = 0;
        for (JsonElement id : c.getAsJsonArray("bookIds")) {
            Map<String, Object> item = s.storeItem(book(id.getAsString()), columnId, position++);
            // a big banner's third page is a video (named only: no video file can be made here)
            if ("SLIDE_BIG_BANNER".equals(c.get("style").getAsString())) {
                item.put("image", position == 3 ? s.base + "/cdn/video/banner_" + id.getAsString() + ".mp4" : s.image("banner_" + id.getAsString()));
            }
            items.add(item);
        }
        m.add("items", s.gson.toJsonTree(items));
        return m;
    }

    Object columnPage(Req r, User u) {
        long columnId = num(r, "columnId", 0);
        for (JsonObject c : s.seed.columns) {
            if (c.get("columnId").getAsLong() != columnId) continue;
            List<JsonElement> items = new ArrayList<>();
            column(c).getAsJsonArray("items").forEach(items::add);
            return obj("itemPage", page(items, r, 10));
        }
        throw new Fail(10012, "no such column");
    }

    Object shelfOperation(Req r, User u) {
        JsonObject op = s.seed.shelfOperation.deepCopy();
        if (u.bottomClosed) op.remove("bottomDisplay");
        for (String key : new String[]{"activity", "pendant", "bottomDisplay"}) {
            if (op.has(key)) op.getAsJsonObject(key).addProperty("image", s.image(key + "_" + op.getAsJsonObject(key).get("id").getAsString()));
        }
        // the app shows the one operation in "activity" (type 1 bottom banner, 2 pendant): the bottom
        // banner until the user closes it, then the pendant
        if (op.has("bottomDisplay")) {
            JsonObject banner = op.getAsJsonObject("bottomDisplay").deepCopy();
            banner.addProperty("type", 1);
            op.add("activity", banner);
        }
        return op;
    }

    Object reserve(Req r, User u) {
        BookSeed b = book(str(r, "bookId"));
        u.reserved.add(b.bookId);
        return true;
    }

    /** A draft book described in the Chapter bean's shape, as the detail page reads it. */
    Object draftDetail(Req r, User u) {
        BookSeed b = book(str(r, "bookId"));
        Map<String, Object> m = s.book(u, b);
        for (String bookOnly : new String[]{"status", "totalCatalog", "latestChapterId", "hasRead", "inLibrary", "lastReadTime",
                "unit", "marketStatus", "language", "grade", "viewCountDisplay", "publisher"}) {
            m.remove(bookOnly);
        }
        m.put("id", 0L);
        m.put("index", 0);
        m.put("bookOtherCover", s.image("wide_" + b.bookId));
        m.put("poster", s.image("wide_" + b.bookId));
        m.put("reserveFlag", u.reserved.contains(b.bookId) ? 1 : 0);
        m.put("updateCycle", b.updateCycle);
        m.put("hintContent", b.hintContent);
        m.put("bookReportTypes", s.seed.bookReportTypes);
        m.put("commentReportTypes", s.seed.commentReportTypes);
        return obj("book", m);
    }

    /** Other released books, those not on the user's shelf first. */
    List<Object> otherBooks(User u, List<String> exclude, int max) {
        List<BookSeed> list = new ArrayList<>();
        for (BookSeed b : s.books.values()) if (!b.draft && !exclude.contains(b.bookId)) list.add(b);
        list.sort(Comparator.comparing(b -> u.shelf.containsKey(b.bookId)));
        List<Object> out = new ArrayList<>();
        for (BookSeed b : list.subList(0, Math.min(max, list.size()))) out.add(s.book(u, b));
        return out;
    }

    Object recommendLast(Req r, User u) {
        ChapterSeed ch = chapterOf(r, u);
        BookSeed b = s.bookOfChapter.get(ch.id);
        ChapterSeed next = ch.index < b.chapters.size() ? b.chapters.get(ch.index) : null;
        return obj("chapterDetail", next != null ? s.chapter(u, next) : null, "bookVos", otherBooks(u, List.of(b.bookId), 3));
    }

    Object homeRecommend(Req r, User u) {
        return obj("bookVos", otherBooks(u, strings(r, "bookIds"), 3));
    }

    // ----- chapters and reading

    Object chapterList(Req r, User u) {
        BookSeed b = book(str(r, "bookId"));
        int count = (int) Math.max(1, num(r, "chapterCount", 100));
        ChapterSeed latest = s.chapters.get(num(r, "latestChapterId", 0));
        int from = latest != null && s.bookOfChapter.get(latest.id) == b ? (latest.index - 1) / count * count : 0;
        List<Object> list = new ArrayList<>();
        for (ChapterSeed ch : b.chapters.subList(Math.min(from, b.chapters.size()), Math.min(from + count, b.chapters.size()))) {
            list.add(s.chapter(u, ch));
        }
        return obj("list", list);
    }

    /**
     * Opens chapterIds[0]: a locked chapter is bought with coins (bonus first) when autoPay or
     * confirmPay is set and the balance covers it; otherwise the answer asks for an order. VIP
     * chapters open only for members. An open chapter comes with the next unlocked chapters to
     * preload.
     */
    Object loadChapters(Req r, User u) {
        BookSeed b = book(str(r, "bookId"));
        List<String> ids = strings(r, "chapterIds");
        ChapterSeed ch = ids.isEmpty() ? null : s.chapters.get(Long.parseLong(ids.get(0)));
        if (ch == null || s.bookOfChapter.get(ch.id) != b) throw new Fail(10010, "chapter not found");
        boolean pay = bool(r, "autoPay") || bool(r, "confirmPay");
        if (!s.unlocked(u, ch) && !ch.vip && pay) {
            if (s.spendCoins(u, s.salePrice(b, ch), "Unlock " + b.bookName + " ch." + ch.index)) u.bought.add(ch.id);
        }
        Map<String, Object> detail = s.chapter(u, ch);
        if (!s.unlocked(u, ch)) {
            return obj("needLogin", false, "needOrder", true, "list", List.of(detail), "indexChapter", detail,
                    "preloadCount", s.seed.preloadCount,
                    "orderInfo", obj("coins", u.coins, "bonus", u.bonus, "amountTotal", s.salePrice(b, ch)));
        }
        u.read.add(ch.id);
        u.history.remove(b.bookId);
        u.history.put(b.bookId, new long[]{ch.id, System.currentTimeMillis()});
        List<Object> list = new ArrayList<>(List.of(s.chapter(u, ch)));
        for (ChapterSeed next : b.chapters.subList(ch.index, Math.min(b.chapters.size(), ch.index + s.seed.preloadCount))) {
            if (s.unlocked(u, next)) list.add(s.chapter(u, next));
        }
        return obj("needLogin", false, "needOrder", false, "list", list, "preloadCount", s.seed.preloadCount);
    }

    /**
     * Pays a scene option with diamonds (the scene's price, member discount applied); a paid option
     * stays paid; members spend their free option/material uses first.
     */
    Object buyOption(Req r, User u) {
        String optionId = str(r, "optionId");
        if (optionId.isEmpty()) throw new Fail(10013, "optionId is required");
        book(str(r, "bookId"));
        ChapterSeed ch = s.chapters.get(num(r, "chapterId", 0));
        long key = ch != null ? ch.id : 0;
        List<String> paid = u.paidOptions.computeIfAbsent(key, k -> new ArrayList<>());
        int price = 0;
        if (!paid.contains(optionId)) {
            Integer scenePrice = ch != null ? s.optionPrices(ch).get(optionId) : null;
            price = scenePrice != null ? scenePrice : (int) num(r, "diamond", 0);
            if (u.isMember() && u.vipDiscount > 0) price = (price * u.vipDiscount + 99) / 100;
            String type = str(r, "optionType");
            boolean prop = optionId.contains("user_select_") || type.equals("cloth") || type.equals("hair") || type.equals("skin");
            if (price > 0 && u.isMember() && prop && u.freeMaterialCount > 0) {
                u.freeMaterialCount--;
                price = 0;
            } else if (price > 0 && u.isMember() && !prop && u.freeOptionCount > 0) {
                u.freeOptionCount--;
                price = 0;
            } else if (price > u.diamond) {
                return obj("diamond", price, "diamondALL", u.diamond, "needOrder", true,
                        "freeOptionCount", u.freeOptionCount, "freeMaterialCount", u.freeMaterialCount);
            }
            u.diamond -= price;
            if (price > 0) s.ledger(u, 2, -price, "Choice in " + str(r, "bookName"));
            paid.add(optionId);
        }
        return obj("diamond", price, "diamondALL", u.diamond, "needOrder", false, "awardDiamond", 0,
                "freeOptionCount", u.freeOptionCount, "freeMaterialCount", u.freeMaterialCount);
    }

    Object saveSnapshot(Req r, User u) {
        ChapterSeed ch = chapterOf(r, u);
        BookSeed b = s.bookOfChapter.get(ch.id);
        Progress p = u.progress.computeIfAbsent(b.bookId + ":" + ch.id, k -> new Progress());
        p.nodeId = str(r, "nodeId");
        p.snapshot = str(r, "snapshot");
        p.chapterIsFinish = (int) num(r, "chapterIsFinish", 0);
        p.nodeFinishCount = (int) num(r, "nodeFinishCount", 0);
        u.read.add(ch.id);
        u.history.remove(b.bookId);
        u.history.put(b.bookId, new long[]{ch.id, System.currentTimeMillis()});
        return null;
    }

    /** Forgets the reading position of one chapter, or of the whole book without chapterId. */
    Object restoreChapter(Req r, User u) {
        BookSeed b = book(str(r, "bookId"));
        long chapterId = num(r, "chapterId", 0);
        for (ChapterSeed ch : b.chapters) {
            if (chapterId > 0 && ch.id != chapterId) continue;
            u.progress.remove(b.bookId + ":" + ch.id);
            u.read.remove(ch.id);
            u.paidOptions.remove(ch.id);
        }
        if (chapterId <= 0) u.history.remove(b.bookId);
        return null;
    }

    /** The end-of-chapter gift: offered until collected, once per chapter. */
    Object diamondGift(Req r, User u) {
        ChapterSeed ch = chapterOf(r, u);
        JsonObject gift = s.seed.diamondGift;
        if (u.giftsCollected.contains(ch.id)) return obj("success", false, "diamondId", 0, "diamondQuantity", 0);
        int id = u.giftsOffered.computeIfAbsent(ch.id, k -> (int) (ch.id % 1_000_000) * 10 + 1);
        return obj("success", true, "diamondId", id, "diamondQuantity", intOf(gift, "diamondQuantity"),
                "doubleMark", 1, "rewardMultiplier", intOf(gift, "rewardMultiplier"));
    }

    Object collectDiamondGift(Req r, User u) {
        ChapterSeed ch = chapterOf(r, u);
        Integer offered = u.giftsOffered.get(ch.id);
        if (offered == null || offered != num(r, "diamondId", -1) || u.giftsCollected.contains(ch.id)) {
            throw new Fail(10014, "no gift to collect");
        }
        JsonObject gift = s.seed.diamondGift;
        int multiplier = num(r, "doubleMark", 0) == 1 ? intOf(gift, "rewardMultiplier") : 1;
        int amount = intOf(gift, "diamondQuantity") * multiplier;
        u.diamond += amount;
        u.giftsCollected.add(ch.id);
        s.ledger(u, 2, amount, "Chapter gift");
        return obj("success", true, "diamondId", offered, "diamondQuantity", amount, "doubleMark", 0, "rewardMultiplier", multiplier);
    }

    // ----- shelf and history

    Object addShelf(Req r, User u) {
        BookSeed b = book(str(r, "bookId"));
        long now = System.currentTimeMillis();
        u.shelf.putIfAbsent(b.bookId, now);
        u.deleted.remove(b.bookId);
        long[] last = u.history.get(b.bookId);
        ChapterSeed ch = last != null ? s.chapters.get(last[0]) : null;
        return obj("id", u.shelf.size(), "userId", u.uid, "bookId", b.bookId, "chapterId", ch != null ? String.valueOf(ch.id) : "0",
                "chapterIndex", ch != null ? ch.index : 0, "inShelf", 1, "inRecently", last != null ? 1 : 0, "utime", String.valueOf(now));
    }

    Object deleteShelf(Req r, User u) {
        for (String id : strings(r, "bookIds")) {
            if (u.shelf.remove(id) != null) u.deleted.put(id, System.currentTimeMillis());
        }
        return null;
    }

    Object deleteHistory(Req r, User u) {
        for (String id : strings(r, "bookIds")) u.history.remove(id);
        return null;
    }

    Object history(Req r, User u) {
        List<Map<String, Object>> records = new ArrayList<>();
        for (Map.Entry<String, long[]> e : u.history.entrySet()) {
            BookSeed b = s.books.get(e.getKey());
            ChapterSeed ch = s.chapters.get(e.getValue()[0]);
            records.add(0, obj("bookId", b.bookId, "bookName", b.bookName, "cover", s.image("cover_" + b.bookId),
                    "writeStatus", b.writeStatus, "index", ch.index, "chapterCount", b.chapters.size(),
                    "utime", e.getValue()[1], "salesType", intOf(b.sale, "salesType"), "vipExclusive", b.vipExclusive));
        }
        return obj("records", page(records, r, 20).get("records"));
    }

    /**
     * The chapter last read, in the given book (its first chapter when unread) or in any book (no
     * data when there is none).
     */
    Object lastRead(Req r, User u) {
        String bookId = str(r, "bookId");
        long[] last = null;
        for (Map.Entry<String, long[]> e : u.history.entrySet()) {
            if (bookId.isEmpty() || bookId.equals(e.getKey())) last = e.getValue();
        }
        if (last == null && !bookId.isEmpty() && !book(bookId).chapters.isEmpty()) {
            return s.chapter(u, book(bookId).chapters.get(0));
        }
        return last == null ? null : s.chapter(u, s.chapters.get(last[0]));
    }

    /**
     * Merges the client's shelf: a book the server saw deleted comes back marked DELETE, any other
     * unknown one joins the server shelf; the answer is the server shelf.
     */
    Object syncShelf(Req r, User u) {
        List<Object> answer = new ArrayList<>();
        JsonArray shelfs = r.body.has("shelfs") ? r.body.getAsJsonArray("shelfs") : new JsonArray();
        for (JsonElement e : shelfs) {
            String id = e.getAsJsonObject().get("bookId").getAsString();
            if (!s.books.containsKey(id)) continue;
            if (u.deleted.containsKey(id)) {
                Map<String, Object> gone = s.book(u, s.books.get(id));
                gone.put("status", "DELETE");
                answer.add(gone);
            } else {
                u.shelf.putIfAbsent(id, System.currentTimeMillis());
            }
        }
        for (String id : u.shelf.keySet()) answer.add(s.book(u, s.books.get(id)));
        return obj("list", answer);
    }

    /** The books the service puts on every shelf (unless the user deleted them). */
    Object innerShelf(Req r, User u) {
        List<Object> list = new ArrayList<>();
        for (String id : s.seed.innerShelfBookIds) {
            if (u.deleted.containsKey(id)) continue;
            u.shelf.putIfAbsent(id, System.currentTimeMillis());
            list.add(s.book(u, book(id)));
        }
        return obj("innerBookVos", list);
    }

    // ----- comments and reports

    Object addComment(Req r, User u) {
        BookSeed b = book(str(r, "bookId"));
        String content = str(r, "content").trim();
        if (content.isEmpty()) throw new Fail(10015, "empty comment");
        Comment c = new Comment();
        c.id = s.nextCommentId++;
        c.bookId = b.bookId;
        c.chapterId = num(r, "chapterId", 0);
        c.referId = (int) num(r, "referId", 0);
        c.paragraphId = str(r, "paragraphId");
        c.type = (int) num(r, "type", 1);
        c.rate = str(r, "rate");
        c.userId = u.uid;
        c.nickname = u.nickname;
        c.avatar = u.avatar;
        c.content = content;
        c.ctime = System.currentTimeMillis();
        s.comments.add(c);
        return comment(u, c);
    }

    Map<String, Object> comment(User u, Comment c) {
        BookSeed b = s.books.get(c.bookId);
        int replies = 0;
        for (Comment x : s.comments) if (x.referId == c.id) replies++;
        return obj("id", c.id, "bookId", c.bookId, "bookName", b.bookName, "bookCover", s.image("cover_" + b.bookId),
                "chapterId", c.chapterId, "type", c.type, "content", c.content, "ctime", c.ctime, "utime", c.ctime,
                "userId", c.userId, "userNickname", c.nickname, "userAvatar", c.avatar, "likeNum", c.likes,
                "praise", u.praised.contains(c.id), "referId", c.referId, "replyNum", replies, "rate", c.rate,
                "paragraphId", c.paragraphId == null ? "" : c.paragraphId, "author", false);
    }

    /** Newest first; referId 0 lists top-level comments, another id lists the replies to it. */
    Object comments(Req r, User u) {
        String bookId = str(r, "bookId");
        long referId = num(r, "referId", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Comment c : s.comments) {
            if (c.bookId.equals(bookId) && c.referId == referId) list.add(comment(u, c));
        }
        list.sort(Comparator.comparing((Map<String, Object> m) -> (Long) m.get("ctime")).reversed());
        return obj("records", page(list, r, 10).get("records"));
    }

    /** Toggles the user's like on a comment. */
    Object praise(Req r, User u) {
        long id = num(r, "commentId", num(r, "id", 0));
        for (Comment c : s.comments) {
            if (c.id != id) continue;
            boolean on = !u.praised.remove(c.id);
            if (on) u.praised.add(c.id);
            c.likes += on ? 1 : -1;
            return obj("praise", on, "likeNum", c.likes);
        }
        throw new Fail(10016, "no such comment");
    }

    Object report(Req r, User u) {
        book(str(r, "bookId"));
        if (str(r, "reportType").isEmpty() && str(r, "reportContent").isEmpty()) throw new Fail(10017, "empty report");
        s.reports.add(obj("uid", u.uid, "bookId", str(r, "bookId"), "reportPosition", num(r, "reportPosition", 1),
                "reportType", str(r, "reportType"), "reportContent", str(r, "reportContent"), "ctime", System.currentTimeMillis()));
        return null;
    }

    // ----- money

    Object rechargeList(Req r, User u) {
        return obj("coinPaymentList", s.seed.coinItems, "diamondPaymentList", s.seed.diamondItems,
                "payRule", s.seed.payRule, "subRule", s.seed.subRule, "showStyle", 1, "memberEntrance", 1);
    }

    Object chapterRechargeList(Req r, User u) {
        boolean coins = num(r, "type", 1) == 1;
        return obj("coins", String.valueOf(u.coins), "diamond", String.valueOf(u.diamond), "payRule", s.seed.payRule,
                "subRule", s.seed.subRule, "showStyle", 0, "payList", coins ? s.seed.coinItems : s.seed.diamondItems);
    }

    Object vipPage(Req r, User u) {
        JsonObject vip = s.seed.vip;
        int days = u.isMember() ? (int) Math.ceil((u.memberEnd - System.currentTimeMillis()) / 86400_000.0) : 0;
        return obj("isVip", u.isMember() ? 1 : 0,
                "vipInfo", obj("avatar", u.avatar, "nickname", u.nickname, "userId", u.uid, "vipDays", days,
                        "dailyBonus", u.isMember() ? u.awardDaily : 0, "atOnceCoins", u.isMember() ? u.vipAtOnce : 0,
                        "diamondDiscount", u.isMember() ? u.vipDiscount : 0),
                "subscribeGearList", s.seed.vipGears, "subEquity", vip.get("subEquity"),
                "layerId", "", "actSourceId", "", "groupId", "");
    }

    JsonObject item(long id) {
        for (List<JsonObject> list : List.of(s.seed.coinItems, s.seed.diamondItems, s.seed.vipGears)) {
            for (JsonObject item : list) if (item.get("id").getAsLong() == id) return item;
        }
        return null;
    }

    Object createOrder(Req r, User u) {
        JsonObject item = item(num(r, "moneyId", -1));
        if (item == null) throw new Fail(3001, "unknown recharge item");
        boolean subscribe = s.seed.vipGears.contains(item);
        if (subscribe && u.isMember()) throw new Fail(3314, "already subscribed");
        Order o = new Order();
        o.orderNum = "GS" + System.currentTimeMillis() + (s.orders.size() + 1);
        o.uid = u.uid;
        o.item = item;
        o.subscribe = subscribe;
        o.ctime = System.currentTimeMillis();
        o.request = r.body;
        s.orders.put(o.orderNum, o);
        return obj("orderNum", o.orderNum, "sku", item.get("productId").getAsString(), "coins", intOf(item, "coins"),
                "bonus", intOf(item, "bonus"), "amountTotal", intOf(item, "coins") + intOf(item, "bonus"));
    }

    /**
     * Verifies the store purchase (resultInfo: the purchase's JSON) against the order — same
     * product, purchased state, a token, and the order number as account id when given — then
     * credits the order's user once.
     */
    Object setOrderState(Req r, User caller) {
        JsonObject purchase = null;
        try {
            purchase = JsonParser.parseString(str(r, "resultInfo")).getAsJsonObject();
        } catch (RuntimeException ignored) {
        }
        Order o = s.orders.get(str(r, "orderId"));
        if (o == null && purchase != null && purchase.has("obfuscatedAccountId")) {
            o = s.orders.get(purchase.get("obfuscatedAccountId").getAsString());
        }
        if (o == null) throw new Fail(3002, "order not found");
        if (o.state.equals("PAID")) throw new Fail(5033, "order already handled");
        if (purchase == null) throw new Fail(3003, "purchase data missing");
        String sku = o.item.get("productId").getAsString();
        String product = purchase.has("productId") ? purchase.get("productId").getAsString()
                : purchase.has("productIds") ? purchase.getAsJsonArray("productIds").get(0).getAsString() : "";
        boolean ok = sku.equals(product) && purchase.has("purchaseState") && purchase.get("purchaseState").getAsInt() == 0
                && purchase.has("purchaseToken") && !purchase.get("purchaseToken").getAsString().isEmpty()
                && (!purchase.has("obfuscatedAccountId") || o.orderNum.equals(purchase.get("obfuscatedAccountId").getAsString()));
        if (!ok) {
            o.state = "REJECTED";
            throw new Fail(3004, "purchase not verified");
        }
        User u = s.users.get(o.uid);
        JsonObject item = o.item;
        int coins = intOf(item, "coins"), bonus = intOf(item, "bonus");
        int diamond = intOf(item, "diamond"), award = intOf(item, "awardDiamond");
        u.coins += coins;
        u.bonus += bonus;
        u.diamond += diamond + award;
        if (coins > 0) s.ledger(u, 1, coins, "Recharge " + item.get("money").getAsString());
        // bonus coins and award diamonds of a recharge are valid for 30 days
        if (bonus > 0) s.ledger(u, 1, bonus, "Recharge bonus", String.valueOf(System.currentTimeMillis() + 30 * 86400_000L));
        if (diamond > 0) s.ledger(u, 2, diamond, o.subscribe ? "VIP welcome diamonds" : "Recharge " + item.get("money").getAsString());
        if (award > 0) s.ledger(u, 2, award, "Recharge bonus", String.valueOf(System.currentTimeMillis() + 30 * 86400_000L));
        if (o.subscribe) {
            int period = intOf(item, "servicePeriod");
            long length = (period == 0 ? 7L : period * 30L) * 86400_000L;
            u.memberEnd = Math.max(System.currentTimeMillis(), u.memberEnd) + length;
            State.takeGear(u, item);
            u.freeOptionCount += intOf(s.seed.vip, "freeOptionCount");
            u.freeMaterialCount += intOf(s.seed.vip, "freeMaterialCount");
        }
        o.state = "PAID";
        return obj("result", "1", "orderId", o.orderNum, "productId", sku, "payType", String.valueOf(num(r, "payType", 2)),
                "coins", coins, "bonus", bonus, "diamond", diamond, "awardDiamond", award,
                "allCoins", u.coins + u.bonus, "allDiamond", u.diamond);
    }

    Object dailySubAward(Req r, User u) {
        if (!u.isMember()) throw new Fail(10020, "not a VIP member");
        if (State.today().equals(u.subAwardDay)) throw new Fail(10021, "already received today");
        u.subAwardDay = State.today();
        u.diamond += u.awardDaily;
        s.ledger(u, 2, u.awardDaily, "VIP daily diamonds");
        return obj("award", u.awardDaily);
    }

    Object videoAward(Req r, User u) {
        JsonObject v = s.seed.videoAward;
        if (!State.today().equals(u.videoDay)) {
            u.videoDay = State.today();
            u.videosToday = 0;
        }
        if (u.videosToday >= intOf(v, "dailyTimes")) throw new Fail(10022, "no more video rewards today");
        u.videosToday++;
        u.bonus += intOf(v, "coins");
        s.ledger(u, 1, intOf(v, "coins"), "Video reward");
        return obj("award", String.valueOf(intOf(v, "coins")));
    }

    Object exchangeInfo(User u) {
        JsonObject x = s.seed.gcoinExchange;
        return obj("gcoin", String.valueOf(u.gcoin), "unit", intOf(x, "unit"), "diamond", u.gcoin / intOf(x, "unit"),
                "diamondUnit", intOf(x, "diamondUnit"), "expireDay", intOf(x, "expireDay"));
    }

    /** Turns every whole unit of GCoin into diamonds. */
    Object exchange(Req r, User u) {
        int unit = intOf(s.seed.gcoinExchange, "unit");
        int diamonds = u.gcoin / unit;
        if (diamonds <= 0) throw new Fail(10023, "not enough GCoin");
        u.gcoin -= diamonds * unit;
        u.diamond += diamonds;
        s.ledger(u, 2, diamonds, "GCoin exchange");
        u.exchanges.add(0, obj("diamond", diamonds, "gcoin", diamonds * unit, "ctime", String.valueOf(System.currentTimeMillis())));
        return exchangeInfo(u);
    }

    /** Ledger lines of moneyType (1 coins, 2 diamonds); historyType 1 spends, 2 income, 0 both. */
    Object ledger(Req r, User u, int historyType) {
        int moneyType = (int) num(r, "moneyType", r.path.contains("Diamond") ? 2 : 1);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> line : u.ledger) {
            if ((int) line.get("type") == moneyType && (historyType == 0 || (int) line.get("historyType") == historyType)) list.add(line);
            String end = (String) line.get("endTime");
            if (!end.isEmpty() && Long.parseLong(end) < System.currentTimeMillis()) line.put("expired", 1);
        }
        return page(list, r, 20);
    }

    // ----- request helpers

    BookSeed book(String id) {
        BookSeed b = s.books.get(id);
        if (b == null) throw new Fail(10011, "book not found: " + id);
        return b;
    }

    /** The request's chapterId in bookId, else the user's last chapter there, else the first. */
    ChapterSeed chapterOf(Req r, User u) {
        BookSeed b = book(str(r, "bookId"));
        long id = num(r, "chapterId", 0);
        if (id <= 0 && u.history.containsKey(b.bookId)) id = u.history.get(b.bookId)[0];
        ChapterSeed ch = id > 0 ? s.chapters.get(id) : (b.chapters.isEmpty() ? null : b.chapters.get(0));
        if (ch == null || s.bookOfChapter.get(ch.id) != b) throw new Fail(10010, "chapter not found");
        return ch;
    }

    static <T> Map<String, Object> page(List<T> all, Req r, int defaultSize) {
        int pageNo = (int) Math.max(1, num(r, "pageNo", 1));
        int size = (int) Math.max(1, num(r, "pageSize", defaultSize));
        int from = Math.min(all.size(), (pageNo - 1) * size);
        return obj("records", new ArrayList<>(all.subList(from, Math.min(all.size(), from + size))),
                "pages", Math.max(1, (all.size() + size - 1) / size));
    }

    static String str(Req r, String key) {
        JsonElement e = r.body.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    static long num(Req r, String key, long def) {
        try {
            String v = str(r, key);
            return v.isEmpty() ? def : (long) Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static boolean bool(Req r, String key) {
        String v = str(r, key);
        return v.equals("true") || v.equals("1");
    }

    static List<String> strings(Req r, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = r.body.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                if (x.isJsonPrimitive()) {
                    String v = x.getAsString();
                    list.add(x.getAsJsonPrimitive().isNumber() && v.endsWith(".0") ? v.substring(0, v.length() - 2) : v);
                }
            }
        }
        return list;
    }
}
