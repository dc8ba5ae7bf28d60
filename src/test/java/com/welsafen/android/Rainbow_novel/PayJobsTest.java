/*
 * Robolectric tests of coin recharge, VIP subscription, read-ahead plans and the VIP pages, driven
 * through the UI against Device's server state, which is reset before each test. A flow opens its
 * screen from the me tab or by starting FgtActivity with a page code, waits with `shows` until
 * text appears on the activity or a showing dialog, and taps with `tap` or `tapRow`, each after a
 * one-second clock pause. Assertions then read the single server order through onlyOrder and check
 * that coins, vouchers and VIP status kept their values. paidPurchaseCreditsTheCoinsOnce instead
 * passes GoogleBilling a built purchase, checks the credit, and checks that a repeat report
 * credits nothing.
 */
package com.welsafen.android.Rainbow_novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.welsafen.android.Rainbow_novel.base.MyApplication;
import com.welsafen.android.Rainbow_novel.bean.rxbus.DisCountRx;
import com.welsafen.android.Rainbow_novel.device.Device;
import com.welsafen.android.Rainbow_novel.util.JumpPayUtils;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SPUtils;
import com.welsafen.android.Rainbow_novel.view.FgtActivity;
import com.welsafen.android.Rainbow_novel.view.MainActivity;
import com.welsafen.android.Rainbow_novel.view.NewBookDetailsActivity;
import com.welsafen.android.Rainbow_novel.widget.BottomBar;
import com.welsafen.billing.GoogleBilling;
import com.welsafen.billing.cache.BillingCache;
import com.welsafen.billing.cache.ProductPay;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.State;

/**
 * Coin purchase, VIP subscription and the VIP pages. The real Play Billing client runs here and
 * cannot reach the store: every purchase flow ends in its "not paid" answer, which the app shows as
 * an error and which leaves coins and VIP as they were. Only paidPurchaseCreditsTheCoinsOnce hands
 * the app a paid purchase, built in the test.
 */
@RunWith(RobolectricTestRunner.class)
public class PayJobsTest {
    /**
     * The text the app shows when the purchase flow ends unpaid. Each ordering test waits for it
     * before reading the order, so the order has been placed by then.
     */
    private static final String NOT_PAID = "The connection to Google Play was lost";

    @Before
    public void freshServer() {
        Device.server().reset();
    }

    // ---- coins ----

    @Test
    public void rechargePageListsPacksWithTheVoucherAndOrdersThem_playAnswersNotPaid() {
        // The reader starts with 250 coins and one unused voucher, as the assertions below read
        // back.
        State.User reader = Device.signIn("reader@example.com");
        Activity pay = openFromMeTab("iv_user_get_more");

        // the reader's 25% voucher is chosen for them: $9.99 packs cost $7.49
        assertTrue(shows(pay, "1000 SP"));
        assertTrue(shows(pay, "$7.49"));
        assertTrue(shows(pay, "25% Voucher"));
        assertTrue(shows(pay, "Top up and spin the wheel"));

        tapRow(pay, "1000 SP");

        // The order is created before Play answers, so it exists though unpaid. It has no purchase
        // token, the coins stay 250 and the voucher stays unused.
        assertTrue(shows(pay, NOT_PAID));
        State.Order order = onlyOrder();
        assertEquals("sp_1000", order.sku);
        // The discounted price is stored: 9.99 × 0.75 = 7.4925, kept as 7.49, compared within
        // 0.001.
        assertEquals(7.49, order.amount, 0.001);
        assertEquals("v-1001-1", order.voucherId);
        synchronized (Device.server().state()) {
            assertNull(order.purchaseToken);
            assertEquals(250, reader.coins);
            assertFalse(Device.server().state().pay.vouchers.get(0).used);
        }
    }

