/*
 * Implements a one-argument callback whose body is chosen by the integer kind, with the two
 * captured values cast to whatever that branch expects. invoke reads kind once, copies target into
 * f and extra into g, and runs one branch of a when. A capture or argument of the wrong type makes
 * the cast throw ClassCastException. The branches react to load results, links, share and search
 * taps, banner and shop item data, login results and LiveData updates. All kinds except 27, 28 and
 * the fallback return Unit, and the two secondary constructors fix kinds 27 and 26.
 */
package app.callback2

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.arch.core.util.Function
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.core.app.ShareCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.base.EventUrlOpenCoroutine
import app.base.ReferenceInvoker
import app.bookshelf.ui.UriRouter
import app.bookshelf.ui.UriTransitionData
import app.capi.LiveDataUtils
import app.comic.model.BookSummary
import app.comic.model.PlanType
import app.comic.model.DiscoverSection
import app.comic.model.ChargeInfo
import app.comic.model.TicketKind
import app.content.ContentLoader
import app.content2.ResponseMapper2
import app.content2.SaveProfileCoroutine
import app.content2.ShareHolder
import app.enums.AnalyticsEvent
import app.episode.ComicDetailViewModel
import app.episode.EpisodeViewModel
import app.episode.OfflineDownloadStatus
import app.imageload.HierarchicalState
import app.imageload.ImageUtils
import app.analytics.AnalyticsTracker
import com.calvotor.mage2.model.sqlite.entity.ViewedEpisode
import app.prefs2.PrefsManager
import app.purchase.AppStartupManager
import app.purchase.LegalHelper
import app.purchase.FlagSetter
import app.purchase.UserAgreementApiStatus
import app.purchase.UserDataSyncJob
import app.purchase.ViewerConfirmArgument
import app.search.SearchFragment
import app.search.SearchResultFragment
import app.state.LoadState
import app.state.NetworkManager
import app.state.Resource
import com.calvotor.mage2.ui.top.views.TopBannerLayoutBase
import app.top.TopFragment
import app.top2.TopViewModel
import app.titledetail2.EpisodeListFragment
import app.titledetail2.TitleDetailFragment
import app.ui.titledetail.EpisodeListAdapter
import app.viewer3.ContinueReadingSection
import app.viewer3.ViewerBinding
import com.facebook.internal.CallbackManagerImpl
import com.facebook.login.LoginFragment
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.app.ShareBroadcastReceiver
import com.calvotor.mage2.generated.model.Account
import com.calvotor.mage2.generated.model.Banner
import com.calvotor.mage2.generated.model.BonusPoint
import com.calvotor.mage2.generated.model.ComicViewerResponse
import com.calvotor.mage2.generated.model.GetGoogleSelnetixContentResponse
import com.calvotor.mage2.generated.model.GetShopPointShortageResponse
import com.calvotor.mage2.generated.model.MagazineCategory
import com.calvotor.mage2.generated.model.PointAsset
import com.calvotor.mage2.generated.model.TitleShare
import com.calvotor.mage2.ui.common.activities.MainActivity
import com.calvotor.mage2.ui.mypage.views.ShopCampaignBannerLayout
import com.calvotor.mage2.ui.mypage.views.ShopPointAssetListItemLayout
import com.calvotor.mage2.ui.mypage.views.ShopSpecialOfferBannerLayout
import com.calvotor.mage2.ui.mypage.views.ShopSpecialOfferPointAssetListItemLayout
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Single-argument callback whose behaviour is selected by [kind]; [target] and [extra] are its captured values.
class DispatchLambda(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val extra: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {

	/**
	 * Kind 27: the loader reads its items from the response and caches them, then hands the list
	 * to f, whose result becomes invoke's result (see loadContent).
	 */
	constructor(gi: ContentLoader, f: Function1<Any?, Any?>) : this(27, gi, f)
	/**
	 * Kind 26: each Resource passed in is rebuilt into this LiveData, with null data becoming
	 * FAILURE and other data becoming SUCCESS after mapping through f.
	 */
	constructor(gi: MutableLiveData<Any>, f: Function1<Any, Any?>) : this(26, gi, f)

	override fun invoke(p1: Any?): Any? {
		// f is the captured target and g the captured extra. Each branch casts them to its own
		// types, so the pair a caller builds must match the kind it passes.
		val k = kind; val g = extra; val f = target
		return when (k) {
	0 -> {
		// Only a SUCCESS result triggers the action. The incoming resource's data is never read,
		// so the action acts on the response captured when this callback was built.
		val result = p1 as Resource<GetShopPointShortageResponse?>

		if (result.state == LoadState.SUCCESS) {
			(f as ShopPointActionLambda).invoke(g as GetShopPointShortageResponse)
		}
		Unit
	}
	1 -> {
		val uri = p1 as Uri
					// The factory resolves the link to a fragment. Links it cannot resolve are
					// ignored, and nothing is tracked or opened for them.
					val transition = (f as UriTransitionData).factory.findFragment(uri)

					if (transition != null) {
						val router = g as UriRouter

						when (uri.authority) {
							"gentmtitle" -> {
								// A missing or non-numeric title_id is logged as -1; for example,
								// title_id=abc gives title -1.
								val titleId = uri.getQueryParameter("title_id")?.toIntOrNull() ?: -1
								AnalyticsTracker.track(AnalyticsEvent.TITLEDETAIL_TOP_GENTM, linkedMapOf("title" to titleId))
							}
							"sharetitle" -> {
								val titleId = uri.getQueryParameter("title_id")?.toIntOrNull() ?: -1
								AnalyticsTracker.track(AnalyticsEvent.TITLEDETAIL_TOP_SHARE, linkedMapOf("title" to titleId))
							}
						}

						// An already shown title detail for the same title is updated in place instead of being opened again
						if (transition is TitleDetailFragment) run titleDetailCheck@{
							// Only the last fragment in the manager counts as current. When the
							// resolved fragment is not that one, the in-place path is taken only
							// if the current fragment is exactly a TitleDetailFragment (not a
							// subclass) showing the link's title_id. Otherwise control leaves the
							// run block and the resolved fragment replaces the screen.
							val currentFragment = router.fragmentManager.fragments.lastOrNull()
							val expectedTitleId = uri.getQueryParameter("title_id")?.toIntOrNull()
							if (transition !== currentFragment) {
								if (TitleDetailFragment::class.java != currentFragment?.javaClass) return@titleDetailCheck
								if (expectedTitleId == null || (currentFragment as TitleDetailFragment).getTitleId() != expectedTitleId) return@titleDetailCheck
							}
							val titleDetail = currentFragment as TitleDetailFragment

							// tab_id wins over tab. With neither, tabId is null and the display
							// mode is still reset below.
							val tabId = uri.getQueryParameter("tab_id")?.toIntOrNull() ?: uri.getQueryParameter("tab")?.toIntOrNull()
							val currentTab = titleDetail.getTabPosition()
							// Worked case: a link with tab_id=1 while tab 0 is shown sets mode 0
							// and refreshes. With tab_id=2, mode 1 is chosen only while the view
							// model is refreshing, and mode 0 otherwise. When tabId equals the
							// current tab, this block does nothing.
							if (tabId == null || tabId != currentTab) {
								when {
									tabId == 2 -> {
										val viewModel = titleDetail.viewModel
										if (viewModel.isRefreshing) { viewModel.setDisplayMode(1); titleDetail.refreshTabs() } else viewModel.setDisplayMode(0)
									}
									tabId == 1 -> { titleDetail.viewModel.setDisplayMode(0); titleDetail.refreshTabs() }
									else -> { titleDetail.viewModel.setDisplayMode(0); if (titleDetail.getTabPosition() != 1) titleDetail.refreshTabs() }
								}
							}
							// refreshTabs runs unconditionally here, so the branches above can
							// refresh twice in one call.
							titleDetail.refreshTabs()
							// The shown screen reloads its data for the new link.
							titleDetail.reloadData()
							// Returning here skips replaceFragment, so the shown title detail is
							// reused rather than replaced by the resolved one.
							return Unit
						}

						// If the reference no longer yields an activity, the resolved fragment is
						// dropped without any navigation.
						val host = router.activityRef.get()
						host?.replaceFragment(transition)
					}
					Unit
	}
	2 -> {
		val ticket = p1 as TicketKind
				val argument = f as ViewerConfirmArgument?
				if (argument != null) {
					val episodeStatus = argument.status
					val titleId = episodeStatus.episodeStatusInfo.titleId
					val ticketId = ticket.code
					val episodeId = episodeStatus.episodeStatusInfo.episodeId

					// Two events are sent per tap. The first carries the ticket's code. The second
					// carries a coarse value: ordinals 0 and 1 both map to 1, ordinal 2 maps to 2,
					// and any later ordinal throws.
					AnalyticsTracker.track(AnalyticsEvent.PURCHASE_DIALOG_USE_TICKET, linkedMapOf("title" to titleId, "ticket" to ticketId, "episode" to episodeId))
					val titleId2 = episodeStatus.episodeStatusInfo.titleId
					val ticketResId = when (ticket.ordinal) {
						0, 1 -> 1
						2 -> 2
						else -> throw NoWhenBranchMatchedException()
					}
					val episodeId2 = episodeStatus.episodeStatusInfo.episodeId
					AnalyticsTracker.track(AnalyticsEvent.PURCHASE_DIALOG_USE, linkedMapOf("title" to titleId2, "ticket" to ticketResId, "episode" to episodeId2))
				}
				Unit
	}
	3 -> {
		val loginBonusReward = p1 as Pair<*, *>
					val flag = f as Ref.BooleanRef
					// The BooleanRef is shared with the coroutine, so values arriving while it is
					// true start nothing new. The launch runs on the main dispatcher in the
					// activity's lifecycle scope, which cancels it when the activity is destroyed.
					if (!flag.element) {
						flag.element = true
						val activity = g as MainActivity
						activity.lifecycleScope.launch(Dispatchers.Main) { EventUrlOpenCoroutine(loginBonusReward, flag, activity).run() }
					}
					Unit
	}
	4 -> {
		val titleShare = p1 as TitleShare

		val holder = f as ShareHolder
				// A non-negative tab is appended as a query parameter; for example, tab 2 gives
				// text ending in &tab=2, while -1 leaves the text unchanged.
				val postText = if (holder.tab > -1) titleShare.twitterPostText + "&tab=" + holder.tab else titleShare.twitterPostText
				val activity = g as MainActivity
				// With the share receiver, the chooser gets an IntentSender from a broadcast
				// PendingIntent aimed at ShareBroadcastReceiver, so the platform reports the
				// picked target to that receiver.
				val chooserIntent = if (holder.useShareReceiver) {
					val shareIntent = Intent("android.intent.action.SEND")
					shareIntent.setType("text/plain")
					shareIntent.putExtra("android.intent.extra.TEXT", postText)
					// From Android 12 a PendingIntent must declare its mutability. FLAG_MUTABLE
					// lets the platform add the chosen component to the broadcast, and
					// FLAG_UPDATE_CURRENT updates an existing intent with request code 0.
					val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
					val pendingIntent = PendingIntent.getBroadcast(activity.applicationContext, 0, Intent(activity.applicationContext, ShareBroadcastReceiver::class.java), flags)
					Intent.createChooser(shareIntent, null, pendingIntent.intentSender)
				} else {
					ShareCompat.IntentBuilder(activity).setText(postText).setType("text/plain").createChooserIntent()
				}
				// The chooser is started through the activity's result launcher, not through
				// startActivity.
				activity.shareLauncher.launch(chooserIntent)
				Unit
	}
	5 -> {
		// The number is a position in the captured category list, not an id. A position outside
		// the list throws IndexOutOfBoundsException.
		val magazineId = (p1 as Number).toInt()

		val categories = f as List<MagazineCategory>

		val categoryId = categories[magazineId].magazineCategoryId
					val categoryName = categories[magazineId].magazineCategoryNameText
					val fragment = SearchResultFragment().apply {
						arguments = Bundle().apply {
							putInt("search_type", 5)
							putString("search_word", categoryName)
							putInt("search_id", categoryId)
						}
					}

					(g as SearchFragment).navigationHost()?.navigateTo(fragment)

					// Logging runs even when no navigation host was found and nothing was
					// navigated.
					g.logEvent(AnalyticsEvent.SEARCH_TOP_CLICK_MAG, linkedMapOf("magcategory" to categories[magazineId].magazineCategoryId))
					Unit
	}
	6 -> {
		val textLayout = p1 as TextLayoutResult
					val maxLines = textLayout.multiParagraph

					// The layout result comes from text measurement. More than one laid-out line
					// sets f to true and g to 2; one line or none sets false and 0.
					if (1 < maxLines.lineCount) {
						((f as MutableState<Boolean>)).value = true
						((g as MutableState<Int>)).value = 2
					} else {
						((f as MutableState<Boolean>)).value = false
						((g as MutableState<Int>)).value = 0
					}
					Unit
	}
	8 -> {
		val titleId = (p1 as Number).toInt()

		val fragment = f as EpisodeListFragment
					// The event logs the fragment's own title id, while the point present dialog
					// uses the id passed in.
					fragment.logEvent(AnalyticsEvent.TITLEDETAIL_TOPLI_POINTPRESENT, linkedMapOf("title" to fragment.getTitleId()))

					EpisodeListFragment.showPointPresent(fragment, titleId, true, g as EpisodeListAdapter)
					Unit
	}
	9 -> {
		val banner = p1 as Banner
					val urlScheme = banner.urlScheme

					val fragment = f as TopFragment

					fragment.openUrlScheme(urlScheme)

					val viewModel = g as TopViewModel
					// The link is opened before the banner is classified, so an unknown banner
					// still opens but is not logged. Lists are checked large, then medium, then
					// magazine, so a banner held in two lists takes the first match.
					val bannerKind = when {
						viewModel.largeBanners.value?.contains(banner) == true -> 1
						viewModel.mediumBanners.value?.contains(banner) == true -> 2
						viewModel.magazineBanners.value?.contains(banner) == true -> 3
						else -> return Unit
					}

					val bannerId = banner.bannerId
					val suffix = when (bannerKind) {
						1 -> "L"
						2 -> "M"
						3 -> "magazine"
						else -> throw NullPointerException()
					}

					// For example, banner id 12 found only in the medium list is logged as M_12.
					fragment.logEvent(AnalyticsEvent.TOP_BANNER_CLICK_BANNER, linkedMapOf("banner" to (suffix + "_" + bannerId)))
					Unit
	}
	10 -> {
		val banners = p1 as List<*>

		val fragment = f as TopBannerLayoutBase

		// A non-empty list is shown and made visible; an empty one only clears
		// the padding and leaves visibility as it was.
		if (!banners.isEmpty()) {
			fragment.setUpBanner(banners as List<Banner>)
			fragment.visibility = View.VISIBLE
		} else {
			fragment.setPadding(0, 0, 0, 0)
		}
		Unit
	}
	11 -> {
		val resource = p1 as Resource<Account?>
				val state = resource.state

				// Only SUCCESS acts; loading and failure results are ignored.
				when (state) {
					LoadState.SUCCESS -> {
						val account = ((resource).data)

						// The registered flag is only ever set to true here. An account without a
						// birthdate leaves an earlier true as it was.
						if (!account?.birthdate.isNullOrEmpty()) {
							PrefsManager.isBirthdateRegistered = true
						}

						val manager = f as AppStartupManager
						val application = MageApplication.getInstance()
						// The sync job is launched in the application's scope with the captured
						// charge info, before the agreement check and on both of its paths.
						application.applicationScope.launch(block = UserDataSyncJob(g as ChargeInfo))

						if (LegalHelper.needsAgreementPrompt()) {
							// All three flags start false. Each FlagSetter, indexed 0 to 2, gets
							// the same flags object and manager, so the terms, privacy and
							// save-profile responses share that state.
							val flags = UserAgreementApiStatus()
							flags.isSuccessAcceptTermOfService = false
							flags.isSuccessAcceptPrivacyPolicy = false
							flags.isSucceedSaveBirthYM = false
							LiveDataUtils.observeResponse(LegalHelper.fetchTermsOfService() as LiveData<Resource<Unit>?>, FlagSetter(flags, manager, 0))
							LiveDataUtils.observeResponse(LegalHelper.fetchPrivacyPolicy() as LiveData<Resource<Unit>?>, FlagSetter(flags, manager, 1))
							val legalApplication = MageApplication.getInstance()
							val legal = LegalHelper.accountRepository
							val birthYM = LegalHelper.birthYM
							val agreementLiveData = MutableLiveData<Any?>()
							// The profile save posts into agreementLiveData. That same LiveData is
							// handed to the loading repository for tracking before its response
							// observer is attached.
							NetworkManager.request(SaveProfileCoroutine(birthYM, legal, null), ResponseMapper2.SAVE_PROFILE_UNIT, agreementLiveData)
							legalApplication.repositories.loadingRepository.track(LiveDataUtils.wrap(agreementLiveData))
							LiveDataUtils.observeResponse(agreementLiveData as LiveData<Resource<Unit>?>, FlagSetter(flags, manager, 2))
						} else {
							// No agreement to send (Japan, or sent on an earlier start): the first
							// page's acceptance is stored as the agreement path stores it, so that a
							// later start passes the first page.
							LegalHelper.acceptConsents()
							// The event is dispatched only while the sender is not disposed,
							// passing the sender itself and no payload.
							val retryState = manager.eventSender
							if (!retryState.isDisposed) {
								(retryState.current as HierarchicalState).dispatchEvent(retryState, 13, null)
							}
						}
					}
					else -> {}
				}
				Unit
	}
	17 -> {
		// The activity result API gives no request code, so the request code of the Login offset
		// is supplied to the login client.
		val activityResult = p1 as ActivityResult
		val resultCode = activityResult.resultCode

		// Every result but RESULT_OK, cancel included, finishes the host activity without
		// notifying the login client.
		if (resultCode == Activity.RESULT_OK) {
			(f as LoginFragment).loginClient.onActivityResult(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), resultCode, activityResult.data)
		} else {
			(g as FragmentActivity).finish()
		}
		Unit
	}
	18 -> {
		val result = p1 as Resource<*>
					val state = result.state
					// Any state except FAILURE, loading included, runs the captured invoker. A
					// failure reports REGISTER to the view model instead.
					if (state == LoadState.FAILURE) {
						(f as ComicDetailViewModel).notifyEvent(OfflineDownloadStatus.REGISTER)
					} else {
						(g as ReferenceInvoker).invoke()
					}
					Unit
	}
	19 -> {
		val result = p1 as Resource<*>
					val state = result.state
					// Same rule as kind 18, applied to the episode view model.
					if (state == LoadState.FAILURE) {
						(f as EpisodeViewModel).notifyEvent(OfflineDownloadStatus.REGISTER)
					} else {
						(g as ReferenceInvoker).invoke()
					}
					Unit
	}
	20 -> {
		val imageUrl = p1 as String
		// The image load is tied to the fragment's view lifecycle. A null binding on the layout
		// throws before anything loads.
		ImageUtils.loadImage(
			(f as Fragment).viewLifecycleOwner,
			(g as ShopCampaignBannerLayout)._binding!!.bannerImage,
			imageUrl, true,
		)
		Unit
	}
	21 -> {
		val productData = p1 as List<BonusPoint>
					val asset = g as PointAsset
					// Only the first bonus with the asset's product id is used. With no match, the
					// item is left unchanged.
					val bonusPoint = productData.firstOrNull { it.productId == asset.productId }

					bonusPoint?.let { bonus ->
						val purchaseLimit = bonus.purchaseLimit

						val fragment = f as ShopPointAssetListItemLayout

						val bannerTextView: TextView = ShopPointAssetListItemLayout.bindingOf(fragment).purchaseLimitText

						// 0 is View.VISIBLE and 4 is View.INVISIBLE, so hidden views keep their
						// space. For example, limit 3 formats the limit string with 3, limit 1
						// uses the last-one string, and 0 or less hides both views and sets empty
						// text.
						val value = when {
							purchaseLimit > 1 -> {
								ShopPointAssetListItemLayout.bindingOf(fragment).purchaseLimitLabel.visibility = 0
								ShopPointAssetListItemLayout.bindingOf(fragment).purchaseLimitText.visibility = 0
								fragment.getContext().getString(R.string.shop_asset_purchase_limit).format(purchaseLimit)
							}
							purchaseLimit == 1 -> {
								ShopPointAssetListItemLayout.bindingOf(fragment).purchaseLimitLabel.visibility = 0
								ShopPointAssetListItemLayout.bindingOf(fragment).purchaseLimitText.visibility = 0
								fragment.getContext().getString(R.string.shop_asset_purchase_last_one)
							}
							else -> {
								ShopPointAssetListItemLayout.bindingOf(fragment).purchaseLimitLabel.visibility = 4
								ShopPointAssetListItemLayout.bindingOf(fragment).purchaseLimitText.visibility = 4
								""
							}
						}

						bannerTextView.text = value

						// A null first text is treated as empty, which hides its view.
						val displayText1 = bonus.displayText1 ?: ""
						if (displayText1.length > 0) {
							ShopPointAssetListItemLayout.bindingOf(fragment).displayText1View.visibility = 0
							ShopPointAssetListItemLayout.bindingOf(fragment).displayText1View.text = displayText1
						} else {
							ShopPointAssetListItemLayout.bindingOf(fragment).displayText1View.visibility = 4
							ShopPointAssetListItemLayout.bindingOf(fragment).displayText1View.text = ""
						}

						// The second text is parsed as HTML, with null becoming empty.
						ShopPointAssetListItemLayout.bindingOf(fragment).displayText2View.text = HtmlCompat.fromHtml(bonus.displayText2 ?: "", 0)

						// The shown point value is the sum; for example, a bonus of 20 and an
						// asset of 100 give 120.
						ShopPointAssetListItemLayout.run { fragment.updatePointValue(bonus.bonusPoint + asset.point) }
					}
					Unit
	}
	22 -> {
		val imageUrl = p1 as String
		// Same as kind 20, except that the banner view comes from the special offer layout's
		// binding.
		ImageUtils.loadImage(
			(f as Fragment).viewLifecycleOwner,
			ShopSpecialOfferBannerLayout.bindingOf(g as ShopSpecialOfferBannerLayout).bannerImage,
			imageUrl, true,
		)
		Unit
	}
	23 -> {
		// Same binding steps as kind 21, applied to the special offer item layout.
		val productData = p1 as List<BonusPoint>
					val asset = g as PointAsset
					val bonusPoint = productData.firstOrNull { it.productId == asset.productId }

					bonusPoint?.let { bonus ->
						val purchaseLimit = bonus.purchaseLimit

						val fragment = f as ShopSpecialOfferPointAssetListItemLayout

						val bannerTextView: TextView = ShopSpecialOfferPointAssetListItemLayout.bindingOf(fragment).purchaseLimitText

						val value = when {
							purchaseLimit > 1 -> {
								ShopSpecialOfferPointAssetListItemLayout.bindingOf(fragment).purchaseLimitLabel.visibility = 0
								ShopSpecialOfferPointAssetListItemLayout.bindingOf(fragment).purchaseLimitText.visibility = 0
								fragment.getContext().getString(R.string.shop_asset_purchase_limit).format(purchaseLimit)
							}
							purchaseLimit == 1 -> {
								ShopSpecialOfferPointAssetListItemLayout.bindingOf(fragment).purchaseLimitLabel.visibility = 0
								ShopSpecialOfferPointAssetListItemLayout.bindingOf(fragment).purchaseLimitText.visibility = 0
								fragment.getContext().getString(R.string.shop_asset_purchase_last_one)
							}
							else -> {
								ShopSpecialOfferPointAssetListItemLayout.bindingOf(fragment).purchaseLimitLabel.visibility = 4
								ShopSpecialOfferPointAssetListItemLayout.bindingOf(fragment).purchaseLimitText.visibility = 4
								""
							}
						}

						bannerTextView.text = value

						val displayText1 = bonus.displayText1 ?: ""
						if (displayText1.length > 0) {
							ShopSpecialOfferPointAssetListItemLayout.bindingOf(fragment).displayText1View.visibility = 0
							ShopSpecialOfferPointAssetListItemLayout.bindingOf(fragment).displayText1View.text = displayText1
						} else {
							ShopSpecialOfferPointAssetListItemLayout.bindingOf(fragment).displayText1View.visibility = 4
							ShopSpecialOfferPointAssetListItemLayout.bindingOf(fragment).displayText1View.text = ""
						}

						ShopSpecialOfferPointAssetListItemLayout.bindingOf(fragment).displayText2View.text = HtmlCompat.fromHtml(bonus.displayText2 ?: "", 0)

						ShopSpecialOfferPointAssetListItemLayout.run { fragment.updatePointValue(bonus.bonusPoint + asset.point) }
					}
					Unit
	}
	24 -> {
		val rawResult = p1 as Resource<Any?>
					// Non-success results are dropped, so the mediator keeps its last value.
					// setValue must be called on the main thread.
					if (rawResult.state == LoadState.SUCCESS) {
						(f as MediatorLiveData<Any?>).setValue((g as Function<Any?, Any?>).apply(rawResult.data))
					}
					Unit
	}
	25 -> {
		// The flag swallows one value and then clears itself. Later values pass through to the
		// mediator until the flag is set again.
		val skip = f as Ref.BooleanRef
					if (skip.element) {
						skip.element = false
					} else {
						(g as MediatorLiveData<Any?>).setValue(p1)
					}
					Unit
	}
	26 -> {
		val resource = p1 as Resource<Any>
							val target = f as MutableLiveData<Resource<Any?>>

							val data = resource.data
							// Null data becomes FAILURE with an empty message, whatever the
							// incoming state. postValue allows calls off the main thread, but
							// values posted before the main thread runs deliver only the last one.
							if (data == null) {
								target.postValue(Resource(LoadState.FAILURE, null, ""))
							} else {
								val successData = g as Function1<Any, Any?>
								target.postValue(Resource(LoadState.SUCCESS, successData.invoke(data), null))
							}
							Unit
						}
	27 -> loadContent(p1)
	28 -> cacheViewerResponse(p1)
	else -> {
	val featuredSelnetixResponse = p1 as GetGoogleSelnetixContentResponse
			// The discover part and the continue-reading part are read separately. A missing
			// spotlight makes both null, and a null continue-reading part gives a null section.
			val continueReadingSection = featuredSelnetixResponse.spotlight?.discover
			val continueReadingSectionRaw = featuredSelnetixResponse.spotlight?.continueReading
			DiscoverSection(
				continueReadingSection,
				continueReadingSectionRaw?.let { section ->
					val viewableEpisodes = ArrayList<BookSummary>()

					val itemList = section.itemList

					// Entries follow the order of the viewed-episode list. Each is matched to an
					// item whose string id equals its numeric title id; for example, title 42
					// matches id "42". Unmatched entries are skipped, and a null read time becomes
					// 0.
					for (entry in g as List<ViewedEpisode>) {
						val id = entry.titleId
						val matched = itemList?.firstOrNull { it.id == id.toString() }
						if (matched != null) {
							viewableEpisodes.add(BookSummary(matched.id, matched.name, matched.author, matched.bookCoverUrl, matched.bookType, entry.lastReadTimeMills ?: 0L))
						}
					}

					ContinueReadingSection(section.title, viewableEpisodes)
				},
				featuredSelnetixResponse.recommendationList?.toList(),
			)
}
		}
	}

	private fun loadContent(response: Any?): Any? {
	        // Items are cached before f sees them, so the cache is filled even if f throws.
	        val loader = target as ContentLoader
	        val list = loader.getItems(response)
	        loader.cacheAll(list)
	        return (extra as Function1<Any?, Any?>).invoke(list)
	}

	private fun cacheViewerResponse(response: Any?): Any? {
	        // The holder map is keyed by comic id. A later response for the same id replaces the
	        // earlier one and keeps its original insertion position.
	        val viewerResponse = response as ComicViewerResponse
	        val viewerType = target as PlanType
	        val vb = extra as ViewerBinding

	        // Trial responses are not kept in the cache
	        if (viewerType != PlanType.TRIAL) {
	            (vb.holder as LinkedHashMap<Any?, Any?>).put(viewerResponse.comicId, viewerResponse)
	        }

	        // A viewer state is built for every plan, trial included, whether or not the response
	        // was cached.
	        return ViewerBinding.createViewerState(vb, viewerResponse)
	}

}
