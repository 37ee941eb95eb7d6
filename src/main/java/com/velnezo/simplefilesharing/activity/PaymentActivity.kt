/*
 * Shows a subscription plan picker and runs the purchase flow through the Play Billing client.
 * onCreate wires the cards, the continue button and the navigation, then calls
 * initiateBillingClient. Once connected, that method fills in prices and titles and checks which
 * subscriptions the user already owns. The chosen plan is held in two fields: selectedPackage, a
 * list index, and selectItemText, a name. The continue button shows a confirmation dialog whose
 * Yes calls subscribe. Results come back through onPurchasesUpdated into handlePurchases, which
 * writes the owned plan name and a boolean flag to preferences; later screens and
 * activatePackageMark read those values back.
 */
package com.velnezo.simplefilesharing.activity

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.FeatureType
import com.android.billingclient.api.BillingClient.SkuType
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.velnezo.simplefilesharing.R
import com.velnezo.simplefilesharing.adapter.common.PaymentAdapter
import com.velnezo.simplefilesharing.util.Constant
import com.velnezo.simplefilesharing.util.MyAmplifyApp
import com.velnezo.simplefilesharing.util.PrefManager
import com.velnezo.simplefilesharing.util.Security
import java.io.IOException
import java.util.ArrayList

/**
 * Acts as its own PurchasesUpdatedListener, so every billing client built here reports purchase
 * results to onPurchasesUpdated, whichever path started the purchase.
 */
class PaymentActivity : LocalizationActivity(), PurchasesUpdatedListener {

    /**
     * Holds the confirmation dialog currently in use so closeDialog can dismiss it before
     * continuePremiumPurchase builds a new one.
     */
    var dialog: Dialog? = null

    /**
     * Read by successfulSubscription for the caller tag stored under INTENT_KEY; while it is null
     * that method goes straight to the dashboard.
     */
    var bundle: Bundle? = null
    lateinit var adapter: PaymentAdapter
    /**
     * Replaced with a new instance in subscribe when it is not ready, so callbacks always use
     * whichever client is current when they run.
     */
    private lateinit var billingClient: BillingClient
    private lateinit var btnContinue: Button
    private lateinit var tv_policy: TextView
    private lateinit var tv_services: TextView
    private lateinit var cvBasic: LinearLayout
    private lateinit var cvPremiumNew: LinearLayout
    private lateinit var cvPro: LinearLayout
    private lateinit var fm_cross_button: ImageView
    /**
     * Set from PrefManager.isLoginFirst() in onCreate; the close button and back press use it to
     * choose between NewFlowActivity or AuthActivity and the dashboard.
     */
    var isGuestLogin = false

    /**
     * Names the private SharedPreferences file that holds the boolean subscription flag written by
     * saveSubscribeValueToPref.
     */
    val PREF_FILE = "mFile"
    val SUBSCRIBE_KEY = "subscribe"
    /**
     * The order in which these product IDs are added to the query lists fixes the indices used
     * elsewhere: 0 classic, 1 premium, 2 premium new, 3 pro.
     */
    val ITEM_SKU_SUBSCRIBE_CLASSIC = "smart_switch.classic"
    val ITEM_SKU_SUBSCRIBE_PREMIUM = "smart_switch.premium"
    val NEW_ITEM_SKU_SUBSCRIBE_PRO = "smart_switch_pro"
    val NEW_SKU_SUBSCRIBE_PREMIUM_NEW = "smart_switch_premium_new"

    /**
     * Defaults match the Pro card, which is highlighted when no stored plan says otherwise;
     * selectedPackage 3 is the pro entry's position in the product list.
     */
    var selectItemText = "Pro"
    var selectedPackage: Int = 3

    override fun onStart() {
        super.onStart()
    }

    companion object {
        /**
         * Builds a launch intent that records the caller's tag, such as ONBOARDING_INTENT or
         * DASHBOARD_INTENT, under INTENT_KEY for this screen to read.
         */
        fun getIntent(activity: Activity, intentGenerator: String): Intent {
            val intent = Intent(activity, PaymentActivity::class.java)
            intent.putExtra(INTENT_KEY, intentGenerator)
            return intent
        }

        const val INTENT_KEY = "intentGenerator"
        const val ONBOARDING_INTENT = "ONBOARDING_INTENT"
        const val DASHBOARD_INTENT = "DASHBOARD_INTENT"
    }