    @Test
    public void rechargeWithoutTheVoucherPricesPacksInFullAndOrdersWithoutIt() {
        Device.signIn("reader@example.com");
        Activity pay = openFromMeTab("iv_user_get_more");
        assertTrue(shows(pay, "$7.49"));

        // Opens the voucher picker. Picking its no-voucher row then clears the discount.
        tap(pay, "cl_voucher");
        tapRow(pay, "No Voucher Used");

        // Waiting until $7.49 is gone shows the prices were redrawn before the pack is ordered at
        // full price.
        assertTrue(Device.idleUntil(() -> findText(pay, "$7.49") == null, Duration.ofSeconds(10)));
        assertTrue(shows(pay, "$9.99"));
        tapRow(pay, "1000 SP");
        assertTrue(shows(pay, NOT_PAID));
        // onlyOrder asserts exactly one order on every call, so the two reads see the same order.
        assertNull(onlyOrder().voucherId);
        assertEquals(9.99, onlyOrder().amount, 0.001);
    }

    @Test
    public void quickRechargeSheetOfALockedChapterOrdersPacks_playAnswersNotPaid() {
        State.User reader = Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();

        // what the reader posts when a chapter answers 711 (not enough SP to unlock it)
        RxBusTransport.getInstance().post(new DisCountRx(SPUtils.getInstance(main, "login_info").getInt("recharge", 0)));

        // The quick-recharge sheet is searched across the activity and its showing dialogs by
        // `shows` and `tapRow`.
        assertTrue(shows(main, "500 SP"));
        assertTrue(shows(main, "25% Voucher"));
        tapRow(main, "500 SP");

        assertTrue(shows(main, NOT_PAID));
        assertEquals("sp_500", onlyOrder().sku);
        // 4.99 × 0.75 = 3.7425, stored as 3.74.
        assertEquals(3.74, onlyOrder().amount, 0.001);
        synchronized (Device.server().state()) {
            assertEquals(250, reader.coins);
        }
    }

