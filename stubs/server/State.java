// Stands in for the app's backend: the in-memory state (seeded from the data file) behind the server stand-in.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Everything the server knows: the catalogue and configuration read from the data file, the users
 * with their balances, shelves, reading progress and purchases, comments, reports and orders, and
 * the chapter package files built at start. Callers hold the lock of this object.
 */
public class State {

    /** The data file, read with Gson; field names are those of data.json. */
    public static class Seed {
        public String prov = "US";
        public UserSeed guest;
        public UserSeed newUser;
        /** Accounts that already exist, reached by signing in with their loginType and thirdId. */
        public List<UserSeed> accounts = new ArrayList<>();
        public JsonObject dailyAward;
        public JsonObject coinTimer;
        public JsonObject videoAward;
        public JsonObject gcoinExchange;
        public List<JsonObject> gcoinGrants = new ArrayList<>();
        public JsonObject vip;
        public JsonObject diamondGift;
        public int preloadCount = 2;
        public List<BookSeed> books = new ArrayList<>();
        public List<JsonObject> columns = new ArrayList<>();
        public JsonObject promotionBitVo;
        public List<JsonObject> coinItems = new ArrayList<>();
        public List<JsonObject> diamondItems = new ArrayList<>();
        public List<JsonObject> vipGears = new ArrayList<>();
        public String payRule = "";
        public String subRule = "";
        public List<String> bookReportTypes = new ArrayList<>();
        public List<String> commentReportTypes = new ArrayList<>();
        public List<JsonObject> comments = new ArrayList<>();
        public List<JsonObject> activities = new ArrayList<>();
        public JsonObject shelfOperation;
        public JsonObject customization;
        public List<JsonObject> adSetItemList = new ArrayList<>();
        public List<String> guideBookIds = new ArrayList<>();
        public List<String> innerShelfBookIds = new ArrayList<>();
        public String revealBookId;
        public int newUserPushCount;
    }

    public static class UserSeed {
        public int uid;
        public String nickname;
        public int coins;
        public int bonus;
        public int diamond;
        public int loginType;
        public String thirdId;
        /** Days of VIP membership left (a subscription bought earlier). */
        public int memberDays;
        /** The id of the VIP gear (vipGears) the account subscribed to, whose rights it has (takeGear). */
        public long vipGearId;
        /** Books on the account's shelf, and books it removed from the shelf on another device. */
        public List<String> shelf = new ArrayList<>();
        public List<String> removed = new ArrayList<>();
    }

    public static class BookSeed {
        public String bookId;
        public String bookName;
        public String pseudonym;
        public String introduction;
        public List<String> labels = new ArrayList<>();
        public String writeStatus = "Ongoing";
        public String grade;
        public String updateCycle;
        public String publisher;
        public String warning;
        public int vipExclusive;
        public int bookLeastVersion = 1;
        public int baseReaders;
        public List<String> hintContent = new ArrayList<>();
        /**
         * A sale on its paid chapters: salesType (1 discount, 2 free for a time), salesDiscount
         * (percent off) and endsInHours (0: no end, no countdown).
         */
        public JsonObject sale;
        public long saleEnds;
        /** A book announced but not out yet: it can be reserved and has no chapters. */
        public boolean draft;
        public List<ChapterSeed> chapters = new ArrayList<>();
    }

    public static class ChapterSeed {
        public String name;
        public int price;
        /** Readable by VIP members only. */
        public boolean vip;
        public String preview;
        public List<JsonObject> nodes;
        // filled at load
        public long id;
        public int index;
        public String md5;
        public String key;
        public byte[] zip;
    }

