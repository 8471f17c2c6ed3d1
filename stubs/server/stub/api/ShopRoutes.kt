package stub.api

import com.calvotor.mage2.generated.model.*
import com.squareup.moshi.Moshi
import java.time.LocalDate
import java.time.YearMonth

/** The point shop, Play receipts, the purchase history and magazine subscriptions. */
fun shopEndpoints(s: StubState) = routes(
    "/shop" to (GetShopListResponse::class by { r ->
        r.userOrNull
        if (!s.shopActive) throw ApiError(Codes.SHOP_IS_INACTIVE, "the shop is closed")
        // A normal sale: the shop's second tab is the asset type that the server puts next (normal packs).
        ok(GetShopListResponse::class, "point_asset_type" to 1, "next_priority_asset_type" to 1, "point_asset_list" to s.catalogue.packs.map { pack(s, it) },
            // The offer wall's banner is shown (its service credits the points it earns), and the
            // mini game's banner with the image of its video confirmation.
            "is_display_noahweb" to 1, "noah_image_url" to s.image("noah/banner"),
            "minigame_image_url" to s.image("minigame/banner"), "minigame_dialog_image_url" to s.image("minigame/dialog"))
    }),
    "/shop/check" to (CheckShopItemResponse::class by { r ->
        val u = r.user
        if (s.catalogue.packs.none { it.productId == r.str("product_id") } && r.str("product_id") !in SUBSCRIPTIONS)
            throw ApiError(Codes.ASSET_NOT_FOUND, "no such item")
        ok(CheckShopItemResponse::class, "monthly_purchase_amount" to u.purchases.sumOf { (it[2] as Float).toDouble() }, "birth_ym" to u.birthYm, "purchase_limit_list" to purchaseLimits())
    }),
    "/shop/point/shortage" to (GetShopPointShortageResponse::class by { r ->
        // The smallest pack that covers the shortfall, else the largest.
        val shortfall = r.int("point") - (r.userOrNull?.point ?: 0)
        val p = s.catalogue.packs.firstOrNull { it.point >= shortfall } ?: s.catalogue.packs.last()
        ok(GetShopPointShortageResponse::class, "sale_type" to 1, "point_asset" to pack(s, p))
    }),
    "/receipt/point/android/save" to (ReceiptPointAndroidSaveResponse::class by { r ->
        val u = r.user
        val p = s.catalogue.packs.find { it.productId == r.str("product_id") } ?: throw ApiError(Codes.ASSET_NOT_FOUND, "no such item")
        val token = verified(s, r, "purchaseToken")
        if (u.creditedTransactions.add(token)) {
            u.earn(p.point, "Bought ${p.point} points", paid = true)
            u.purchases.add(0, listOf("${p.point} points", now(), p.jpy))
        }
        ok(ReceiptPointAndroidSaveResponse::class, "processed_transaction_id" to token)
    }),
    "/receipt/subscription/android/save" to (ReceiptSubscriptionAndroidSaveResponse::class by { r ->
        val u = r.user
        val category = SUBSCRIPTIONS[r.str("product_id")] ?: throw ApiError(Codes.ASSET_NOT_FOUND, "no such item")
        verified(s, r, "purchaseToken")
        val orderId = playField(r, "orderId")
        if (u.creditedTransactions.add(orderId)) {
            u.subscribed += category
            u.purchases.add(0, listOf("Subscription ${r.str("product_id")}", now(), SUBSCRIPTION_JPY))
            u.subscriptionHistory.add(0, listOf("Magazine $category", day(LocalDate.now()), day(LocalDate.now().plusMonths(1)), SUBSCRIPTION_JPY))
        }
        ok(ReceiptSubscriptionAndroidSaveResponse::class, "processed_transaction_id" to orderId)
    }),
    "/point/history/list" to (GetPointHistoryListResponse::class by { r ->
        ok(GetPointHistoryListResponse::class, "point_history_list" to r.page(r.user.purchases).map {
            obj(PointHistory::class, "name" to it[0], "purchase_time" to it[1], "jpy" to it[2])
        })
    }),
    "/subscription" to (GetSubscriptionInfoResponse::class by { r ->
        val u = r.user
        val category = r.int("magazine_category_id")
        ok(
            GetSubscriptionInfoResponse::class, "content_text" to "Read every issue", "detail_text" to "Renews monthly",
            "subscription_asset_list" to SUBSCRIPTIONS.filter { category <= 0 || it.value == category }.map { (product, c) ->
                obj(SubscriptionAsset::class, "name" to "Magazine $c", "type" to 2, "product_id" to product, "term" to 1, "jpy" to SUBSCRIPTION_JPY, "status" to if (c in u.subscribed) 1 else 0)
            },
        )
    }),
    "/subscription/check" to (CheckSubscriptionItemResponse::class by { r ->
        // A user may subscribe to a magazine they don't subscribe to yet; the app checks the age-based monthly limits.
        val u = r.user
        val category = SUBSCRIPTIONS[r.str("product_id")] ?: throw ApiError(Codes.ASSET_NOT_FOUND, "no such item")
        if (category in u.subscribed) throw ApiError(Codes.ASSET_IS_NOT_AVAILABLE_TO_PURCHASE, "already subscribed")
        val month = YearMonth.now().toString()
        ok(
            CheckSubscriptionItemResponse::class, "birth_ym" to u.birthYm, "purchase_limit_list" to purchaseLimits(),
            "monthly_purchase_amount" to u.purchases.filter { (it[1] as String).startsWith(month) }.sumOf { (it[2] as Float).toDouble() },
        )
    }),
    "/subscription/history/list" to (GetSubscriptionHistoryListResponse::class by { r ->
        ok(GetSubscriptionHistoryListResponse::class, "subscription_history_list" to r.page(r.user.subscriptionHistory).map {
            obj(SubscriptionHistory::class, "name" to it[0], "start_time" to it[1], "finish_time" to it[2], "jpy" to it[3])
        })
    }),
)

/** Play product ids of the magazine subscriptions, with their magazine categories. */
private val SUBSCRIPTIONS = mapOf("subscription_magazine_1" to 1, "subscription_magazine_2" to 2)

private const val SUBSCRIPTION_JPY = 500f

private val playJson = Moshi.Builder().build().adapter(Map::class.java)

private fun playField(r: Req, name: String): String =
    runCatching { playJson.fromJson(r.str("purchase_data"))?.get(name) as? String }.getOrNull()
        ?: throw ApiError(Codes.INVALID_RECEIPT, "receipt without $name")

/** The purchase token of a receipt that the billing stand-in confirms; any other is refused. */
private fun verified(s: StubState, r: Req, name: String): String {
    val token = playField(r, name)
    if (!s.purchaseVerifier(r.str("product_id"), token)) throw ApiError(Codes.INVALID_RECEIPT, "purchase not confirmed")
    return token
}

private fun pack(s: StubState, p: PointPack) =
    obj(PointAsset::class, "type" to 1, "asset_id" to p.assetId, "product_id" to p.productId, "point" to p.point, "jpy" to p.jpy, "image_url" to s.image("point/${p.point}"))

/** The monthly spending limits by age: under 16 up to 5,000 yen, under 20 up to 10,000 yen. */
private fun purchaseLimits() = listOf(16 to 5000f, 20 to 10000f).map { (age, jpy) -> obj(PurchaseLimit::class, "age" to age, "limit_type" to 1, "jpy" to jpy) }
