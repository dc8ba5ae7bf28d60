/*
 * Exercises the shared request layer under Robolectric by feeding hand-built inputs straight into
 * four pieces: the error callback, the presenter's status callback, the request signer and the
 * reading-record store. The two callback tests use anonymous subclasses that append to a local
 * list, so the order in which the callbacks fire can be asserted by index. The status test also
 * listens on the singleton event bus and removes its subscription at the end. The private helpers
 * build HTTP errors and response beans, and the two nested classes give the generic presenter a
 * concrete view to attach.
 */
package com.welsafen.android.Rainbow_novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selvenor.retrofit.ApiCallback;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.welsafen.android.Rainbow_novel.bean.BaseBean;
import com.welsafen.android.Rainbow_novel.bean.rxbus.BillRx;
import com.welsafen.android.Rainbow_novel.bean.rxbus.LogoutSucRx;
import com.welsafen.android.Rainbow_novel.presenter.base.BaseGeneralPresenter;
import com.welsafen.android.Rainbow_novel.reader.bean.BookNewRecordBean;
import com.welsafen.android.Rainbow_novel.reader.helper.BookNewRecordHelper;
import com.welsafen.android.Rainbow_novel.util.RxBusTransport;
import com.welsafen.android.Rainbow_novel.util.SignUtil;
import com.welsafen.android.Rainbow_novel.view.iview.base.BaseGeneralView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** The rules of the data layer that every job's requests go through. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /** ApiCallback turns each kind of failure into the message and code the screens show. */
    @Test
    public void apiCallbackMapsFailuresToMessageAndCode() {
        List<String> shown = new ArrayList<>();
        ApiCallback<Object> callback = new ApiCallback<Object>() {
            @Override
            protected void onSuccess(Object model) {
            }

            @Override
            protected void showError(String msg, int code) {
                shown.add(code + " " + msg);
            }

            @Override
            protected void onFinish() {
                shown.add("finish");
            }

            @Override
            public void onSubscribe(Disposable d) {
            }
        };
        // Four failures go through one callback in turn. The asserted indices assume each onError
        // adds one showError entry and then one "finish" entry, so the messages land at positions
        // 0, 2, 4 and 6.
        callback.onError(httpError(403, "{\"message\":\"Not allowed here\"}"));
        callback.onError(httpError(502, "{\"message\":\"upstream\"}"));
        callback.onError(new SocketTimeoutException("slow"));
        callback.onError(new ConnectException("down"));

        // A 403 shows the body's "message" with the status code. A 502 shows "Poor network
        // connection" whatever its body says. A timeout shows code 999 with the exception text,
        // and a refused connection shows code 0.
        assertEquals("403 Not allowed here", shown.get(0));
        assertEquals("finish", shown.get(1));
        assertTrue(shown.get(2), shown.get(2).startsWith("502 Poor network connection"));
        assertEquals("999 slow", shown.get(4));
        assertEquals("0 down", shown.get(6));
    }

    /** A status other than 200 is a failure; 600 also logs the user out through the bus. */
    @Test
    public void generalCallbackTreatsStatusAsOutcomeAnd600AsForcedLogout() {
        List<Object> bus = new ArrayList<>();
        // The subscription is keyed on this test instance so the unSubscribe at the end removes
        // exactly it. Because the bus is shared, the subscription would otherwise stay registered.
        RxBusTransport.getInstance().subscribe(this, Object.class, bus::add, e -> { });
        List<String> outcome = new ArrayList<>();
        Presenter presenter = new Presenter();
        // The view attached here does nothing, so only the callback overrides below and the bus
        // record outcomes.
        presenter.onAttachView(new View());
        // GeneralApiCallback is an inner class of the presenter, so it must be created through a
        // presenter instance.
        BaseGeneralPresenter<View>.GeneralApiCallback<BaseBean> callback = presenter.new GeneralApiCallback<BaseBean>() {
            @Override
            public void onGSuccess(BaseBean result) {
                outcome.add("success");
            }

            @Override
            public void onGFailure(String message, Object errno) {
                outcome.add(errno + " " + message);
            }

            @Override
            public void onGFinish() {
            }

            @Override
            public void onGSubscribe(Disposable d) {
            }
        };

        callback.onNext(bean(200, "ok"));
        callback.onNext(bean(705, "Not enough coins"));
        callback.onNext(bean(600, "Signed in elsewhere"));
        // Runs whatever the callbacks queued on the main looper, such as bus posts, before the
        // checks read the lists.
        ShadowLooper.idleMainLooper();

        // A status of 200 reaches onGSuccess. Any other status reaches onGFailure with the status
        // as errno, so 705 gives "705 Not enough coins".
        assertEquals("success", outcome.get(0));
        assertEquals("705 Not enough coins", outcome.get(1));
        assertEquals("600 Signed in elsewhere", outcome.get(2));
        // Only the 600 case is expected to post both a BillRx of type 3 and a LogoutSucRx.
        assertTrue(bus.stream().anyMatch(e -> e instanceof BillRx && ((BillRx) e).getType() == 3));
        assertTrue(bus.stream().anyMatch(e -> e instanceof LogoutSucRx));
        RxBusTransport.getInstance().unSubscribe(this);
    }

    /** The request sign: parameters sorted by name, "sign" and empty values left out, then the key. */
    @Test
    public void signCoversSortedNonEmptyParametersAndKey() {
        Map<String, Object> params = new HashMap<>();
        params.put("b", 2);
        params.put("a", "x");
        params.put("empty", "");
        Map<String, Object> withSign = new HashMap<>(params);
        withSign.put("sign", "whatever");

        // The result is expected to be 32 characters long and to depend on the key and on every
        // non-empty value.
        String sign = SignUtil.verifySign(params, "K");

        assertEquals(32, sign.length());
        // Adding a "sign" entry must not change the result, changing the key must, and so must
        // changing a value ("x" to "y").
        assertEquals(sign, SignUtil.verifySign(withSign, "K"));
        assertNotEquals(sign, SignUtil.verifySign(params, "L"));
        params.put("a", "y");
        assertNotEquals(sign, SignUtil.verifySign(params, "K"));
    }

    /** Reading progress is kept per book in the reader's database, the newest record winning. */
    @Test
    public void readingRecordIsStoredPerBookAndReplaced() {
        // One shared helper instance is used. Saving a second record for the same book id replaces
        // the first rather than adding to it.
        BookNewRecordHelper records = BookNewRecordHelper.getsInstance();
        records.saveRecordBook(new BookNewRecordBean("901", 11, 1, 0, 0.5f));
        records.saveRecordBook(new BookNewRecordBean("901", 12, 2, 3, 0.25f));
        records.saveRecordBook(new BookNewRecordBean("902", 21, 1, 0, 0f));

        BookNewRecordBean record = records.findBookRecordById("901");
        assertEquals(12, record.getChapterId());
        assertEquals(2, record.getChapterNumber());
        assertEquals(0.25f, record.getPageReadingProgress(), 0.0001);

        // Removing one book leaves the other's record. Book 902 is removed last so no record
        // remains for later runs.
        records.removeBook("901");
        assertNull(records.findBookRecordById("901"));
        assertFalse(records.findBookRecordById("902") == null);
        records.removeBook("902");
    }

    /**
     * Builds the exception that a call receives on a non-2xx reply. The body is JSON whose
     * "message" field the callback may show.
     */
    private static HttpException httpError(int code, String body) {
        return new HttpException(Response.error(code,
                ResponseBody.create(MediaType.parse("application/json"), body)));
    }

    /**
     * A response bean carrying only the status and message that the status callback reads.
     */
    private static BaseBean bean(int status, String message) {
        BaseBean bean = new BaseBean();
        bean.setStatus(status);
        bean.setMessage(message);
        return bean;
    }

    /**
     * An empty concrete subclass, so the generic presenter can be instantiated with the test view.
     */
    static class Presenter extends BaseGeneralPresenter<View> {
    }

    /**
     * Every method does nothing or returns null. The checks here rely only on the callbacks' own
     * overrides and on the bus.
     */
    static class View implements BaseGeneralView<ActivityEvent> {
        @Override
        public <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
            return null;
        }

        @Override
        public void showToast(String msg) {
        }

        @Override
        public void getDataErr(String msg, Object data) {
        }

        @Override
        public void showNetDialog() {
        }

        @Override
        public void hideNetDialog() {
        }
    }
}