    public static class User {
        public int uid;
        public String token;
        public String deviceId;
        public int loginType;
        public String thirdId;
        public String nickname;
        public String avatar = "";
        public String email = "";
        public String pushId;
        public String channelCode;
        public int coins;
        public int bonus;
        public int diamond;
        public int gcoin;
        public long memberEnd;
        public int awardDaily;
        public int vipDiscount;
        /** The diamonds the member's VIP gear gives at once (its "diamond"). */
        public int vipAtOnce;
        public int freeOptionCount;
        public int freeMaterialCount;
        public String subAwardDay = "";
        public String loginAwardDay = "";
        public int loginDays;
        public long nextCoinAward;
        public String coinAwardDay = "";
        public int coinAwardsToday;
        public String videoDay = "";
        public int videosToday;
        public boolean revealGiven;
        /** Set once the user has been given a pulled book (ap001/free/tf); no fallback book follows. */
        public boolean bookPulled;
        public boolean bottomClosed;
        /** bookId to the time it was put on the shelf, in shelf order. */
        public final LinkedHashMap<String, Long> shelf = new LinkedHashMap<>();
        /** bookId to the time it left the shelf; sf001/sync answers these as DELETE. */
        public final Map<String, Long> deleted = new HashMap<>();
        /** bookId to the chapter last read and when. */
        public final LinkedHashMap<String, long[]> history = new LinkedHashMap<>();
        /** "bookId:chapterId" to the saved reading position. */
        public final Map<String, Progress> progress = new HashMap<>();
        public final Set<Long> bought = new HashSet<>();
        public final Set<Long> read = new HashSet<>();
        public final Map<Long, List<String>> paidOptions = new HashMap<>();
        public final Set<String> reserved = new HashSet<>();
        public final Map<Long, Integer> giftsOffered = new HashMap<>();
        public final Set<Long> giftsCollected = new HashSet<>();
        public final Set<Integer> praised = new HashSet<>();
        public final List<Map<String, Object>> ledger = new ArrayList<>();
        public final List<Map<String, Object>> exchanges = new ArrayList<>();
        public final List<Map<String, Object>> gcoinRecords = new ArrayList<>();

        public boolean isMember() {
            return memberEnd > System.currentTimeMillis();
        }
    }

    public static class Progress {
        public String nodeId = "";
        public String snapshot = "";
        public int chapterIsFinish;
        public int nodeFinishCount;
    }

    public static class Comment {
        public int id;
        public String bookId;
        public long chapterId;
        public int referId;
        public String paragraphId;
        public int type;
        public String rate;
        public int userId;
        public String nickname;
        public String avatar;
        public String content;
        public int likes;
        public long ctime;
    }

    public static class Order {
        public String orderNum;
        public int uid;
        public JsonObject item;
        public boolean subscribe;
        public String state = "CREATED";
        public long ctime;
        public JsonObject request;
    }

    public final Gson gson = new Gson();
    public final Seed seed;
    /** http://127.0.0.1:port, no trailing slash. */
    public final String base;
    public final Map<String, BookSeed> books = new LinkedHashMap<>();
    public final Map<Long, ChapterSeed> chapters = new HashMap<>();
    public final Map<Long, BookSeed> bookOfChapter = new HashMap<>();
    /** Files served under GET /cdn/..., by path without the leading slash. */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final List<Comment> comments = new ArrayList<>();
    public final List<Map<String, Object>> reports = new ArrayList<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public int nextUid;
    public int nextCommentId = 1;
    public int guestUid;

