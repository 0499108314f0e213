/*
 * Robolectric tests that build WebActivity with an intent, find its AdvancedWebView and call its
 * client callbacks directly to check the loaded URL, the geolocation grant, the progress bar and
 * the error toast. The banner tests run against the MoPub stubs. They expect the SDK to be
 * configured during setup, the banner to get its ad unit id only after 200 ms of main-looper time,
 * and the stub's posted NO_FILL failure to show in the "MoPub" log. The lifecycle tests check that
 * destroying the activity drops that pending failure and that it does not crash before the banner
 * exists.
 */
package shopping.product.baby.allinoneshopping.babyshop.offer

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.GeolocationPermissions
import com.mopub.common.MoPub
import com.mopub.mobileads.MoPubView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import shopping.product.baby.allinoneshopping.babyshop.offer.advanceweb.AdvancedWebView
import shopping.product.baby.allinoneshopping.babyshop.offer.advanceweb.Constants
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {
    private val url = "https://example.com/"
    /**
     * A getter, so each use fetches the main looper's shadow afresh.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    /**
     * The default intent carries the "url" extra, and passing a bare Intent() covers the case
     * where it is missing; setup() takes the activity through create, start and resume.
     */
    private fun start(intent: Intent = Intent().putExtra("url", url)) =
        Robolectric.buildActivity(WebActivity::class.java, intent).setup()

    private fun WebActivity.web() = findViewById<AdvancedWebView>(R.id.webView)

    private fun mopubLogs() = ShadowLog.getLogsForTag("MoPub").map { it.msg }

    @Test
    fun startsWithoutUrlAndLoadsNothing() {
        assertNull(shadowOf(start(Intent()).get().web()).lastLoadedUrl)
    }

    @Test
    fun opensPageWithGeolocationOn() {
        val webView = start().get().web()
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        var allowed = false
        // The fake callback records the allow flag, and true is expected because the activity must
        // have turned geolocation on.
        webView.webChromeClient!!.onGeolocationPermissionsShowPrompt(url, GeolocationPermissions.Callback { _, allow, _ -> allowed = allow })
        assertEquals(true, allowed)
    }

    @Test
    fun progressBarShowsWhilePageLoads() {
        val activity = start().get()
        val webView = activity.web()
        val progressbar = activity.findViewById<View>(R.id.progressbar)
        // Finished comes before started, so both transitions are checked whatever state setup left
        // the bar in.
        webView.webViewClient.onPageFinished(webView, url)
        assertEquals(View.GONE, progressbar.visibility)
        webView.webViewClient.onPageStarted(webView, url, null)
        assertEquals(View.VISIBLE, progressbar.visibility)
    }

    @Test
    fun pageErrorShowsToast() {
        val webView = start().get().web()
        @Suppress("DEPRECATION")
        webView.webViewClient.onReceivedError(webView, -2, "host lookup", url)
        assertEquals("Some went wrong please try again ", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun bannerIsSetUpAndLoads200msLater() {
        val banner = start().get().findViewById<MoPubView>(R.id.banner_view)
        // The SDK is configured during setup, while the banner itself still has no id.
        assertEquals(Constants.getBannerAd(), MoPub.sdkConfiguration!!.adUnitId)
        assertNull(banner.adUnitId)
        // Advancing 200 ms runs the delayed banner setup and also the stub's posted NO_FILL
        // callback, which gives both log lines.
        looper.idleFor(Duration.ofMillis(200))
        assertEquals(Constants.getBannerAd(), banner.adUnitId)
        assertEquals(listOf("Banner ad is loading.", "Banner ad failed to load with error:NO_FILL"), mopubLogs())
    }

    @Test
    fun closingDestroysBanner() {
        val controller = start()
        // Stops right after "loading" is logged, while the stub's failure post is still queued.
        while (mopubLogs().isEmpty()) looper.runOneTask()
        controller.pause().stop().destroy()
        // Destroy cleared the stub's listener, so the queued failure runs with no listener and
        // logs nothing.
        looper.idle()
        assertEquals(listOf("Banner ad is loading."), mopubLogs())
    }

    @Test
    fun closingBeforeBannerSetupDoesNotCrash() {
        // Destroyed before the 200 ms delay elapses, so the banner setup has not run yet.
        start().pause().stop().destroy()
    }
}
