package app.config

import app.enums.PurchaseDialogLogger

/** Reads the remote setting "episode_purchase": an unknown or empty value means the point shop. */
object AssetTypeResolver {
    fun resolve(value: String): PurchaseDialogLogger =
        PurchaseDialogLogger.entries.firstOrNull { it.value == value } ?: PurchaseDialogLogger.SHOP
}