    public State(Path dataFile, String base) throws IOException {
        this.base = base;
        this.seed = gson.fromJson(Files.readString(dataFile), Seed.class);
        for (BookSeed book : seed.books) {
            books.put(book.bookId, book);
            if (book.sale != null && intOf(book.sale, "endsInHours") > 0) {
                book.saleEnds = System.currentTimeMillis() + intOf(book.sale, "endsInHours") * 3600_000L;
            }
            int index = 1;
            for (ChapterSeed ch : book.chapters) {
                ch.index = index++;
                ch.id = Long.parseLong(book.bookId) * 100 + ch.index;
                ch.zip = buildPackage(book, ch);
                ch.md5 = md5Hex(ch.zip);
                ch.key = md5Hex(("key:" + book.bookId + ":" + ch.id).getBytes(StandardCharsets.UTF_8)).substring(0, 16);
                chapters.put(ch.id, ch);
                bookOfChapter.put(ch.id, book);
                files.put("cdn/" + book.bookId + "/" + ch.id + ".zip", ch.zip);
            }
        }
        nextUid = seed.guest.uid + 1;
        guestUid = seed.guest.uid;
        long now = System.currentTimeMillis();
        for (UserSeed a : seed.accounts) {
            User u = newUser(a, a.uid);
            u.loginType = a.loginType;
            u.thirdId = a.thirdId;
            u.memberEnd = now + a.memberDays * 86400_000L;
            for (JsonObject gear : seed.vipGears) if (gear.get("id").getAsLong() == a.vipGearId) takeGear(u, gear);
            for (String id : a.shelf) u.shelf.put(id, now - 86400_000L);
            for (String id : a.removed) u.deleted.put(id, now - 3600_000L);
        }
        for (JsonObject c : seed.comments) {
            Comment comment = new Comment();
            comment.id = nextCommentId++;
            comment.bookId = c.get("bookId").getAsString();
            comment.nickname = c.get("nickname").getAsString();
            comment.userId = 900000 + comment.id;
            comment.avatar = image("avatar_" + comment.nickname);
            comment.content = c.get("content").getAsString();
            comment.likes = c.get("likes").getAsInt();
            comment.type = 1;
            comment.rate = "0";
            comment.ctime = now - c.get("hoursAgo").getAsLong() * 3600_000L;
            comments.add(comment);
        }
    }

