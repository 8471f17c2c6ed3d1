package F2

import com.android.billingclient.api.ConsumeParams

/** Play Billing's ConsumeParams builder under its shrunk name: b is the purchase token, d builds the parameters. */
class b_2(private val kind: Int) {
    @JvmField
    var b: String? = null

    fun d(): ConsumeParams = ConsumeParams.newBuilder().setPurchaseToken(b!!).build()
}
