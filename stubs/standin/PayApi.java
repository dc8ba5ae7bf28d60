// Part of the stand-in for the app's API server, written for this project: coin packs, VIP plans,
// read-in-advance plans, orders and their payment, the VIP pages' lists, vouchers and free VIP cards.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Callers in the app: PurchasePresenter / MainPresenter (recharge page and sheet), VipSubPresenter,
 * UpgradeVipUtil and SubDialogUtil (plans), FreeVipPresenter, FreeMembershipPresenter,
 * VipFreeBookPresenter, VipAdvanceBookPresenter, AdvanceListPresenter, and MainPresenter for the
 * payment of an order and the recovery of unfinished ones.
 *
 * An order (payPrepare) costs nothing and credits nothing. Only androidPaySuccess, carrying the
 * Play purchase the app was handed for the order (its original JSON), credits coins, VIP or a
 * read-in-advance plan, once per purchase token. The stand-in cannot ask Play, so a purchase
 * counts as paid when its JSON names the order's product and is not pending (purchaseState 4).
 */
public final class PayApi {

    /** androidPaySuccess: this purchase was redeemed already (the app only acknowledges it). */
    static final int REDEEMED = 1001;
    private static final int PREVIEW = 6;

    private PayApi() {
    }

    public static void register(Router r) {
        // coins
        r.get("/userpay/getProductList", PayApi::coinPacks);
        r.get("/userpay/available/vouchers/get", PayApi::vouchers);
        r.get("/userpay/productList/style", PayApi::rechargeStyle);
        // plans
        r.get("/userpay/goods/vip/list/v1", PayApi::vipPlans);
        r.get("/userpay/goods/first/look/list", PayApi::advancePlans);
        r.get("/userpay/free/vip/trial", PayApi::freeTrial);
        // orders and payment
        r.get("/userpay/payPrepare/{goodId}", PayApi::payPrepare);
        r.post("/userpay/androidPaySuccess", PayApi::paySuccess);
        r.post("/common/replenishOrderRecord", PayApi::replenishOrder);
        r.post("/userpay/get/android/order/information", PayApi::orderInformation);
        // VIP pages
        r.get("/userpay/vip/privileges", PayApi::privileges);
        r.post("/user/vip/free/info", PayApi::vipInfo);
        r.get("/novel/vip/membership/free", PayApi::vipFreePreview);
        r.get("/novel/vip/free", PayApi::vipFreeBooks);
        r.get("/novel/first/look/list", PayApi::firstLookBooks);
        r.post("/user/rights", PayApi::rights);
        r.get("/fission/invitation/freevipcard/list", PayApi::freeVipCards);
        r.post("/fission/invitation/freevipcard/use", PayApi::useFreeVipCards);
    }

    // ---- coins ----

    /**
     * GET /userpay/getProductList?devicetype&goodsType -> ProductListBean: the coin packs priced
     * with the voucher multiplier goodsType (1 = none); originalPrice is the full price.
     */
    static Object coinPacks(Request request) {
        double multiplier = parseDouble(request.query("goodsType"), 1);
        JsonArray list = new JsonArray();
        for (State.Goods pack : request.state.pay.coinPacks) {
            list.add(Json.obj("id", pack.id, "price", cents(pack.price * multiplier), "originalPrice", pack.price,
                    "score", pack.coins, "giveScore", pack.bonus));
        }
        return Json.ok(list);
    }

    /**
     * GET /userpay/available/vouchers/get -> VoucherListBean: the user's recharge vouchers (type 3)
     * not used or expired, and the one that saves most as defaultCard.
     */
    static Object vouchers(Request request) {
        State.User user = request.requireUser();
        JsonArray list = new JsonArray();
        State.Voucher best = null;
        for (State.Voucher voucher : usable(request.state, user)) {
            list.add(voucherItem(voucher));
            if (best == null || voucher.denomination < best.denomination) {
                best = voucher;
            }
        }
        JsonObject answer = Json.ok(list);
        if (best != null) {
            answer.add("defaultCard", voucherItem(best));
        }
        return answer;
    }

    /** GET /userpay/productList/style -> PayProductStyleBean: the recharge event, while it runs. */
    static Object rechargeStyle(Request request) {
        State.Activity event = request.state.activity("recharge_lottery_package");
        boolean running = event != null && request.state.running(event);
        return Json.ok(Json.obj("activityStatus", running ? 1 : 0, "activityTitle", running ? event.title : null));
    }

