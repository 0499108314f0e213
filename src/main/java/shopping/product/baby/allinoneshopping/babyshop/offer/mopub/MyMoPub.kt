package shopping.product.baby.allinoneshopping.babyshop.offer.mopub

import android.content.Context

import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration

/**
 * Sets the MoPub SDK up with an ad unit id.
 */
class MyMoPub {
    fun init(context: Context, adUnitId: String) {
        MoPub.initializeSdk(context, SdkConfiguration.Builder(adUnitId).build())
    }
}