    /**
     * The chapter package: a zip holding chapter.json (the chapter's story nodes and options),
     * written with a fixed entry time so the same data always gives the same bytes and md5.
     */
    byte[] buildPackage(BookSeed book, ChapterSeed ch) throws IOException {
        JsonObject scene = new JsonObject();
        scene.addProperty("bookId", book.bookId);
        scene.addProperty("chapterId", ch.id);
        scene.addProperty("index", ch.index);
        scene.addProperty("chapterName", ch.name);
        if (ch.nodes != null) {
            scene.add("nodes", gson.toJsonTree(ch.nodes));
        } else {
            JsonObject node = new JsonObject();
            node.addProperty("nodeId", "n1");
            node.addProperty("role", "Narrator");
            node.addProperty("text", ch.preview);
            scene.add("nodes", gson.toJsonTree(List.of(node)));
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("chapter.json");
            entry.setTime(946684800000L);
            zip.putNextEntry(entry);
            zip.write(gson.toJson(scene).getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** Lowercase 32-digit hex, as the app's FileMd5 gives for a downloaded file. */
    public static String md5Hex(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** URL of a generated picture (a plain colour PNG named after name) on this server. */
    public String image(String name) {
        return base + "/cdn/img/" + name.replaceAll("[^A-Za-z0-9_]", "_") + ".png";
    }

    public static String today() {
        return LocalDate.now().toString();
    }

    public static String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ----- users

    /** A new user from the seed, with the seeded G-coin grants. */
    public User newUser(UserSeed from, int uid) {
        User u = new User();
        u.uid = uid;
        u.nickname = from.nickname != null ? from.nickname : "Guest" + uid;
        u.coins = from.coins;
        u.bonus = from.bonus;
        u.diamond = from.diamond;
        u.token = newToken();
        long now = System.currentTimeMillis();
        for (JsonObject g : seed.gcoinGrants) {
            int amount = g.get("gcoin").getAsInt();
            long ctime = now - g.get("daysAgo").getAsLong() * 86400_000L;
            u.gcoin += amount;
            u.gcoinRecords.add(obj("gcoin", amount, "desc", g.get("desc").getAsString(),
                    "ctime", String.valueOf(ctime),
                    "endTime", String.valueOf(ctime + g.get("validDays").getAsLong() * 86400_000L)));
        }
        users.put(uid, u);
        return u;
    }

    /**
     * The guest that answers callers the server cannot tell apart: the seeded guest (made on
     * first use) until it signs in, then a new guest.
     */
    public User guest() {
        User u = users.get(guestUid);
        if (u == null) {
            u = newUser(seed.guest, seed.guest.uid);
        }
        return u;
    }

    public User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    public User byDevice(String deviceId) {
        if (deviceId == null || deviceId.isEmpty()) return null;
        for (User u : users.values()) if (deviceId.equals(u.deviceId)) return u;
        return null;
    }

    /** Makes u the user of this device (the device's earlier user no longer matches it). */
    public void bind(User u, String deviceId) {
        if (deviceId == null || deviceId.isEmpty()) return;
        for (User x : users.values()) if (deviceId.equals(x.deviceId)) x.deviceId = null;
        u.deviceId = deviceId;
    }

    /** Adds a ledger line: moneyType 1 coins, 2 diamonds; a negative amount is a spend. */
    public void ledger(User u, int moneyType, int amount, String desc) {
        ledger(u, moneyType, amount, desc, "");
    }

    /** The same, for an income that lapses at endTime (epoch ms as text). */
    public void ledger(User u, int moneyType, int amount, String desc, String endTime) {
        u.ledger.add(0, obj("type", moneyType, "historyType", amount < 0 ? 1 : 2, "amount", Math.abs(amount),
                "rechargeConsumptionType", desc, "ctime", String.valueOf(System.currentTimeMillis()),
                "endTime", endTime, "expired", 0));
    }

    /** Takes price coins, bonus coins first; false (nothing taken) when the two together fall short. */
    public boolean spendCoins(User u, int price, String desc) {
        if (u.coins + u.bonus < price) return false;
        int fromBonus = Math.min(u.bonus, price);
        u.bonus -= fromBonus;
        u.coins -= price - fromBonus;
        if (price > 0) ledger(u, 1, -price, desc);
        return true;
    }

    // ----- views in the shapes the app's beans read

    public Map<String, Object> userInfo(User u, boolean withToken) {
        long now = System.currentTimeMillis();
        boolean member = u.isMember();
        Map<String, Object> m = obj("uid", u.uid, "nickname", u.nickname, "avatar", u.avatar, "email", u.email,
                "coins", String.valueOf(u.coins), "bonus", String.valueOf(u.bonus),
                "diamond", String.valueOf(u.diamond), "gcoin", String.valueOf(u.gcoin),
                "isMember", member ? 1 : 0, "memberEntrance", 1,
                "diamondDiscount", member ? u.vipDiscount : 0, "discountType", member ? 1 : 0,
                "vipPropFree", member && (u.freeOptionCount > 0 || u.freeMaterialCount > 0) ? 1 : 0,
                "freeOptionCount", u.freeOptionCount, "freeMaterialCount", u.freeMaterialCount,
                "subscribeInfo", subscribeInfo(u),
                "coinRemain", obj("award", intOf(seed.coinTimer, "award"), "coin", u.coins + u.bonus,
                        "remain", Math.max(0, (u.nextCoinAward - now) / 1000), "second", intOf(seed.coinTimer, "second")),
                "signFlag", 0, "isSign", 0, "state", u.loginType == 0 ? "GUEST" : "LOGIN");
        if (withToken) m.put("token", u.token);
        return m;
    }

    public Map<String, Object> subscribeInfo(User u) {
        long now = System.currentTimeMillis();
        if (!u.isMember()) {
            return null; // only subscribers have subscription info
        }
        // remainTimes: until the next day's award can be claimed
        long nextDay = LocalDate.now().plusDays(1).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        return obj("awardDaily", u.awardDaily, "awardDays", (int) Math.ceil((u.memberEnd - now) / 86400_000.0),
                "hasReceived", today().equals(u.subAwardDay) ? 1 : 0,
                "remainTimes", nextDay - now, "subscribeEndTime", u.memberEnd);
    }

    public int readers(BookSeed b) {
        int n = b.baseReaders;
        for (User u : users.values()) if (u.shelf.containsKey(b.bookId)) n++;
        return n;
    }

    public int commentCount(String bookId) {
        int n = 0;
        for (Comment c : comments) if (c.bookId.equals(bookId)) n++;
        return n;
    }

    public static String display(int n) {
        return n < 1000 ? String.valueOf(n) : String.format("%.1fk", n / 1000.0);
    }

    /** A Book bean for the user: catalogue fields plus the user's shelf and reading state. */
    public Map<String, Object> book(User u, BookSeed b) {
        long[] last = u.history.get(b.bookId);
        ChapterSeed current = last != null ? chapters.get(last[0]) : (b.chapters.isEmpty() ? null : b.chapters.get(0));
        Long shelfTime = u.shelf.get(b.bookId);
        return obj("bookId", b.bookId, "bookName", b.bookName, "cover", image("cover_" + b.bookId),
                "pseudonym", b.pseudonym, "introduction", b.introduction, "labels", b.labels,
                "writeStatus", b.writeStatus, "grade", b.grade, "publisher", b.publisher,
                "totalCatalog", b.chapters.size(), "chapterCount", b.chapters.size(),
                "latestChapterId", current != null ? current.id : 0, "index", current != null ? current.index : 0,
                "read", last != null, "hasRead", last != null ? 1 : 0, "inLibrary", shelfTime != null,
                "lastReadTime", String.valueOf(last != null ? last[1] : shelfTime != null ? shelfTime : 0L),
                "vipExclusive", b.vipExclusive, "salesType", intOf(b.sale, "salesType"), "salesDiscount", intOf(b.sale, "salesDiscount"),
                "salesRemainTimes", b.saleEnds > 0 ? Math.max(0, (b.saleEnds - System.currentTimeMillis()) / 1000) : 0, "unit", "coins",
                "marketStatus", 1, "language", "en", "commentCount", commentCount(b.bookId),
                "viewCountDisplay", display(readers(b) * 7), "addLibraryCountDisplay", display(readers(b)),
                "status", "NORMAL");
    }

    /** A StoreItemInfo for a book in a store column. */
    public Map<String, Object> storeItem(BookSeed b, int columnId, int position) {
        return obj("id", Integer.parseInt(b.bookId), "bookId", b.bookId, "bookName", b.bookName, "name", b.bookName,
                "action", b.bookId, "actionType", "BOOK", "cover", image("cover_" + b.bookId),
                "image", image("cover_" + b.bookId), "bookSecondCover", image("wide_" + b.bookId),
                "pseudonym", b.pseudonym, "introduction", b.introduction, "labels", b.labels,
                "writeStatus", b.writeStatus, "grade", b.grade, "updateCycle", b.updateCycle,
                "chapterCount", b.chapters.size(), "vipExclusive", b.vipExclusive, "salesType", intOf(b.sale, "salesType"),
                "salesDiscount", intOf(b.sale, "salesDiscount"),
                "viewCountDisplay", display(readers(b) * 7), "addLibraryCountDisplay", display(readers(b)),
                "columnId", columnId, "position", position, "recommendSource", "ADMIN",
                "moduleId", "m" + columnId, "sessionId", "", "experimentId", "");
    }

    public boolean unlocked(User u, ChapterSeed ch) {
        if (ch.vip) return u.isMember() || u.bought.contains(ch.id);
        return ch.price == 0 || u.bought.contains(ch.id);
    }

    /** A Chapter bean (chapter detail) as this user sees it; chapterKey only when unlocked. */
    public Map<String, Object> chapter(User u, ChapterSeed ch) {
        BookSeed b = bookOfChapter.get(ch.id);
        List<ChapterSeed> list = b.chapters;
        ChapterSeed prev = ch.index > 1 ? list.get(ch.index - 2) : null;
        ChapterSeed next = ch.index < list.size() ? list.get(ch.index) : null;
        Progress p = u.progress.get(b.bookId + ":" + ch.id);
        long[] last = u.history.get(b.bookId);
        boolean open = unlocked(u, ch);
        Map<String, Object> m = obj("id", ch.id, "bookId", b.bookId, "bookName", b.bookName, "index", ch.index,
                "chapterCount", list.size(), "chapterName", ch.name, "cover", image("cover_" + b.bookId),
                "bookOtherCover", image("wide_" + b.bookId), "poster", image("poster_" + ch.id),
                "chapterPoster", image("poster_" + ch.id), "introduction", b.introduction,
                "previewContent", ch.preview, "nextPreviewContent", next != null ? next.preview : "",
                "labels", b.labels, "warning", b.warning, "writeStatus", b.writeStatus, "pseudonym", b.pseudonym,
                "updateCycle", b.updateCycle, "commentCount", commentCount(b.bookId),
                "addLibraryCount", readers(b), "addLibraryCountDisplay", display(readers(b)),
                "price", ch.price, "discountPrice", salePrice(b, ch), "salesType", ch.price > 0 ? intOf(b.sale, "salesType") : 0,
                "salesDiscount", intOf(b.sale, "salesDiscount"),
                "salesRemainTimes", ch.price > 0 && b.saleEnds > 0 ? Math.max(0, b.saleEnds - System.currentTimeMillis()) : 0,
                "isVip", u.isMember() ? 1 : 0, "vipExclusive", ch.vip ? 1 : b.vipExclusive,
                "read", u.read.contains(ch.id), "isRead", u.read.contains(ch.id) ? 1 : 0,
                "readThis", last != null && last[0] == ch.id ? 1 : 0, "charged", u.bought.contains(ch.id),
                "cdn", base + "/cdn/" + b.bookId + "/" + ch.id + ".zip", "md5", ch.md5,
                "chapterKey", open ? ch.key : "", "format", "zip",
                "prevChapterId", prev != null ? prev.id : 0, "nextChapterId", next != null ? next.id : 0,
                "payedOptionIds", u.paidOptions.getOrDefault(ch.id, new ArrayList<>()),
                "freeOptions", new ArrayList<>(), "freeMaterials", new ArrayList<>(),
                "freeOptionCount", u.freeOptionCount, "freeMaterialCount", u.freeMaterialCount,
                "bookReportTypes", seed.bookReportTypes, "commentReportTypes", seed.commentReportTypes,
                "hintContent", b.hintContent, "reserveFlag", u.reserved.contains(b.bookId) ? 1 : 0,
                "bookLeastVersion", b.bookLeastVersion, "shakeFlag", 0,
                "nodeId", p != null ? p.nodeId : "", "nodeFinishCount", p != null ? p.nodeFinishCount : 0,
                "chapterIsFinish", p != null ? p.chapterIsFinish : 0);
        if (p != null) m.put("snapshot", obj("nodeId", p.nodeId, "snapshot", p.snapshot));
        return m;
    }

    /** The chapter's price in coins with the book's sale applied. */
    public int salePrice(BookSeed b, ChapterSeed ch) {
        boolean on = b.sale != null && (b.saleEnds == 0 || b.saleEnds > System.currentTimeMillis());
        return on ? ch.price * (100 - intOf(b.sale, "salesDiscount")) / 100 : ch.price;
    }

    /** The option ids and diamond prices in a chapter's scene. */
    public Map<String, Integer> optionPrices(ChapterSeed ch) {
        Map<String, Integer> prices = new HashMap<>();
        if (ch.nodes == null) return prices;
        for (JsonObject node : ch.nodes) {
            if (!node.has("options")) continue;
            for (JsonElement e : node.getAsJsonArray("options")) {
                JsonObject o = e.getAsJsonObject();
                prices.put(o.get("optionId").getAsString(), o.has("price") ? o.get("price").getAsInt() : 0);
            }
        }
        return prices;
    }

    // ----- small helpers

    /** An ordered map from alternating keys and values. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    /** A member's rights from the VIP gear subscribed to: daily diamonds, diamond discount, at-once diamonds. */
    public static void takeGear(User u, JsonObject gear) {
        u.awardDaily = intOf(gear, "awardDaily");
        u.vipDiscount = intOf(gear, "diamondDiscount");
        u.vipAtOnce = intOf(gear, "diamond");
    }

    public static int intOf(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsInt() : 0;
    }
}
