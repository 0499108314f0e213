/*
 * Wraps a WebView so that page start, page finish and load errors from its WebViewClient reach a
 * single Listener, and so that page geolocation prompts are answered from a flag. Both clients are
 * installed in init and read the listener and geolocationEnabled fields when each callback fires.
 * setListener and setGeolocationEnabled can therefore be called after construction and still apply
 * to later pages. The two-argument loadUrl chooses the cache mode before it hands the URL to the
 * plain WebView load.
 */
package shopping.product.baby.allinoneshopping.babyshop.offer.advanceweb

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * A WebView that hands the page's start, finish and errors to its Listener.
 */
class AdvancedWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {
    interface Listener {
        fun onPageStarted(url: String?, favicon: Bitmap?)
        fun onPageFinished(url: String?)
        fun onPageError(errorCode: Int, description: String?, failingUrl: String?)
        fun onDownloadRequested(
            url: String?,
            suggestedFilename: String?,
            mimeType: String?,
            contentLength: Long,
            contentDisposition: String?,
            userAgent: String?
        )
        fun onExternalPageRequest(url: String?)
    }

    /**
     * Null until setListener runs, so callbacks that fire earlier are dropped by the safe calls
     * below.
     */
    private var listener: Listener? = null
    private var geolocationEnabled = false

    init {
        // Replacing this client from outside would stop the page events from reaching the
        // listener.
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                listener?.onPageStarted(url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                listener?.onPageFinished(url)
            }

            // Only this deprecated four-argument overload is overridden, so errors delivered
            // through other onReceivedError overloads are not forwarded.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                listener?.onPageError(errorCode, description, failingUrl)
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
                // Grants or denies according to the current flag, and the false retain argument
                // means the answer is not remembered, so every prompt asks again.
                callback?.invoke(origin, geolocationEnabled, false)
            }
        }
    }

    fun setListener(activity: Activity, listener: Listener) {
        this.listener = listener
    }

    /**
     * Keeps the prompt answer and the WebView setting in step, so a page that is allowed
     * geolocation is also granted it at the prompt.
     */
    fun setGeolocationEnabled(enabled: Boolean) {
        geolocationEnabled = enabled
        settings.setGeolocationEnabled(enabled)
    }

    /** Loads nothing when url is null; preventCaching bypasses the cache. */
    fun loadUrl(url: String?, preventCaching: Boolean) {
        if (url == null) return
        // The cache mode stays on settings, so later plain loadUrl calls keep whatever mode the
        // last call here chose.
        settings.cacheMode = if (preventCaching) WebSettings.LOAD_NO_CACHE else WebSettings.LOAD_DEFAULT
        loadUrl(url)
    }
}
