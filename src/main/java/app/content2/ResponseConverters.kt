package app.content2

import com.calvotor.mage2.generated.model.GetShopListResponse

/** Mappers that NetworkManager.request applies to a response before it is published. */
object ResponseConverters {
    /** The shop list is published unchanged; AssetViewModel reads it whole. */
    @JvmField
    val assetList: (GetShopListResponse) -> Any? = { it }
}
