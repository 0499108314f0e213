/*
 * Supplies MoPub ad unit IDs through companion functions, and WebActivity uses getBannerAd for
 * both SDK init and the banner.
 */
package shopping.product.baby.allinoneshopping.babyshop.offer.advanceweb

class Constants {
    companion object {
        fun getBannerAd(): String {
            return "YOUR_MOPUB_BANNER_AD_UNIT_ID"
        }

        fun getNativeId(): String {
            return "YOUR_MOPUB_NATIVE_AD_UNIT_ID"
        }

    }

}