    /**
     * Shows msg in the tv_snack view for 4000 ms and makes the continue button unclickable for the
     * same time, so repeated taps cannot stack purchase attempts while the message is visible.
     */
    fun showSnackBarMsg1(msg: String) {
        btnContinue!!.isClickable=false
        findViewById<TextView>(R.id.tv_snack).setText(msg)
        findViewById<TextView>(R.id.tv_snack).setVisibility(View.VISIBLE)
        // The main looper runs the restore step on the UI thread, where the view changes must
        // happen.
        Handler(Looper.getMainLooper()).postDelayed({
            btnContinue!!.isClickable=true
            findViewById<TextView>(R.id.tv_snack).setVisibility(View.GONE)
        }, 4000)
    }

    /**
     * Setup order matters: views are bound first, then selectedPackage is taken from the stored
     * plan, then listeners are attached, then billing starts, and the card highlight is applied
     * last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        val prefManager = PrefManager(this)
        isGuestLogin = prefManager.isLoginFirst()

        fm_cross_button = findViewById<ImageView>(R.id.fm_cross_button)
        btnContinue = findViewById(R.id.btn_continue)
        cvBasic = findViewById<LinearLayout>(R.id.cardViewBasic)
        cvPro = findViewById<LinearLayout>(R.id.pro_card)
        cvPremiumNew = findViewById<LinearLayout>(R.id.premium_new_card)
        tv_policy = findViewById<TextView>(R.id.tv_policy)
        tv_services = findViewById<TextView>(R.id.tv_services)

        // Opens the platform's subscription management page with ACTION_VIEW so the user can
        // cancel there; this screen has no cancel flow of its own.
        findViewById<TextView>(R.id.tv_cancel_subss).setOnClickListener {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")
                )
            )
        }
        // Coming from the main flow as a non-guest leads to NewFlowActivity. The static flags are
        // set before starting it so the target reads the remote, non-auth, non-cloud mode. All
        // other cases go to the dashboard.
        fm_cross_button.setOnClickListener {
            if (MainSplashActivity.isFromMain()) {
                if (isGuestLogin == false) {
                    val intent = Intent(this, NewFlowActivity::class.java)
                    NewFlowActivity.setRemoteActivity(true)
                    NewFlowActivity.setAuthActivity(false)
                    NewFlowActivity.setCloud(false)
                    startActivity(intent)
                } else {
                    gotoDashBoardScreen()
                }
            } else {
                gotoDashBoardScreen()
            }
        }
        // Both links open WebViewActivity with a "weblink" key naming the page to load. Without a
        // network they show a snack message instead.
        tv_policy.setOnClickListener {
            if (Constant.isNetworkAvailable(applicationContext)) {
                val intent: Intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("weblink", "splashPolicy")
                startActivity(intent)
            } else {
                Constant.showSnackBarMsg(this, "Internet Not Available")
            }
        }
        tv_services.setOnClickListener {
            if (Constant.isNetworkAvailable(applicationContext)) {
                val intent: Intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("weblink", "paymentService")
                startActivity(intent)
            } else {
                Constant.showSnackBarMsg(this, "Internet Not Available")
            }
        }

        // Maps the stored plan name to its product-list index: "Classic" gives 0, "Premium" 1,
        // "PremiumNew" 2 and "Pro" 3. Any other value, such as "Basic", leaves the default of 3.
        if (MyAmplifyApp().getSubscribeStringValueFromPref(this@PaymentActivity) == "Classic") {
            selectedPackage = 0
        } else if (MyAmplifyApp().getSubscribeStringValueFromPref(this@PaymentActivity) == "Premium") {
            selectedPackage = 1
        } else if (MyAmplifyApp().getSubscribeStringValueFromPref(this@PaymentActivity) == "Pro") {
            selectedPackage = 3
        } else if (MyAmplifyApp().getSubscribeStringValueFromPref(this@PaymentActivity) == "PremiumNew") {
            selectedPackage = 2
        }

        // Purchase gate. If any paid plan name is already stored, the button only shows the
        // "already subscribed" message and returns. Otherwise "Basic" or an empty selection goes
        // to the dashboard, and any of the four paid names opens the confirmation dialog.
        btnContinue!!.setOnClickListener {
            Log.d("selected", "" + selectItemText)
            if (MyAmplifyApp().getSubscribeStringValueFromPref(this) == "Classic" || MyAmplifyApp().getSubscribeStringValueFromPref(
                    this
                ) == "Premium" || MyAmplifyApp().getSubscribeStringValueFromPref(this) == "Pro" || MyAmplifyApp().getSubscribeStringValueFromPref(
                    this
                ) == "PremiumNew"
            ) {
                // Click handlers already run on the main thread, so this posts the message right
                // away.
                runOnUiThread {
                    showSnackBarMsg1(
                        getString(
                            R.string.you_have_already_subscribed_to_a_package_please_go_to_play_store_subscription_and_cancel_the_current_subscription_first_in_order_to_change_subscribe_to_another_package
                        )
                    )
                }
                return@setOnClickListener
            }

            if (MyAmplifyApp().getSubscribeStringValueFromPref(this) == "Classic" && selectItemText.equals(
                    "Classic"
                )
            ) {
                showSnackBarMsg1(getString(R.string.already_purchased_classic_package))
                return@setOnClickListener

            } else if (MyAmplifyApp().getSubscribeStringValueFromPref(this) == "Premium" && selectItemText.equals(
                    "Premium"
                )
            ) {
                showSnackBarMsg1(getString(R.string.already_purchased_premium_package))
                return@setOnClickListener

            } else if (MyAmplifyApp().getSubscribeStringValueFromPref(this) == "Pro" && selectItemText.equals(
                    "Pro"
                )
            ) {
                showSnackBarMsg1(getString(R.string.already_purchased_pro_package))
                return@setOnClickListener

            } else if (MyAmplifyApp().getSubscribeStringValueFromPref(this) == "PremiumNew" && selectItemText.equals(
                    "PremiumNew"
                )
            ) {
                showSnackBarMsg1(getString(R.string.already_purchased_premium_new_package))
                return@setOnClickListener

            } else if (selectItemText == "Basic" || selectItemText == "") {
                gotoDashBoardScreen()
            } else if (selectItemText.equals("Classic")) {
                continuePremiumPurchase()
            } else if (selectItemText.equals("Premium")) {
                continuePremiumPurchase()
            } else if (selectItemText.equals("Pro")) {
                continuePremiumPurchase()
            } else if (selectItemText.equals("PremiumNew")) {
                continuePremiumPurchase()
            }
        }

        // Billing starts after the continue listener is set but before the card listeners; the
        // connection is asynchronous, so its callbacks run later either way.
        initiateBillingClient()

        // Each paid card sets both selection fields together; subscribe later uses selectedPackage
        // as the index into the product details list.
        cvPro.setOnClickListener {
            btnContinue!!.visibility = View.VISIBLE
            btnContinue!!.text = getString(R.string.buy_pro_plan)
            selectedPackage = 3
            selectItemText = "Pro"

            cvBasic.setBackgroundResource(R.drawable.white_basic_ll_bg)
            cvPro.setBackgroundResource(R.drawable.light_green_ll_bg)
            cvPremiumNew.setBackgroundResource(R.drawable.white_prem_ll_bg)
        }

        cvPremiumNew.setOnClickListener {
            btnContinue!!.visibility = View.VISIBLE
            btnContinue!!.text = getString(R.string.buy_premium_plan)
            selectedPackage = 2
            selectItemText = "PremiumNew"

            cvBasic.setBackgroundResource(R.drawable.white_basic_ll_bg)
            cvPro.setBackgroundResource(R.drawable.white_pro_ll_bg)
            cvPremiumNew.setBackgroundResource(R.drawable.dark_blue_ll_bg)
        }

        // Basic changes only the label and selectItemText; selectedPackage keeps its last value,
        // but the continue button never reaches subscribe for "Basic".
        cvBasic.setOnClickListener {

            btnContinue!!.text = getString(R.string.continue_with_basic)
            selectItemText = "Basic"

            cvBasic.setBackgroundResource(R.drawable.light_blue_ll_bg)
            cvPro.setBackgroundResource(R.drawable.white_pro_ll_bg)
            cvPremiumNew.setBackgroundResource(R.drawable.white_prem_ll_bg)
        }

        // Highlights the card of the stored plan. Everything except "PremiumNew", including Basic
        // and the older plans, shows the Pro card and label.
        if (MyAmplifyApp().getSubscribeStringValueFromPref(this@PaymentActivity) == "PremiumNew") {
            btnContinue!!.text = getString(R.string.buy_premium_plan)

            cvBasic.setBackgroundResource(R.drawable.white_basic_ll_bg)
            cvPro.setBackgroundResource(R.drawable.white_pro_ll_bg)
            cvPremiumNew.setBackgroundResource(R.drawable.dark_blue_ll_bg)
        } else if (MyAmplifyApp().getSubscribeStringValueFromPref(this) == "Pro") {
            btnContinue!!.text = getString(R.string.buy_pro_plan)

            cvBasic.setBackgroundResource(R.drawable.white_basic_ll_bg)
            cvPro.setBackgroundResource(R.drawable.light_green_ll_bg)
            cvPremiumNew.setBackgroundResource(R.drawable.white_prem_ll_bg)
        } else {
            btnContinue!!.text = getString(R.string.buy_pro_plan)

            cvBasic.setBackgroundResource(R.drawable.white_basic_ll_bg)
            cvPro.setBackgroundResource(R.drawable.light_green_ll_bg)
            cvPremiumNew.setBackgroundResource(R.drawable.white_prem_ll_bg)
        }
    }

    /**
     * setIntent replaces this activity's intent, so the `intent` property passed to startActivity
     * is the NewFlowActivity intent just built. This activity is not finished here.
     */
    private fun gotoDashBoardScreen() {
        val dashBoardScreenIntent = Intent(this, NewFlowActivity::class.java)
        setIntent(dashBoardScreenIntent)
        startActivity(intent)
    }

