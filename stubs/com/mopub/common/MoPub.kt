// Stands in for the MoPub SDK, which is not here: initializeSdk only keeps the configuration.
package com.mopub.common

import android.content.Context

object MoPub {
    var sdkConfiguration: SdkConfiguration? = null
        private set

    @JvmStatic
    fun initializeSdk(context: Context, sdkConfiguration: SdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration
    }
}

class SdkConfiguration private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun build() = SdkConfiguration(adUnitId)
    }
}