    // ---- plans ----

    /**
     * GET /userpay/goods/vip/list/v1?goodsType -> SubProductBean: the VIP plans; for a member also
     * the plan held (userGoods, with an upgrade button when a dearer plan exists) and its purchase
     * token, which an upgrade replaces.
     */
    static Object vipPlans(Request request) {
        State state = request.state;
        State.User user = request.userIfAny();
        JsonArray goods = new JsonArray();
        for (State.Goods plan : state.pay.vipPlans) {
            goods.add(Json.obj("id", plan.id, "name", plan.name, "productId", plan.sku, "goodsType", plan.goodsType,
                    "price", plan.price, "firstMonthPrice", plan.firstMonthPrice, "originalPrice", plan.originalPrice,
                    "desDayPrice", plan.desDayPrice, "desPlus", plan.desPlus, "recommend", plan.recommend,
                    "recommendName", plan.recommendName));
        }
        JsonObject data = Json.obj("goodsList", goods);
        State.Subscription held = user == null || !user.vip(state.now()) ? null : subscription(state, user, 0);
        State.Goods plan = held == null ? null : find(state.pay.vipPlans, held.goodsId);
        if (plan != null) {
            boolean dearer = false;
            for (State.Goods other : state.pay.vipPlans) {
                dearer |= other.price > plan.price;
            }
            data.add("userGoods", Json.obj("name", plan.name, "productId", plan.sku, "goodsType", plan.goodsType,
                    "price", plan.price, "durationType", plan.durationType, "des", plan.des, "desPlus", plan.desPlus,
                    "showStatus", 1, "client", held.client,
                    "remarkJSONObject", dearer ? Json.obj("upgradeButtonText", "Upgrade My VIP") : null));
            data.addProperty("userGooglePurchaseToken", held.purchaseToken);
        }
        return Json.ok(data);
    }

    /**
     * GET /userpay/goods/first/look/list?novelId -> VipChapterProductBean: the novel's
     * read-in-advance plans; the one the user holds is not selectable (defaultSelection 2) and its
     * purchase token goes along, as a new plan replaces it.
     */
    static Object advancePlans(Request request) {
        State state = request.state;
        State.User user = request.userIfAny();
        State.FirstLook look = firstLook(state, request.queryInt("novelId", 0));
        if (look == null) {
            return Json.ok(Json.obj("goodsList", new JsonArray()));
        }
        State.Subscription held = user == null ? null : subscription(state, user, look.bookId);
        JsonArray goods = new JsonArray();
        for (State.Goods plan : look.plans) {
            goods.add(Json.obj("id", plan.id, "name", plan.name, "price", plan.price, "originalPrice", plan.originalPrice,
                    "discountString", plan.discountString,
                    "defaultSelection", held != null && held.goodsId == plan.id ? 2 : 0));
        }
        return Json.ok(Json.obj("goodsList", goods, "userGooglePurchaseToken", held == null ? null : held.purchaseToken));
    }

    /**
     * GET /userpay/free/vip/trial -> FreeMembershipBean: the trial plan and whether the user may
     * start it: 1 yes (never held VIP), 2 taken (holds the trial plan now), 3 not for them.
     */
    static Object freeTrial(Request request) {
        State state = request.state;
        State.User user = request.userIfAny();
        State.FreeTrial trial = state.pay.freeTrial;
        int status = 1;
        if (user != null) {
            State.Subscription held = user.vip(state.now()) ? subscription(state, user, 0) : null;
            if (held != null && held.goodsId == trial.planId) {
                status = 2;
            } else if (held != null || hadVip(state, user)) {
                status = 3;
            }
        }
        return Json.ok(Json.obj("title", trial.title, "des", trial.des, "buttonText", trial.buttonText,
                "status", status, "vipMembershipGoods", Json.obj("id", trial.planId)));
    }

    // ---- orders and payment ----

