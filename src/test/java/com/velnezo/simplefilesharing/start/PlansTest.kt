/*
 * Robolectric tests that drive the plan screens by clicks and check what each step leaves behind:
 * the next intent started, the latest dialog, toasts, and the purchase state MyAmplifyApp reports.
 * AppHost.pass moves time on between steps so that delayed work runs before an assertion. Billing
 * returns the purchases held in the shared BillingClient.testPurchases list, which clear empties
 * after every test so that a purchase queued by one test never reaches the next.
 */
package com.velnezo.simplefilesharing.start

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.velnezo.simplefilesharing.AppHost
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.activity.InAppPurchaseActivity
import com.velnezo.simplefilesharing.activity.NewFlowActivity
import com.velnezo.simplefilesharing.activity.OnBoardActivity
import com.velnezo.simplefilesharing.activity.PaymentActivity
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.velnezo.simplefilesharing.util.PrefManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Plans: the paywall with the unpaid billing stand-in, plan comparison and onboarding. */
@RunWith(RobolectricTestRunner::class)
class PlansTest {
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun clear() = BillingClient.testPurchases.clear()

    /**
     * Robolectric's nextStartedActivity removes the intent it returns, so each call checks the
     * next navigation in order; when nothing was started, the call throws and the test fails.
     */
    private fun opened(screen: android.app.Activity) = shadowOf(screen).nextStartedActivity.component!!.className

    @Test
    fun paywallBuysNothingAndLeadsToDashboard() {
        val screen = AppHost.launch(Intent(app, PaymentActivity::class.java))
        AppHost.pass(Duration.ofSeconds(1))
        // All three plan cards must be showing once a second has passed.
        for (card in listOf(R.id.cardViewBasic, R.id.pro_card, R.id.premium_new_card)) {
            assertEquals(View.VISIBLE, screen.findViewById<View>(card).visibility)
        }

        screen.findViewById<View>(R.id.btn_continue).performClick()
        val confirm = ShadowDialog.getLatestDialog()
        assertTrue(confirm.isShowing)
        // Confirming the dialog still buys nothing: the state stays unpurchased and the plan reads
        // Basic.
        confirm.findViewById<View>(R.id.btnYes).performClick()
        AppHost.pass(Duration.ofSeconds(1))
        assertFalse(MyAmplifyApp().isPurchased(app))
        assertEquals("Basic", MyAmplifyApp().getSubscribeStringValueFromPref(app))

        // Cancel leads out to the store's subscription page as an ACTION_VIEW intent, not to
        // another screen of the app.
        screen.findViewById<View>(R.id.tv_cancel_subss).performClick()
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/account/subscriptions", store.dataString)

        // Continue with Basic selected, the cross and Back must each open NewFlowActivity; since
        // opened consumes each intent, every check sees only the intent its own exit started.
        screen.findViewById<View>(R.id.cardViewBasic).performClick()
        screen.findViewById<View>(R.id.btn_continue).performClick()
        assertEquals(NewFlowActivity::class.java.name, opened(screen))
        screen.findViewById<View>(R.id.fm_cross_button).performClick()
        assertEquals(NewFlowActivity::class.java.name, opened(screen))
        screen.onBackPressed()
        assertEquals(NewFlowActivity::class.java.name, opened(screen))
    }

    @Test
    fun purchaseWithoutValidSignatureIsRefused() {
        shadowOf(Looper.getMainLooper()).idle()
        // A Pro product in purchased state (1), not yet acknowledged, whose signature does not
        // verify; the screen must refuse it with the error toast and store neither a purchase nor
        // the Pro plan.
        BillingClient.testPurchases.add(Purchase(
            """{"productId":"smart_switch_pro","purchaseState":1,"purchaseToken":"token-1","acknowledged":false}""",
            "c2lnbmF0dXJl"))
        AppHost.launch(Intent(app, PaymentActivity::class.java))
        AppHost.pass(Duration.ofSeconds(1))
        assertTrue(ShadowToast.showedToast("Error : invalid Purchase"))
        assertFalse(MyAmplifyApp().isPurchased(app))
        assertNotEquals("Pro", MyAmplifyApp().getSubscribeStringValueFromPref(app))
    }

    @Test
    fun planComparisonAndOnboardingOpen() {
        val plans = AppHost.launch(Intent(app, InAppPurchaseActivity::class.java))
        // The comparison screen lists three features and three questions.
        assertEquals(3, plans.findViewById<RecyclerView>(R.id.rv_feature).adapter!!.itemCount)
        assertEquals(3, plans.findViewById<RecyclerView>(R.id.rv_faq).adapter!!.itemCount)

        val board = AppHost.launch(Intent(app, OnBoardActivity::class.java))
        val pager = board.findViewById<ViewPager>(R.id.view_pager)
        assertEquals(6, pager.adapter!!.count)
        // Pages are counted from 0, so five clicks on next move from page 0 to the last page, 5.
        repeat(5) { board.findViewById<View>(R.id.iv_next).performClick() }
        assertEquals(5, pager.currentItem)
        // Next on the last page leaves onboarding: it opens the dashboard, records that the first
        // launch is over and finishes the screen.
        board.findViewById<View>(R.id.iv_next).performClick()
        assertEquals(NewFlowActivity::class.java.name, opened(board))
        assertFalse(PrefManager(app).isFirstTimeLaunch())
        assertTrue(board.isFinishing)
    }
}
