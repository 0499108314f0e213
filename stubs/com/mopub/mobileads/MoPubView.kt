// Stands in for the MoPub SDK's banner: with no ad server here, every load fails with NO_FILL.
package com.mopub.mobileads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MoPubView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    interface BannerAdListener {
        fun onBannerLoaded(banner: MoPubView)
        fun onBannerFailed(banner: MoPubView, errorCode: MoPubErrorCode)
        fun onBannerClicked(banner: MoPubView)
        fun onBannerExpanded(banner: MoPubView)
        fun onBannerCollapsed(banner: MoPubView)
    }

    var adUnitId: String? = null
    private var listener: BannerAdListener? = null

    fun setBannerAdListener(listener: BannerAdListener?) {
        this.listener = listener
    }

    /** Tells the listener of the failure once this call has returned. */
    fun loadAd() {
        post { listener?.onBannerFailed(this, MoPubErrorCode.NO_FILL) }
    }

    fun destroy() {
        listener = null
    }
}

enum class MoPubErrorCode { NO_FILL }
