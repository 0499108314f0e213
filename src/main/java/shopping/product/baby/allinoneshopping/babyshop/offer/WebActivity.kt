/*
 * Shows a web page whose address comes from the launching intent's "url" extra, with a progress
 * bar and a MoPub banner. onCreate loads the page in the layout's AdvancedWebView and registers a
 * listener that shows the progress bar when a page starts, hides it when a page finishes and shows
 * a toast on a page error. It then starts the MoPub SDK with the banner ad unit ID. 200 ms later
 * on the main thread, initAds binds the banner view, sets the same ID, loads an ad and attaches a
 * logging listener. onDestroy releases the banner if initAds ever ran.
 */
package shopping.product.baby.allinoneshopping.babyshop.offer

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubView

import kotlinx.android.synthetic.main.activity_web.*

import shopping.product.baby.allinoneshopping.babyshop.offer.advanceweb.AdvancedWebView
import shopping.product.baby.allinoneshopping.babyshop.offer.advanceweb.Constants
import shopping.product.baby.allinoneshopping.babyshop.offer.mopub.MyMoPub

class WebActivity : AppCompatActivity() {
    private var isMediumRectangleAd = false
    private lateinit var moPubBanner: MoPubView
    private lateinit var moPubViewBannerAdListener: MoPubView.BannerAdListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        val url = intent.getStringExtra("url")

        webView.loadUrl(url, false)
        webView.setGeolocationEnabled(true)
        // The listener is bound to this activity, and only the start and finish callbacks touch
        // the shared progressbar, so it stays visible until a page reports it has finished.
        webView.setListener(this, object : AdvancedWebView.Listener {
            override fun onPageFinished(url: String?) {
                progressbar.visibility = View.GONE
            }

            override fun onPageError(errorCode: Int, description: String?, failingUrl: String?) {
                Toast.makeText(this@WebActivity,"Some went wrong please try again ",Toast.LENGTH_SHORT)
                    .show()
            }

            override fun onDownloadRequested(
                url: String?,
                suggestedFilename: String?,
                mimeType: String?,
                contentLength: Long,
                contentDisposition: String?,
                userAgent: String?
            ) {
                TODO("Not yet implemented")
            }

            override fun onExternalPageRequest(url: String?) {
                TODO("Not yet implemented")
            }

            override fun onPageStarted(url: String?, favicon: Bitmap?) {
                progressbar.visibility = View.VISIBLE
            }
        })

        // The SDK init is issued first, with the same ad unit ID that the delayed initAds call
        // later gives the banner.
        MyMoPub().init(this, Constants.getBannerAd())

        // Runs 200 ms after the SDK init call, on the main thread, unless the screen is closed by
        // then; moPubBanner stays unassigned until then.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isDestroyed) initAds()
        }, 200)
    }

    private fun initAds() {
        moPubBanner = findViewById(R.id.banner_view)
        // The ad unit ID must be set before loadAd, which requests an ad for that ID.
        moPubBanner.adUnitId = Constants.getBannerAd()
        moPubBanner.loadAd()
        Log.d("MoPub", "Banner ad is loading.")

        moPubViewBannerAdListener = object : MoPubView.BannerAdListener {

            override fun onBannerLoaded(banner: MoPubView) {
                Log.d("MoPub", "Banner ad has loaded.")
            }

            override fun onBannerFailed(banner: MoPubView, errorCode: MoPubErrorCode) {
                Log.d("MoPub", "Banner ad failed to load with error:" + errorCode)
            }

            override fun onBannerClicked(banner: MoPubView) {
                Log.d("MoPub", "Banner ad was clicked.")
            }

            override fun onBannerExpanded(banner: MoPubView) {
                Log.d("MoPub", "Banner ad has expanded.")
            }

            override fun onBannerCollapsed(banner: MoPubView) {
                Log.d("MoPub", "Banner ad has collapsed.")
            }
        }

        // This listener only writes to the "MoPub" log tag and changes no UI or activity state.
        moPubBanner.setBannerAdListener(moPubViewBannerAdListener)
    }

    /**
     * The banner, once set up, is destroyed before the superclass teardown runs.
     */
    override fun onDestroy() {
        // Reading a lateinit field before it is assigned throws
        // UninitializedPropertyAccessException, and this check prevents that when the screen
        // closes before the delayed initAds call has run.
        if (::moPubBanner.isInitialized) moPubBanner.destroy()
        super.onDestroy()

    }
}
