/*
 * Robolectric tests of purchasing from the game screen and of the calls in IapRequestHelper. Each
 * test opens a fresh UnityPlayerActivity. checkout asks SDKHelper.SDK_native for a billing point
 * and returns the intent it started for a result, or null if none was started. A paid test builds
 * the paid result with IapClient.pay and hands it to the game's onActivityResult, then reads the
 * Unity log for the message sent. Answers records which callback each helper call reached.
 */
package talravo.smsPack;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.*;
import com.huawei.hms.support.api.client.Status;

import cool.uuu.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import talravo.smsPack.callback.*;
import talravo.smsPack.common.IapRequestHelper;
import talravo.smsPack.common.ProductItem;

@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private UnityPlayerActivity game;

    @Before
    public void openGame() {
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    private Intent checkout(int smsID) {
        SDKHelper.SDK_native(smsID, "");
        // Only the first activity started for a result after the call is read. A billing point
        // with an empty product id starts none.
        ShadowActivity.IntentForResult started = shadowOf(game).getNextStartedActivityForResult();
        return started == null ? null : started.intent;
    }

    @Test
    public void paidBillingPointIsSentToGame() throws Exception {
        Intent checkout = checkout(3);
        // The checkout intent must carry the product id that billing point 3 maps to.
        assertEquals("com.cszzzw.fktzd.zzzw.huawei3", checkout.getStringExtra(IapClient.EXTRA_PRODUCT_ID));
        // pay records the purchase as owned and builds the success data that onActivityResult
        // parses and consumes. The game must then send smsHandle with the same billing point, and
        // only once.
        shadowOf(game).receiveResult(checkout, Activity.RESULT_OK, IapClient.pay(checkout));
        assertEquals(List.of("UnitySendMessage Android_Unity_Ads.smsHandle(3)"), LaunchTest.log("Unity"));
    }

    @Test
    public void cancelledCheckoutOrEmptyProductIdSendsNothing() {
        // A cancel with null data must send nothing. Billing point 0 must open no checkout and log
        // a createPurchaseIntent failure, because its product id is empty.
        shadowOf(game).receiveResult(checkout(5), Activity.RESULT_CANCELED, null);
        assertNull(checkout(0));
        assertTrue(LaunchTest.log("IapRequestHelper").contains("createPurchaseIntent, fail"));
        assertTrue(LaunchTest.log("Unity").isEmpty());
    }

    /** 记下每个回调收到的回答 */
    private static class Answers implements IsEnvReadyCallback, ProductInfoCallback, PurchaseIntentResultCallback,
            QueryPurchasesCallback {
        /**
         * One entry per callback in call order; the final assert relies on each callback having
         * run by the time its helper call returns.
         */
        final List<String> answers = new ArrayList<>();

        public void onSuccess() {
            answers.add("envReady");
        }

        public void onSuccess(ProductInfoResult result) {
            answers.add("productInfo");
        }

        public void onSuccess(PurchaseIntentResult result) {
            // Records whether the result carries a resolution that can open checkout.
            answers.add("checkout " + result.getStatus().hasResolution());
        }

        public void onSuccess(OwnedPurchasesResult result) {
            answers.add("purchases");
        }

        public void onFail(Exception e) {
            // The cast assumes every failure is an IapApiException; any other type would throw
            // ClassCastException inside the callback.
            answers.add("fail " + ((IapApiException) e).getStatusCode());
        }
    }

    @Test
    public void helperCallsReachTheirCallbacks() {
        IapClient client = Iap.getIapClient(game);
        Answers answers = new Answers();
        IapRequestHelper.isEnvReady(client, answers);
        IapRequestHelper.obtainProductInfo(client, List.of("p1"), IapClient.PriceType.IN_APP_CONSUMABLE, answers);
        // An empty product id must fail with status 1, the code IapClient uses for a missing
        // product, so "fail 1" comes third.
        IapRequestHelper.obtainProductInfo(client, List.of(""), IapClient.PriceType.IN_APP_CONSUMABLE, answers);
        IapRequestHelper.createPurchaseIntentWithPrice(client,
                new ProductItem("p1", IapClient.PriceType.IN_APP_CONSUMABLE, "CNY", "金币", "6.00"), answers);
        IapRequestHelper.obtainOwnedPurchases(client, IapClient.PriceType.IN_APP_CONSUMABLE, answers);
        // Only the callback that was reached is recorded, not the list contents, so purchases kept
        // from other tests in the same process do not change the result.
        IapRequestHelper.obtainOwnedPurchaseRecord(client, IapClient.PriceType.IN_APP_CONSUMABLE, null, answers);
        assertEquals(List.of("envReady", "productInfo", "fail 1", "checkout true", "purchases", "purchases"),
                answers.answers);
    }

    @Test
    public void showSubscriptionOpensPayViewOrRefusesEmptyAppId() {
        // An empty app id must start nothing and log a param error.
        IapRequestHelper.showSubscription(game, "cool.uuu", "", "sku1");
        assertNull(shadowOf(game).getNextStartedActivity());
        assertTrue(LaunchTest.log("IapRequestHelper").contains("showSubscription, param error"));

        IapRequestHelper.showSubscription(game, "cool.uuu", "123", "sku1");
        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The view URI carries package, app id and sku as query parameters, in that order.
        assertEquals("pay://com.huawei.hwid.external/subscriptions?package=cool.uuu&appid=123&sku=sku1",
                view.getDataString());
    }

    @Test
    public void startResolutionLogsMissingStatusOrResolution() {
        // A null Status and a Status without a resolution must each log their own message, and
        // neither may start an activity for a result.
        IapRequestHelper.startResolutionForResult(game, null, SDKHelper.REQ_CODE_BUY);
        IapRequestHelper.startResolutionForResult(game, new Status(null), SDKHelper.REQ_CODE_BUY);
        assertTrue(LaunchTest.log("IapRequestHelper").contains("status is null"));
        assertTrue(LaunchTest.log("IapRequestHelper").contains("intent is null"));
        assertNull(shadowOf(game).getNextStartedActivityForResult());
    }
}