    /**
     * Any earlier dialog is closed first so only one confirmation is shown. Yes dismisses the
     * dialog and calls subscribe with the selectedPackage value current at the time of the tap.
     */
    private fun continuePremiumPurchase() {
        closeDialog()
        dialog = Dialog(this!!, R.style.Theme_ExitDialogBox)
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setContentView(R.layout.layout_premium_upgrade_dialog)
        dialog!!.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val wlmp = dialog!!.window?.attributes
        wlmp?.windowAnimations = R.style.DialogAnimation
        dialog!!.setCancelable(true)
        // Back can cancel the dialog, but a tap outside it cannot.
        dialog!!.setCanceledOnTouchOutside(false)
        // These buttons come from the carbon widget library, so the lookup uses that TextView
        // type.
        val btnYes = dialog!!.findViewById<carbon.widget.TextView>(R.id.btnYes)
        val btnNo = dialog!!.findViewById<carbon.widget.TextView>(R.id.btnNo)
        val txt_dia = dialog!!.findViewById<TextView>(R.id.txt_dia)
        val txt_name = dialog!!.findViewById<TextView>(R.id.txt_name)
        txt_dia!!.text = resources.getString(R.string.upgrade_plan)
        txt_name!!.text = resources.getString(R.string.upgrade_plan1)

        btnYes!!.setOnClickListener {
            dialog?.dismiss()
            subscribe(selectedPackage)
        }

        btnNo!!.setOnClickListener {
            dialog?.dismiss()
        }
        dialog!!.show()
    }