    /**
     * GET /userpay/payPrepare/{goodId}?accessToken&devicetype&discountCardId&orderType ->
     * PayPrepareBean {orderNo, productId}: a new unpaid order for the goods (orderType 1 a coin
     * pack, priced with the voucher if one is named; 2 a VIP plan; 3 a read-in-advance plan).
     */
    static Object payPrepare(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        int orderType = request.queryInt("orderType", 1);
        int goodsId = request.pathInt("goodId");
        State.Goods goods = goods(state, orderType, goodsId);
        if (goods == null) {
            throw ApiError.status(Json.BAD_REQUEST, "This item is not on sale.");
        }
        State.Order order = new State.Order();
        order.amount = goods.price;
        String voucherId = request.query("discountCardId");
        if (orderType == 1 && !Request.isEmpty(voucherId) && !"-1".equals(voucherId)) {
            State.Voucher voucher = null;
            for (State.Voucher v : usable(state, user)) {
                voucher = v.id.equals(voucherId) ? v : voucher;
            }
            if (voucher == null) {
                throw ApiError.status(Json.BAD_REQUEST, "This voucher can't be used.");
            }
            order.voucherId = voucher.id;
            order.amount = cents(goods.price * voucher.denomination);
        }
        order.orderNo = String.format(Locale.US, "RN%s%04d",
                new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date(state.now())), state.pay.orders.size() + 1);
        order.userId = user.id;
        order.orderType = orderType;
        order.goodsId = goodsId;
        order.sku = goods.sku;
        order.createdAt = state.now();
        state.pay.orders.add(order);
        return Json.ok(Json.obj("orderNo", order.orderNo, "productId", order.sku));
    }

    /**
     * POST /userpay/androidPaySuccess?accessToken, JSON {orderNo, goodId, originalJson, signature,
     * scoreType, skuType} -> GooglePaySucBean: pays the order with the Play purchase the app was
     * handed and credits it. An order number may be empty (a purchase found again with no record
     * of its order): the user's latest unpaid order of that product is meant. A purchase token
     * redeemed before answers 1001.
     */
    static Object paySuccess(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        JsonObject body = request.jsonObject();
        JsonObject purchase = parse(Json.str(body, "originalJson"));
        String token = Json.str(purchase, "purchaseToken");
        String sku = sku(purchase);
        if (Request.isEmpty(token) || Request.isEmpty(sku)) {
            throw ApiError.status(Json.BAD_REQUEST, "No Google Play purchase was sent.");
        }
        if (Json.integer(purchase, "purchaseState", 0) == 4) {
            throw ApiError.status(Json.BAD_REQUEST, "The payment is still pending.");
        }
        for (State.Order order : state.pay.orders) {
            if (token.equals(order.purchaseToken)) {
                throw ApiError.status(REDEEMED, "This purchase has been redeemed already.");
            }
        }
        String orderNo = Json.str(body, "orderNo");
        State.Order order = null;
        for (State.Order o : state.pay.orders) {
            boolean named = Request.isEmpty(orderNo) ? o.purchaseToken == null && o.sku.equals(sku) : o.orderNo.equals(orderNo);
            order = named && o.userId == user.id ? o : order;
        }
        if (order == null) {
            throw ApiError.status(Json.BAD_REQUEST, "No order of yours was found for this purchase.");
        }
        if (!order.sku.equals(sku)) {
            throw ApiError.status(Json.BAD_REQUEST, "This purchase is not for this order.");
        }
        if (order.purchaseToken != null) {
            throw ApiError.status(REDEEMED, "This order has been paid already.");
        }
        order.purchaseToken = token;
        order.paidAt = state.now();
        State.Goods goods = goods(state, order.orderType, order.goodsId);
        int credited = 0;
        if (order.orderType == 1) {
            credited = goods.coins + goods.bonus;
            RewardsApi.credit(state, user, credited, "Top-up: " + goods.coins + " SP", false);
            for (State.Voucher voucher : state.pay.vouchers) {
                voucher.used |= voucher.id.equals(order.voucherId);
            }
        } else {
            subscribe(state, user, order, goods);
        }
        return Json.ok(Json.obj("purchaseToken", token, "orderType", order.orderType, "orderAmount", order.amount,
                "purchasedScore", credited));
    }

    /**
     * POST /common/replenishOrderRecord?userId&productId&tradeTime&thirdPartOrderNo&remark ->
     * BaseBean: a purchase Play reported unfinished (remark = its original JSON), kept for
     * /userpay/get/android/order/information.
     */
    static Object replenishOrder(Request request) {
        State.User user = request.state.user(Request.toInt(request.query("userId"), 0));
        request.state.record("replenishOrder", user != null ? user : request.userIfAny(), request.deviceNo(),
                Json.obj("productId", request.query("productId"), "tradeTime", request.query("tradeTime"),
                        "thirdPartOrderNo", request.query("thirdPartOrderNo"), "remark", parse(request.query("remark"))));
        return Json.ok();
    }

    /**
     * POST /userpay/get/android/order/information {orderType, packageName, productId, token} ->
     * GoogleOrderInfoBean {status, purchaseState, acknowledgementState}: what is known of the
     * purchase (status 1) from its redeemed order or its recorded JSON, else status 0. As Play
     * answers: a product's purchaseState 0 paid / 2 pending, a subscription's 1 paid / 0 pending.
     */
    static Object orderInformation(Request request) {
        State state = request.state;
        JsonObject body = request.jsonObject();
        String token = Json.str(body, "token");
        boolean product = Json.integer(body, "orderType", 1) == 1;
        boolean redeemed = false;
        for (State.Order order : state.pay.orders) {
            redeemed |= token != null && token.equals(order.purchaseToken);
        }
        JsonObject recorded = null;
        for (State.Record record : state.records("replenishOrder")) {
            JsonObject purchase = record.data.getAsJsonObject().getAsJsonObject("remark");
            recorded = purchase != null && token != null && token.equals(Json.str(purchase, "purchaseToken")) ? purchase : recorded;
        }
        if (!redeemed && recorded == null) {
            return Json.ok(Json.obj("status", 0));
        }
        boolean pending = recorded != null && Json.integer(recorded, "purchaseState", 0) == 4;
        boolean acknowledged = redeemed || recorded != null && "true".equals(Json.str(recorded, "acknowledged"));
        return Json.ok(Json.obj("status", 1, "purchaseState", product ? (pending ? 2 : 0) : (pending ? 0 : 1),
                "acknowledgementState", acknowledged ? 1 : 0));
    }

    // ---- VIP pages ----

    /** GET /userpay/vip/privileges -> PrivilegeBean. */
    static Object privileges(Request request) {
        JsonArray list = new JsonArray();
        for (State.Privilege p : request.state.pay.privileges) {
            list.add(Json.obj("privilegesName", p.name, "iconUrl", request.url(p.icon), "imgUrl", request.url(p.image),
                    "backgroundImgUrl", request.url(p.background), "imgButtonJumpType", p.jumpType,
                    "des", p.des, "noteDes", p.noteDes));
        }
        return Json.ok(list);
    }

    /**
     * POST /user/vip/free/info -> FreeVipInfoBean: pay {vipMembershipExpiryTimeMillis} while a
     * bought VIP runs, free {expiryDays} while free VIP from cards runs (days begun count).
     */
    static Object vipInfo(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        long now = state.now();
        Long freeUntil = state.pay.freeVipUntil.get(user.id);
        return Json.ok(Json.obj(
                "pay", user.vip(now) ? Json.obj("vipMembershipExpiryTimeMillis", user.vipExpiresAt) : null,
                "free", freeUntil != null && freeUntil > now
                        ? Json.obj("expiryDays", (int) ((freeUntil - now + State.DAY - 1) / State.DAY)) : null));
    }

    /** GET /novel/vip/membership/free -> NovelVipMembershipFreeListBean: the library's first six. */
    static Object vipFreePreview(Request request) {
        List<State.Book> books = books(request.state, request.state.pay.vipFreeBookIds);
        return Json.ok(Json.obj("novels", bookItems(request, books.subList(0, Math.min(PREVIEW, books.size()))),
                "totalNum", books.size()));
    }

    /** GET /novel/vip/free?pageNum&pageSize -> BookListPageBean: the Free VIP Library, a page. */
    static Object vipFreeBooks(Request request) {
        return page(request, books(request.state, request.state.pay.vipFreeBookIds));
    }

    /** GET /novel/first/look/list?pageNum&pageSize -> BookListPageBean: novels readable ahead. */
    static Object firstLookBooks(Request request) {
        List<Integer> ids = new ArrayList<>();
        for (State.FirstLook look : request.state.pay.firstLook) {
            ids.add(look.bookId);
        }
        return page(request, books(request.state, ids));
    }

    /**
     * POST /user/rights?pageNum&pageSize -> UserChapterInterestBean: the novels the user reads in
     * advance now (read-in-advance plans held), a page.
     */
    static Object rights(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        List<State.Book> books = new ArrayList<>();
        for (State.Subscription held : state.pay.subscriptions) {
            if (held.userId == user.id && held.novelId != 0 && held.expiresAt > state.now() && state.book(held.novelId) != null) {
                books.add(state.book(held.novelId));
            }
        }
        JsonArray list = new JsonArray();
        for (JsonElement item : bookItems(request, slice(request, books))) {
            list.add(Json.obj("novel", item));
        }
        return Json.ok(Json.obj("list", list, "total", books.size()));
    }

    /** GET /fission/invitation/freevipcard/list -> FreeVipCardBean: the user's cards not used. */
    static Object freeVipCards(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        JsonArray list = new JsonArray();
        for (State.Voucher card : state.pay.freeVipCards) {
            if (card.userId == user.id && !card.used && card.expiresAt > state.now()) {
                list.add(Json.obj("id", card.id, "name", card.name, "description", card.description,
                        "expirationTime", card.expiresAt));
            }
        }
        return Json.ok(list);
    }

    /**
     * POST /fission/invitation/freevipcard/use?cardIds=a,b -> BaseBean: each card's days are
     * added to the user's free VIP (from now, or from its end while it runs).
     */
    static Object useFreeVipCards(Request request) {
        State state = request.state;
        State.User user = request.requireUser();
        String ids = request.query("cardIds");
        List<State.Voucher> cards = new ArrayList<>();
        for (String id : Request.isEmpty(ids) ? new String[0] : ids.split(",")) {
            State.Voucher found = null;
            for (State.Voucher card : state.pay.freeVipCards) {
                found = card.id.equals(id.trim()) && card.userId == user.id && !card.used
                        && card.expiresAt > state.now() ? card : found;
            }
            if (found == null) {
                throw ApiError.status(Json.BAD_REQUEST, "This card can't be used.");
            }
            cards.add(found);
        }
        if (cards.isEmpty()) {
            throw ApiError.status(Json.BAD_REQUEST, "No card was chosen.");
        }
        for (State.Voucher card : cards) {
            Long until = state.pay.freeVipUntil.get(user.id);
            long from = until != null && until > state.now() ? until : state.now();
            state.pay.freeVipUntil.put(user.id, from + card.days * State.DAY);
            card.used = true;
        }
        return Json.ok();
    }

    // ---- helpers ----

    /** The goods an order of this type is for, or null. */
    static State.Goods goods(State state, int orderType, int goodsId) {
        if (orderType == 1) {
            return find(state.pay.coinPacks, goodsId);
        }
        if (orderType == 2) {
            return find(state.pay.vipPlans, goodsId);
        }
        for (State.FirstLook look : state.pay.firstLook) {
            State.Goods plan = find(look.plans, goodsId);
            if (orderType == 3 && plan != null) {
                return plan;
            }
        }
        return null;
    }

    private static State.Goods find(List<State.Goods> list, int id) {
        for (State.Goods goods : list) {
            if (goods.id == id) {
                return goods;
            }
        }
        return null;
    }

    static State.FirstLook firstLook(State state, int bookId) {
        for (State.FirstLook look : state.pay.firstLook) {
            if (look.bookId == bookId) {
                return look;
            }
        }
        return null;
    }

    /** Whether the chapter is one of the novel's read-in-advance chapters (its last ones). */
    static boolean firstLookChapter(State state, State.Book book, State.Chapter chapter) {
        State.FirstLook look = firstLook(state, book.id);
        return look != null && chapter.number > book.chapters.size() - look.chapters;
    }

    /** Whether it is a read-in-advance chapter that the user's running plan for the novel opens. */
    static boolean readsAhead(State state, State.User user, State.Book book, State.Chapter chapter) {
        return user != null && firstLookChapter(state, book, chapter) && subscription(state, user, book.id) != null;
    }

    /** The running subscription the user holds for VIP (novelId 0) or for a novel, or null. */
    private static State.Subscription subscription(State state, State.User user, int novelId) {
        for (State.Subscription held : state.pay.subscriptions) {
            if (held.userId == user.id && held.novelId == novelId && held.expiresAt > state.now()) {
                return held;
            }
        }
        return null;
    }

    private static boolean hadVip(State state, State.User user) {
        for (State.Subscription held : state.pay.subscriptions) {
            if (held.userId == user.id && held.novelId == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A paid VIP or read-in-advance plan replaces the one the user holds for the same thing. A VIP
     * plan bought again runs on from the end of the current period; any other plan starts now.
     */
    private static void subscribe(State state, State.User user, State.Order order, State.Goods plan) {
        long now = state.now();
        int novelId = 0;
        for (State.FirstLook look : state.pay.firstLook) {
            novelId = order.orderType == 3 && look.plans.contains(plan) ? look.bookId : novelId;
        }
        State.Subscription held = subscription(state, user, novelId);
        long from = held != null && held.goodsId == plan.id && novelId == 0 ? held.expiresAt : now;
        state.pay.subscriptions.remove(held);
        State.Subscription subscription = new State.Subscription();
        subscription.userId = user.id;
        subscription.goodsId = plan.id;
        subscription.novelId = novelId;
        subscription.purchaseToken = order.purchaseToken;
        subscription.days = plan.days;
        subscription.expiresAt = from + plan.days * State.DAY;
        state.pay.subscriptions.add(subscription);
        if (novelId == 0) {
            user.vipExpiresAt = subscription.expiresAt;
            user.vipGoodsId = plan.id;
            user.vipDayScore = plan.dayScore;
        }
    }

    private static List<State.Voucher> usable(State state, State.User user) {
        List<State.Voucher> list = new ArrayList<>();
        for (State.Voucher voucher : state.pay.vouchers) {
            if (voucher.userId == user.id && voucher.type == 3 && !voucher.used && voucher.expiresAt > state.now()) {
                list.add(voucher);
            }
        }
        return list;
    }

    private static JsonObject voucherItem(State.Voucher voucher) {
        return Json.obj("id", voucher.id, "name", voucher.name, "title", voucher.name, "description", voucher.description,
                "type", voucher.type, "denomination", voucher.denomination, "createTime", voucher.createdAt,
                "expirationTime", voucher.expiresAt, "useStatus", 0, "expirationStatus", 0);
    }

    private static List<State.Book> books(State state, List<Integer> ids) {
        List<State.Book> books = new ArrayList<>();
        for (int id : ids) {
            if (state.book(id) != null) {
                books.add(state.book(id));
            }
        }
        return books;
    }

    /** BookItemBeans, with how many chapters a novel has out ahead of release. */
    private static JsonArray bookItems(Request request, List<State.Book> books) {
        State.User reader = request.userIfAny();
        JsonArray list = new JsonArray();
        for (State.Book book : books) {
            JsonObject item = Shapes.bookItem(request, book, reader);
            State.FirstLook look = firstLook(request.state, book.id);
            if (look != null) {
                item.addProperty("firstLookStatus", 1);
                item.addProperty("firstLookMaxChapterNum", look.chapters);
            }
            list.add(item);
        }
        return list;
    }

    /** BookListPageBean {list, total} of the page asked for (pageNum from 1, pageSize). */
    private static Object page(Request request, List<State.Book> books) {
        return Json.ok(Json.obj("list", bookItems(request, slice(request, books)), "total", books.size()));
    }

    private static List<State.Book> slice(Request request, List<State.Book> books) {
        int size = Math.max(1, request.queryInt("pageSize", 10));
        int from = Math.max(0, request.queryInt("pageNum", 1) - 1) * size;
        return from >= books.size() ? new ArrayList<State.Book>() : books.subList(from, Math.min(books.size(), from + size));
    }

    private static JsonObject parse(String json) {
        try {
            JsonElement element = Request.isEmpty(json) ? null : JsonParser.parseString(json);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /** A purchase's product: "productId", or the first of "productIds". */
    private static String sku(JsonObject purchase) {
        String sku = Json.str(purchase, "productId");
        if (sku == null && purchase.has("productIds") && purchase.get("productIds").isJsonArray()
                && purchase.getAsJsonArray("productIds").size() > 0) {
            sku = purchase.getAsJsonArray("productIds").get(0).getAsString();
        }
        return sku;
    }

    private static double cents(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static double parseDouble(String value, double def) {
        try {
            return Request.isEmpty(value) ? def : Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