    @Test
    public void quickRechargeSheetOrdersWithTheVoucherPicked() {
        Device.signIn("reader@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        RxBusTransport.getInstance().post(new DisCountRx(SPUtils.getInstance(main, "login_info").getInt("recharge", 0)));
        assertTrue(shows(main, "$3.74"));

        tap(main, "cl_voucher");
        tapRow(main, "No Voucher Used");

        assertTrue(Device.idleUntil(() -> findText(main, "$3.74") == null, Duration.ofSeconds(10)));
        tapRow(main, "500 SP");
        assertTrue(shows(main, NOT_PAID));
        assertNull(onlyOrder().voucherId);
        // Without the voucher, the 500 SP pack is ordered at its full 4.99.
        assertEquals(4.99, onlyOrder().amount, 0.001);
    }

    // ---- VIP ----

    @Test
    public void vipTabListsThePlansAndSubscribing_playAnswersNotPaid() {
        State.User reader = Device.signIn("reader@example.com");
        Activity pay = openFromMeTab("cl_vip_sub");

        assertTrue(shows(pay, "Quarterly"));
        assertTrue(shows(pay, "Plus Monthly"));
        assertTrue(shows(pay, "Free VIP Library (7)"));
        // tv_to_pay orders the plan selected by default. VIP orders carry order type 2, while
        // read-ahead orders below carry 3.
        tap(pay, "tv_to_pay");

        assertTrue(shows(pay, NOT_PAID));
        State.Order order = onlyOrder();
        assertEquals(2, order.orderType);
        assertEquals("product_normal_sub_003", order.sku);
        synchronized (Device.server().state()) {
            // The reader must still not be VIP at the server's current time.
            assertFalse(reader.vip(Device.server().state().now()));
        }
    }

    @Test
    public void memberUpgradesToADearerPlan_playAnswersNotPaidAndThePlanStays() {
        // The vip account holds plan 31 and is a member at the server's current time.
        State.User vip = Device.signIn("vip@example.com");
        Activity pay = openFromMeTab("cl_vip_sub");

        // a member sees their plan instead of the buy block, and the upgrade button
        assertTrue(shows(pay, "Upgrade My VIP"));
        assertTrue(shows(pay, "$4.99/Monthly"));
        // A member's page has no tv_to_pay buy button.
        assertNull(find(pay, "tv_to_pay"));
        tap(pay, "btn_upgrade_vip");
        assertTrue(shows(pay, "Upgrade VIP Now"));
        tap(pay, "btn_upgrade_vip_too");

        assertTrue(shows(pay, NOT_PAID));
        // The upgrade orders product_normal_sub_002. Plan 31 and membership must stay as they
        // were.
        assertEquals("product_normal_sub_002", onlyOrder().sku);
        synchronized (Device.server().state()) {
            assertEquals(31, vip.vipGoodsId);
            assertTrue(vip.vip(Device.server().state().now()));
        }
    }

    @Test
    public void readerOpensTheRechargeTabTheServerNamesForABookThatIsNotVip() {
        Device.signIn("reader@example.com");
        synchronized (Device.server().state()) {
            // Set before launch, because the main screen reads the default tab from the server as
            // it starts.
            Device.server().state().config.payDefaultTab = "1";
        }
        Activity main = Device.launch(MainActivity.class).get();
        // the main screen asks the server for the default tab as it starts
        assertTrue(Device.idleUntil(() -> MyApplication.getContext().getPayTab() == 1, Duration.ofSeconds(10)));

        // as the comic reader calls it for a book that is not a VIP book
        JumpPayUtils.readerJumpPay(main, false);
        Activity pay = Device.follow();

        assertTrue(shows(pay, "Quarterly"));
        // Page 1 of the pay pager is the tab the server named.
        assertEquals(1, ((ViewPager) find(pay, "vp_pay_type")).getCurrentItem());
    }

    // ---- read in advance ----

    @Test
    public void readAheadPlansOfANovelAreOrdered_playAnswersNotPaid() {
        State.User reader = Device.signIn("reader@example.com");
        Activity pay = openFromMeTab("cl_vip_sub");
        assertTrue(shows(pay, "2 chs. ahead"));

        // rowOf climbs to the list row that holds "2 chs. ahead". Its iv_more_plan button is
        // looked up by name within that row only.
        View row = rowOf(findText(pay, "2 chs. ahead"));
        pause();
        row.findViewById(pay.getResources().getIdentifier("iv_more_plan", "id", pay.getPackageName())).performClick();
        assertTrue(shows(pay, "22% OFF"));
        tap(pay, "tv_sub_now");

        assertTrue(shows(pay, NOT_PAID));
        // A read-ahead order has type 3 and sku advance_b1_month. No subscription may exist for
        // the reader afterwards.
        assertEquals(3, onlyOrder().orderType);
        assertEquals("advance_b1_month", onlyOrder().sku);
        synchronized (Device.server().state()) {
            assertTrue(Device.server().state().pay.subscriptions.stream().noneMatch(s -> s.userId == reader.id));
        }
    }

    @Test
    public void advancePrivilegeListsTheNovelsAMemberReadsAhead() {
        Device.signIn("vip@example.com");
        Activity advance = openFromMeTab("cl_user_advance");

        assertTrue(shows(advance, "The Lantern Keeper of Vell"));
        assertTrue(shows(advance, "2 chs. ahead"));

        // the novel opens in the reader, whose catalogue marks the 2 chapters read ahead as open
        tapRow(advance, "The Lantern Keeper of Vell");
        Activity reader = Device.follow();
        RecyclerView rows = reader.findViewById(R.id.recyclerView);
        // Waits until the catalogue holds 5 chapters. Measuring at 1080 wide and at most 4000 high
        // and then laying out gives the list child views for its rows, which getChildAt indexes.
        assertTrue(Device.idleUntil(() -> rows.getAdapter().getItemCount() == 5, Duration.ofSeconds(10)));
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        rows.layout(0, 0, rows.getMeasuredWidth(), rows.getMeasuredHeight());
        // Rows 2 and 3, the two chapters read ahead, must show the advance-ok icon. Row 4 must
        // carry the VIP banner.
        for (int row : new int[]{2, 3}) {
            ImageView lock = rows.getChildAt(row).findViewById(R.id.iv_chapter_lock);
            assertEquals(R.mipmap.ic_new_chapter_advance_ok, shadowOf(lock.getDrawable()).getCreatedFromResId());
        }
        assertNotNull(rows.getChildAt(4).findViewById(R.id.iv_chapter_vip_banner));
    }

    // ---- VIP pages ----

    @Test
    public void freeVipLibraryShowsSixAndMoreOpensTheWholeLibrary() {
        Device.signIn("reader@example.com");
        Activity pay = openFromMeTab("cl_vip_sub");
        assertTrue(shows(pay, "Free VIP Library (7)"));
        // The pay page counts 7 books but does not show the seventh, Pocket Paladin, until the
        // full library is opened.
        assertNull(findText(pay, "Pocket Paladin"));

        tap(pay, "tv_vip_more");
        Activity library = Device.follow();
        assertTrue(shows(library, "Drift Orbit"));
        ((RecyclerView) find(library, "rv_vip_book")).scrollToPosition(6);

        // Scrolling to position 6, the seventh book, brings Pocket Paladin into view.
        assertTrue(shows(library, "Pocket Paladin"));
    }

    @Test
    public void aFreeVipLibraryOfFewerThanSixBooksOpensTheBookTapped() {
        Device.signIn("reader@example.com");
        synchronized (Device.server().state()) {
            // A library of two books, ids 4 and 2, is below six, so the page lists them directly
            // and a tap opens the book itself.
            Device.server().state().pay.vipFreeBookIds = new ArrayList<>(List.of(4, 2));
        }
        Activity pay = openFromMeTab("cl_vip_sub");
        assertTrue(shows(pay, "Free VIP Library (2)"));

        tapRow(pay, "Salt and Starlight");

        Activity details = Device.follow();
        assertTrue(details instanceof NewBookDetailsActivity);
        assertTrue(shows(details, "Salt and Starlight"));
    }

    @Test
    public void freeVipCardIsUsedOnTheFreeVipTab() {
        State.User reader = Device.signIn("reader@example.com");
        // Opens the Free VIP tab through openPayVip, as the reward dialog does.
        Activity free = openPayVip(Device.launch(MainActivity.class).get());
        assertTrue(shows(free, "3-Day Free VIP Card"));

        // Using the card must mark it used, record a free-VIP end time for the reader, and show
        // the days left along with the no-card message.
        tap(free, "tv_card_use");

        assertTrue(shows(free, "Free VIP: 3 days left"));
        assertTrue(shows(free, "You have no free VIP card"));
        synchronized (Device.server().state()) {
            assertTrue(Device.server().state().pay.freeVipCards.get(0).used);
            assertNotNull(Device.server().state().pay.freeVipUntil.get(reader.id));
        }
    }

    @Test
    public void freeVipTrialIsOrdered_playAnswersNotPaid() {
        State.User reader = Device.signIn("reader@example.com");
        Activity free = openPayVip(Device.launch(MainActivity.class).get());
        tap(free, "tv_free_trial");
        Activity trial = Device.follow();
        assertTrue(shows(trial, "Start My Trial"));
        assertTrue(shows(trial, "Drift Orbit"));

        // The trial is ordered like a VIP plan: type 2, sku product_normal_sub_003.
        tap(trial, "tv_receive");

        assertTrue(shows(trial, NOT_PAID));
        assertEquals(2, onlyOrder().orderType);
        assertEquals("product_normal_sub_003", onlyOrder().sku);
        synchronized (Device.server().state()) {
            assertFalse(reader.vip(Device.server().state().now()));
        }
    }

    @Test
    public void freeVipTrialIsNotOfferedToAMember() {
        Device.signIn("vip@example.com");
        Activity main = Device.launch(MainActivity.class).get();
        // Page code 101 opens the trial page directly, since a member is not routed to it by the
        // Free VIP tab.
        FgtActivity.startActivity(main, 101);
        Activity trial = Device.follow();
        assertTrue(shows(trial, "Start My Trial"));

        tap(trial, "tv_receive");

        State state = Device.server().state();
        // No order may appear within 1.5 seconds of device time after a member taps receive.
        assertFalse(Device.idleUntil(() -> {
            synchronized (state) {
                return !state.pay.orders.isEmpty();
            }
        }, Duration.ofMillis(1500)));
    }

    @Test
    public void privilegeCardOpensItsPageAndTheReadInAdvanceList() {
        Device.signIn("reader@example.com");
        Activity pay = openFromMeTab("cl_vip_sub");
        assertTrue(shows(pay, "Daily SP"));

        tapRow(pay, "Read in Advance");
        Activity privilege = Device.follow();
        assertTrue(shows(privilege, "Read the newest chapters before everyone else."));
        pause();
        findText(privilege, "Check the Advance list").performClick();
        Activity advance = Device.follow();

        assertTrue(shows(advance, "The Lantern Keeper of Vell"));
        assertTrue(shows(advance, "2 chs. ahead"));
    }

    // ---- unfinished orders ----

    @Test
    public void unfinishedOrderAtStartIsNotRedeemedWhilePlayAnswersNotPaid() {
        State.User reader = Device.signIn("reader@example.com");
        Activity pay = openFromMeTab("iv_user_get_more");
        assertTrue(shows(pay, "500 SP"));
        tapRow(pay, "500 SP");
        assertTrue(shows(pay, NOT_PAID));
        State.Order order = onlyOrder();
        // what toPay keeps once Play's sheet has opened; the app is then closed before Play answers
        BillingCache.put(pay, "BILLING_TEMP_PURCHASE_TOKEN_sp_500",
                new ProductPay(order.orderNo, "12", "sp_500", "inapp", 1, null));
        // Closing every activity makes the next launch a fresh start, which looks for the cached
        // entry.
        Device.closeAll();

        Activity main = Device.launch(MainActivity.class).get();

        State state = Device.server().state();
        // For 2 seconds, neither a purchase token on the order nor a replenishOrder record may
        // appear. The cache entry must also stay.
        assertFalse(Device.idleUntil(() -> {
            synchronized (state) {
                return order.purchaseToken != null || !state.records("replenishOrder").isEmpty();
            }
        }, Duration.ofSeconds(2)));
        assertTrue(BillingCache.contains(main, "BILLING_TEMP_PURCHASE_TOKEN_sp_500"));
        synchronized (state) {
            assertEquals(250, reader.coins);
        }
    }

    // ---- a paid answer, set by the test ----

    @Test
    public void paidPurchaseCreditsTheCoinsOnce() throws Exception {
        State.User reader = Device.signIn("reader@example.com");
        Activity pay = openFromMeTab("iv_user_get_more");
        assertTrue(shows(pay, "1000 SP"));
        tapRow(pay, "1000 SP");
        assertTrue(shows(pay, NOT_PAID));
        State.Order order = onlyOrder();

        // Play's part, played by the test: the sheet opened (what toPay then keeps) and the
        // purchase was paid.
        BillingCache.put(pay, "BILLING_TEMP_PURCHASE_TOKEN_sp_1000",
                new ProductPay(order.orderNo, "13", "sp_1000", "inapp", 1, null));
        // A purchase in state 0 for sp_1000 with token test-paid-token, built from its JSON and
        // signature strings.
        Purchase purchase = new Purchase("{\"orderId\":\"GPA.3301-0415-2290-61852\",\"packageName\":\""
                + pay.getPackageName() + "\",\"productId\":\"sp_1000\",\"purchaseTime\":" + System.currentTimeMillis()
                + ",\"purchaseState\":0,\"purchaseToken\":\"test-paid-token\",\"quantity\":1,\"acknowledged\":false}",
                "test-signature");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        // Delivered with an OK result, as the billing client's purchase listener would receive it.
        GoogleBilling.getInstance().onPurchasesUpdated(ok, Collections.singletonList(purchase));

        // The 1000 SP pack credits 1150, so coins go from 250 to 1400. The voucher becomes used
        // and the order gets the purchase token.
        assertTrue(shows(pay, "1150 SP have been added"));
        synchronized (Device.server().state()) {
            assertEquals(250 + 1150, reader.coins);
            assertEquals("test-paid-token", order.purchaseToken);
            assertTrue(Device.server().state().pay.vouchers.get(0).used);
        }

        // Play reports the same purchase again (it was not consumed): it is redeemed only once.
        int reports = ShadowDialog.getShownDialogs().size();
        GoogleBilling.getInstance().onPurchasesUpdated(ok, Collections.singletonList(purchase));
        Device.idleUntil(() -> ShadowDialog.getShownDialogs().size() > reports, Duration.ofSeconds(5));
        synchronized (Device.server().state()) {
            assertEquals(250 + 1150, reader.coins);
        }
    }

    // ---- helpers ----

    /** Launches the app, opens the "me" tab and taps the entry with this id; the screen it opens. */
    private static Activity openFromMeTab(String entry) {
        // Tab 2 of the bottom bar is the me tab. Its entries appear asynchronously, so the test
        // waits up to 5 seconds for the entry before clicking.
        Activity main = Device.launch(MainActivity.class).get();
        ((BottomBar) Device.find(main, "bottomBar")).setCurrentItem(2);
        assertTrue(Device.idleUntil(() -> Device.find(main, entry) != null, Duration.ofSeconds(5)));
        Device.click(main, entry);
        return Device.follow();
    }

    /** The Free VIP tab, opened as the reader's free VIP reward dialog opens it (85, tabSelect 1). */
    private static Activity openPayVip(Activity main) {
        // Page code 85 with tabSelect 1 selects the Free VIP tab.
        Bundle bundle = new Bundle();
        bundle.putInt("tabSelect", 1);
        FgtActivity.startActivity(main, 85, bundle);
        return Device.follow();
    }

    private static State.Order onlyOrder() {
        // Fails unless exactly one order exists. The list is read under the state's monitor.
        synchronized (Device.server().state()) {
            List<State.Order> orders = Device.server().state().pay.orders;
            assertEquals(1, orders.size());
            return orders.get(0);
        }
    }

    /** The activity's window and its dialogs showing now, top last. */
    private static List<View> roots(Activity activity) {
        // The activity comes first, then the dialogs in the order ShadowDialog lists them. That
        // list can include dismissed dialogs, so isShowing keeps only the showing ones.
        List<View> roots = new ArrayList<>();
        roots.add(activity.getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                roots.add(dialog.getWindow().getDecorView());
            }
        }
        return roots;
    }