    /**
     * Splits at the first space only: "Pro Plan" becomes "Pro\nPlan", "a b c" becomes "a\nb c",
     * and input with no space, such as "Premium", comes back unchanged.
     */
    fun insertLineBreakAtFirstSpace(input: String): String {
        val index = input.indexOf(' ')
        if (index == -1) {
            return input
        }
        val first = input.substring(0, index)
        val second = input.substring(index + 1)
        return "$first\n$second"
    }

    /**
     * enablePendingPurchases lets the client report PENDING purchases, which handlePurchases
     * answers with a message.
     */
    private fun initiateBillingClient() {
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this).build()

        // Both queries below are issued only after setup reports OK. A failed setup or a
        // disconnect does nothing here, and the labels keep their layout text.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {

                    val skuList: MutableList<String> = ArrayList()
                    skuList.add(ITEM_SKU_SUBSCRIBE_CLASSIC)
                    skuList.add(ITEM_SKU_SUBSCRIBE_PREMIUM)
                    skuList.add(NEW_SKU_SUBSCRIBE_PREMIUM_NEW)
                    skuList.add(NEW_ITEM_SKU_SUBSCRIBE_PRO)

                    val skuDetailsParamsBuilder = SkuDetailsParams.newBuilder()
                    skuDetailsParamsBuilder.setSkusList(skuList).setType(SkuType.SUBS)
                    // Fills the labels only for the premium-new and pro entries, reading positions
                    // 2 and 3 of the returned list to match the order in skuList.
                    billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build()) { billingResult, skuDetailsList ->

                        if (billingResult.responseCode == BillingResponseCode.OK) {
                            if (skuDetailsList != null && skuDetailsList.size > 0) {
                                runOnUiThread(Runnable {
                                    findViewById<TextView>(R.id.tvPricePremiumNew).text =""+ skuDetailsList[2].price
                                    findViewById<TextView>(R.id.tvPricePro).text =""+ skuDetailsList[3].price

                                    // The fixed suffix is removed from store titles so only the
                                    // plan name shows on the card.
                                    findViewById<TextView>(R.id.tvPremiumNew).text =  skuDetailsList[2].title.replace("(Smart Transfer - Copy My Data)","")
                                    findViewById<TextView>(R.id.tvPro).text =  skuDetailsList[3].title.replace("(Smart Transfer - Copy My Data)","")

                                    Log.d("skuDetailsList",""+MyAmplifyApp().getSubscribeStringValueFromPref(applicationContext))
                                    Log.d("skuDetailsList",""+skuDetailsList.get(2).title)
                                    Log.d("skuDetailsList",""+skuDetailsList.get(3).title)
                                })
                            } else {
                                Toast.makeText(
                                    applicationContext, "Item not Found", Toast.LENGTH_SHORT
                                ).show()
                            }
                        } else {
                            Toast.makeText(
                                applicationContext,
                                " Error " + billingResult.debugMessage, Toast.LENGTH_SHORT
                            ).show()
                        }
                    }

                    val queryPurchasesParams =
                        QueryPurchasesParams.newBuilder().setProductType(SkuType.SUBS).build()

                    // Owned subscriptions decide the stored state. A non-empty list is applied by
                    // handlePurchases. An empty list resets the stored plan to "Basic" and both
                    // flags to false, resets the highlight, and runs initiatePurchase in
                    // details-only mode, which reloads the card labels.
                    billingClient.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchases ->
                        run {

                            if (purchases.isNotEmpty()) {
                                handlePurchases(purchases)
                            } else {
                                MyAmplifyApp().saveSubscribeStringValueToPref(
                                    this@PaymentActivity,
                                    "Basic"
                                )
                                MyAmplifyApp().purchaseStatus(this@PaymentActivity,false)
                                saveSubscribeValueToPref(false)
                                activatePackageMark()
                                if (billingClient.isReady) {
                                    initiatePurchase(selectedPackage, true)
                                }
                            }
                        }
                    }


                }
            }

            override fun onBillingServiceDisconnected() {}
        })
   }


    // Starts the purchase flow, reconnecting the billing client first if it is not ready
    fun subscribe(selectedPackage:Int) {
        // A ready client goes straight to the flow. Otherwise a fresh client is built with the
        // same listener and connected, and the purchase starts only if setup returns OK; other
        // results show the debug message.
        if (billingClient.isReady) {
            initiatePurchase(selectedPackage,false)
        } else {
            billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
                .setListener(this).build()
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {

                    if (billingResult.responseCode == BillingResponseCode.OK) {
                        initiatePurchase(selectedPackage,false)
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "Error " + billingResult.debugMessage, Toast.LENGTH_SHORT
                        ).show()
                    }

                }

                override fun onBillingServiceDisconnected() {}
            })
        }

    }


    /**
     * Does nothing unless the device reports subscription support. After the product query,
     * IsGettingAllDetails true only refreshes the labels for entries 2 and 3. False launches the
     * billing flow for the entry at selectedPackage, for example 2 for premium new.
     */
    private fun initiatePurchase(selectedPackage: Int,IsGettingAllDetails:Boolean) {
        val skuList: MutableList<String> = ArrayList()
        val billingResult = billingClient.isFeatureSupported(FeatureType.SUBSCRIPTIONS)
        if (billingResult.responseCode == BillingResponseCode.OK) {
            skuList.add(ITEM_SKU_SUBSCRIBE_CLASSIC)
            skuList.add(ITEM_SKU_SUBSCRIBE_PREMIUM)
            skuList.add(NEW_SKU_SUBSCRIBE_PREMIUM_NEW)
            skuList.add(NEW_ITEM_SKU_SUBSCRIBE_PRO)

            val skuDetailsParamsBuilder = SkuDetailsParams.newBuilder()
            skuDetailsParamsBuilder.setSkusList(skuList).setType(SkuType.SUBS)
            billingClient.querySkuDetailsAsync(skuDetailsParamsBuilder.build()) { billingResult, skuDetailsList ->
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    if (skuDetailsList != null && skuDetailsList.size > 0) {
                        // Details-only mode is used after the owned-purchases check finds nothing,
                        // so no flow opens then.
                        if (IsGettingAllDetails == true){

                            runOnUiThread(Runnable {
                                findViewById<TextView>(R.id.tvPricePremiumNew).text =""+ skuDetailsList[2].price
                                findViewById<TextView>(R.id.tvPricePro).text =""+ skuDetailsList[3].price

                                findViewById<TextView>(R.id.tvPremiumNew).text =  skuDetailsList[2].title.replace("(Smart Transfer - Copy My Data)","")
                                findViewById<TextView>(R.id.tvPro).text =  skuDetailsList[3].title.replace("(Smart Transfer - Copy My Data)","")
                            })
                        }else{
                            val purchaseParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList[selectedPackage]).build()
                            // The result of the launched flow arrives later through
                            // onPurchasesUpdated, not here.
                            billingClient.launchBillingFlow(this, purchaseParams)
                        }

                    } else {
                        Toast.makeText(
                            applicationContext, "Item not Found", Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    Toast.makeText(
                        applicationContext,
                        " Error " + billingResult.debugMessage, Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Shared by every acknowledge call. It only evaluates the response code, so a failed
     * acknowledgement is neither stored nor retried.
     */
    var ackPurchase =
        AcknowledgePurchaseResponseListener { billingResult -> billingResult.responseCode }

    /**
     * commit writes synchronously, so the flag is on disk before the next step runs.
     */
    private fun saveSubscribeValueToPref(value: Boolean) {
        getPreferenceEditObject().putBoolean(SUBSCRIBE_KEY, value).commit()
    }

    /**
     * Each call opens PREF_FILE in private mode and returns a new editor; changes take effect only
     * when the caller commits.
     */
    private fun getPreferenceEditObject(): SharedPreferences.Editor {
        val pref: SharedPreferences = applicationContext.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        return pref.edit()
    }

    //This is the callback for on item purchased
    override fun onPurchasesUpdated(
        billingResult: BillingResult, purchases: List<Purchase>?
    ) {
        // OK with a list applies the purchases. ITEM_ALREADY_OWNED queries owned subscriptions
        // again and applies them, so the stored plan catches up. USER_CANCELED is ignored on
        // purpose, and any other code shows the debug message.
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases)
        } else if (billingResult.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {
            billingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(SkuType.SUBS).build()
            ) { b, p -> handlePurchases(p) }
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
        } else {
            Toast.makeText(applicationContext, "Error " + billingResult.debugMessage, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each purchase is matched on its first product ID only and then handled by state. An invalid
     * signature shows an error and returns, which skips any purchases still left in the list.
     * PURCHASED and unacknowledged means acknowledge, report success and store the plan. PURCHASED
     * and already acknowledged means store the plan and refresh the highlight. PENDING shows a
     * message. UNSPECIFIED_STATE clears the flag.
     */
    fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (ITEM_SKU_SUBSCRIBE_CLASSIC == purchase.skus[0]) {
                if (ITEM_SKU_SUBSCRIBE_CLASSIC == purchase.skus[0] && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    // originalJson is the signed payload checked against the signature, so the
                    // whole JSON is passed, not just an order ID.
                    val orderId: String = purchase.originalJson
                    val signature: String = purchase.signature
                    val isSignatureValid = verifyValidSignature(orderId, signature)
                    if (!isSignatureValid) {
                        Toast.makeText(
                            applicationContext,
                            "Error : invalid Purchase", Toast.LENGTH_SHORT
                        ).show()
                        return
                    }

                    // when the signature is valid, check if the purchase has been acknowledged.
                    if (!purchase.isAcknowledged) {
                        // if the purchase has not been acknowledged.
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken).build()
                        // Acknowledging runs asynchronously, while the preference writes below
                        // happen at once, without waiting for its result.
                        billingClient!!.acknowledgePurchase(
                            acknowledgePurchaseParams, ackPurchase
                        )
                        MyAmplifyApp().purchaseStatus(this, true)
                        // successfulSubscription starts the dashboard before the two writes that
                        // follow. startActivity does not interrupt this method, so the writes
                        // still finish first.
                        successfulSubscription("You have successfully purchased classic plan.")
                        saveSubscribeValueToPref(true)
                        MyAmplifyApp().saveSubscribeStringValueToPref(this, "Classic")
                    } else {
                        // Grant entitlement to the user for the given sku/item.
                        // grant the user with the entitlement given by the item.
                        saveSubscribeValueToPref(true)
                        MyAmplifyApp().saveSubscribeStringValueToPref(this, "Classic")
                        MyAmplifyApp().purchaseStatus(this, true)
                        activatePackageMark()
                    }
                } else if (ITEM_SKU_SUBSCRIBE_CLASSIC == purchase.skus[0] && purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    // For classic, a pending purchase only shows the message; the other plans also
                    // set purchaseStatus to false.
                    Toast.makeText(
                        applicationContext,
                        "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT
                    ).show()
                } else if (ITEM_SKU_SUBSCRIBE_CLASSIC == purchase.skus[0] && purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    saveSubscribeValueToPref(false)
                }
            } else if (ITEM_SKU_SUBSCRIBE_PREMIUM == purchase.skus[0]) {
                // Same handling as the classic branch, storing "Premium" and also clearing
                // purchaseStatus in the pending and unspecified states.
                if (ITEM_SKU_SUBSCRIBE_PREMIUM == purchase.skus[0] && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val orderId: String = purchase.originalJson
                    val signature: String = purchase.signature
                    val isSignatureValid = verifyValidSignature(orderId,signature)
                    if (!isSignatureValid) {
                        Toast.makeText(
                            applicationContext,
                            "Error : invalid Purchase", Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    // when the signature is valid, check if the purchase has been acknowledged.
                    if (!purchase.isAcknowledged) {
                        // if the purchase has not been acknowledged.
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken).build()
                        billingClient!!.acknowledgePurchase(
                            acknowledgePurchaseParams, ackPurchase
                        )
                        MyAmplifyApp().purchaseStatus(this, true)
                        successfulSubscription("You have successfully purchased premium plan.")
                        saveSubscribeValueToPref(true)
                        MyAmplifyApp().saveSubscribeStringValueToPref(this, "Premium")
                    } else {
                        // Grant entitlement to the user for the given sku/item.
                        // grant the user with the entitlement given by the item.
                        saveSubscribeValueToPref(true)
                        MyAmplifyApp().saveSubscribeStringValueToPref(this, "Premium")
                        MyAmplifyApp().purchaseStatus(this, true)
                        activatePackageMark();
                    }
                } else if (ITEM_SKU_SUBSCRIBE_PREMIUM == purchase.skus[0] && purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    Toast.makeText(
                        applicationContext,
                        "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT
                    ).show()
                    MyAmplifyApp().purchaseStatus(this,false)
                } else if (ITEM_SKU_SUBSCRIBE_PREMIUM == purchase.skus[0] && purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    saveSubscribeValueToPref(false)
                    MyAmplifyApp().purchaseStatus(this,false)
                }
            } else if (NEW_SKU_SUBSCRIBE_PREMIUM_NEW == purchase.skus[0]) {
                // Same handling as above, storing "PremiumNew", the name activatePackageMark and
                // onCreate use to highlight the premium-new card.
                if (NEW_SKU_SUBSCRIBE_PREMIUM_NEW == purchase.skus[0] && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val orderId: String = purchase.originalJson
                    val signature: String = purchase.signature
                    val isSignatureValid = verifyValidSignature(orderId,signature)
                    if (!isSignatureValid) {
                        Toast.makeText(
                            applicationContext,
                            "Error : invalid Purchase", Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    if (!purchase.isAcknowledged) {
                        // if the purchase has not been acknowledged.
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken).build()
                        billingClient!!.acknowledgePurchase(
                            acknowledgePurchaseParams, ackPurchase
                        )
                        MyAmplifyApp().purchaseStatus(this, true)
                        successfulSubscription("You have successfully purchased premium new plan.")
                        saveSubscribeValueToPref(true)
                        MyAmplifyApp().saveSubscribeStringValueToPref(this, "PremiumNew")
                    } else {
                        // Grant entitlement to the user for the given sku/item.
                        // grant the user with the entitlement given by the item.
                        saveSubscribeValueToPref(true)
                        MyAmplifyApp().saveSubscribeStringValueToPref(this, "PremiumNew")
                        MyAmplifyApp().purchaseStatus(this, true)
                        activatePackageMark();
                    }
                } else if (NEW_SKU_SUBSCRIBE_PREMIUM_NEW == purchase.skus[0] && purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    Toast.makeText(
                        applicationContext,
                        "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT
                    ).show()
                    MyAmplifyApp().purchaseStatus(this,false)
                } else if (NEW_SKU_SUBSCRIBE_PREMIUM_NEW == purchase.skus[0] && purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    saveSubscribeValueToPref(false)
                    MyAmplifyApp().purchaseStatus(this,false)
                }
            } else if (NEW_ITEM_SKU_SUBSCRIBE_PRO == purchase.skus[0]) {
                // Same handling as above, storing "Pro"; onCreate maps that name back to index 3.
                if (NEW_ITEM_SKU_SUBSCRIBE_PRO == purchase.skus[0] && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    val orderId: String = purchase.originalJson
                    val signature: String = purchase.signature
                    val isSignatureValid = verifyValidSignature(orderId,signature)
                    if (!isSignatureValid) {
                        Toast.makeText(
                            applicationContext,
                            "Error : invalid Purchase", Toast.LENGTH_SHORT
                        ).show()
                        return
                    }
                    if (!purchase.isAcknowledged) {
                        // if the purchase has not been acknowledged.
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken).build()
                        billingClient!!.acknowledgePurchase(
                            acknowledgePurchaseParams, ackPurchase
                        )
                        MyAmplifyApp().purchaseStatus(this, true)
                        successfulSubscription("You have successfully purchased pro plan.")
                        saveSubscribeValueToPref(true)
                        MyAmplifyApp().saveSubscribeStringValueToPref(this, "Pro")
                    } else {
                        // Grant entitlement to the user for the given sku/item.
                        // grant the user with the entitlement given by the item.
                        saveSubscribeValueToPref(true)
                        MyAmplifyApp().saveSubscribeStringValueToPref(this, "Pro")
                        MyAmplifyApp().purchaseStatus(this, true)
                        activatePackageMark();
                    }
                } else if (NEW_ITEM_SKU_SUBSCRIBE_PRO == purchase.skus[0] && purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    Toast.makeText(
                        applicationContext,
                        "Purchase is Pending. Please complete Transaction", Toast.LENGTH_SHORT
                    ).show()
                    MyAmplifyApp().purchaseStatus(this,false)
                } else if (NEW_ITEM_SKU_SUBSCRIBE_PRO == purchase.skus[0] && purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                    saveSubscribeValueToPref(false)
                    MyAmplifyApp().purchaseStatus(this,false)
                }
            }
        }
    }
    /**
     * Verifies that the purchase was signed correctly for this developer's public key.
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        // Any IOException from the verifier counts as an invalid signature, so handlePurchases
        // reports "invalid Purchase" and stores nothing for that purchase.
        return try {
            Security.verifyPurchase(
                "YOUR_BASE64_ENCODED_PUBLIC_KEY",
                signedData,
                signature
            )
        } catch (e: IOException) {
            false
        }
    }

    /**
     * Reads the stored plan name and repeats the highlight logic from the end of onCreate. It is
     * called after billing results change the stored plan, so the cards match it.
     */
    private fun activatePackageMark() {
        if (MyAmplifyApp().getSubscribeStringValueFromPref(this) == "PremiumNew") {
            btnContinue!!.text = getString(R.string.buy_premium_plan)

            cvBasic.setBackgroundResource(R.drawable.white_basic_ll_bg)
            cvPro.setBackgroundResource(R.drawable.white_pro_ll_bg)
            cvPremiumNew.setBackgroundResource(R.drawable.dark_blue_ll_bg)
        } else if (MyAmplifyApp().getSubscribeStringValueFromPref(this) == "Pro") {
            btnContinue!!.text = getString(R.string.buy_pro_plan)

            cvBasic.setBackgroundResource(R.drawable.white_basic_ll_bg)
            cvPro.setBackgroundResource(R.drawable.light_green_ll_bg)
            cvPremiumNew.setBackgroundResource(R.drawable.white_prem_ll_bg)
        } else {
            btnContinue!!.text = getString(R.string.buy_pro_plan)

            cvBasic.setBackgroundResource(R.drawable.white_basic_ll_bg)
            cvPro.setBackgroundResource(R.drawable.light_green_ll_bg)
            cvPremiumNew.setBackgroundResource(R.drawable.white_prem_ll_bg)
        }
    }

    /**
     * The reference is cleared only when the dialog was showing; a dialog that is not showing
     * keeps its reference until it is replaced.
     */
    fun closeDialog() {
        if (dialog != null) {
            if (dialog!!.isShowing) {
                dialog?.dismiss()
                dialog = null
            }
        }
    }

    /**
     * Shows the message for a long duration and then opens the dashboard. Every branch, including
     * a null bundle, reaches gotoDashBoardScreen, so the caller tag only chooses between identical
     * paths.
     */
    fun successfulSubscription(purchaseTitle: String?) {
        Toast.makeText(this@PaymentActivity, purchaseTitle, Toast.LENGTH_LONG).show()
        if (bundle != null) {
            val intentGeneratorString = bundle!!["intentGenerator"]
            if (intentGeneratorString == ONBOARDING_INTENT) {
                gotoDashBoardScreen()
            } else if (intentGeneratorString == DASHBOARD_INTENT) {
                gotoDashBoardScreen()
            } else {
                gotoDashBoardScreen()
            }
        } else {
            gotoDashBoardScreen()
        }
     }
    /**
     * Mirrors the close button, except that a non-guest coming from the main flow goes to
     * AuthActivity with the auth flag set to true. The default back behavior is never invoked, so
     * this activity stays on the back stack.
     */
    override fun onBackPressed() {
        if ( MainSplashActivity.isFromMain()) {
            if (isGuestLogin == false) {
                val intent = Intent(this, AuthActivity::class.java)
                NewFlowActivity.setRemoteActivity(true)
                NewFlowActivity.setAuthActivity(true)
                NewFlowActivity.setCloud(false)
                startActivity(intent)
            } else {
                gotoDashBoardScreen()
            }
        } else {
            gotoDashBoardScreen()
        }
    }
}
