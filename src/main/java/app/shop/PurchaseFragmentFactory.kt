package app.shop

import android.net.Uri
import app.bookshelf.ui.DeepLinkHandler
import app.bookshelf.ui.queryArguments
import app.comic.model.SaleFilter
import app.settings.ShopFragment
import app.webview.BaseFragment

/**
 * Opens the point shop from a deep link. Its "asset_type" is the link's own, else the code of
 * [saleFilter]. [kind] is the route's screen as the link router's table gives it.
 */
class PurchaseFragmentFactory(val kind: Int) : DeepLinkHandler {
    var saleFilter: SaleFilter = SaleFilter.ANY

    override fun resolve(uri: Uri): BaseFragment {
        val args = uri.queryArguments()
        args.putInt("asset_type", uri.getQueryParameter("asset_type")?.toIntOrNull() ?: saleFilter.code)
        return ShopFragment().apply { arguments = args }
    }
}