    /** Waits until a shown view on the screen or its dialogs shows this text. */
    private static boolean shows(Activity activity, String text) {
        // Waits up to 10 seconds of device time. It returns false if the text never appears.
        return Device.idleUntil(() -> findText(activity, text) != null, Duration.ofSeconds(10));
    }

    private static TextView findText(Activity activity, String text) {
        // Searches the activity before its dialogs and returns the first view found.
        for (View root : roots(activity)) {
            TextView found = Device.findText(root, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View find(Activity activity, String idName) {
        // The id is resolved from its name. Roots are searched from the last to the first, so a
        // view in the topmost dialog wins over one with the same id beneath it.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        List<View> roots = roots(activity);
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = Device.search(roots.get(i), v -> v.getId() == id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the shown view with this id, on the screen or a dialog. */
    private static void tap(Activity activity, String idName) {
        // Fails with the id name if the view does not appear within 10 seconds. After the click,
        // idling the main looper runs the work the click posted.
        assertTrue(idName, Device.idleUntil(() -> find(activity, idName) != null, Duration.ofSeconds(10)));
        pause();
        find(activity, idName).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's pause before a tap (the app drops taps less than a second apart). */
    private static void pause() {
        // Advances the main looper's clock by one second and runs whatever falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Taps the list row (a RecyclerView item) that shows this text. */
    private static void tapRow(Activity activity, String text) {
        View row = null;
        for (View root : roots(activity)) {
            // The text only has to be contained, and the view must sit inside a list row. Later
            // roots overwrite earlier matches, so the topmost dialog's row is tapped.
            View found = Device.search(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(text)
                    && rowOf(v) != null);
            row = found != null ? rowOf(found) : row;
        }
        assertNotNull("no row " + text, row);
        pause();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View rowOf(View view) {
        View v = view;
        // Climbs the parents until the parent is a RecyclerView and returns that child. It returns
        // null when the view is not inside a RecyclerView.
        while (v != null && !(v.getParent() instanceof RecyclerView)) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }
}
