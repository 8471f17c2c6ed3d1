/*
 * Builds a comic detail screen as a Box with two layers: a vertically scrolling column and a
 * reservation panel pinned to the bottom over it. ComicDetailScreen observes two LiveData values
 * on the view model and shows only the top view, dividers and spacers until the selected title is
 * non-null. The title's badge and trial-reading codes are mapped to PurchaseState and
 * PossibilityState. These are passed through ReservationContent into ReservationSurface, which
 * hosts ReservationButtonArea, and into ReservationStatusLabel, which may draw a campaign balloon.
 * The three click callbacks are forwarded unchanged to ReservationButtonArea, while factory and
 * update only drive the embedded Android view at the top.
 */
package app.comicdetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.runtime.livedata.observeAsState
import app.ui.components.noticeBalloon
import app.ui.components.StyledText
import app.mage.util.checkPurchasableWithPointAndCoupon
import app.ui.theme.fontSizeOf as dpToSp
import app.comic.model.PossibilityState
import app.comic.model.PurchaseState
import app.viewmodel.TitleDetailViewModel2
import com.kodansha.kmanga.R
import com.calvotor.mage2.app.MageApplication
import app.comicdetail.CarouselCallbackLambda as ThumbnailLoadEffect
import app.comicdetail.VolumeActionLambda as InfoKeys

/**
 * Recomposes whenever either observed LiveData emits, and each composition re-reads the sign-in
 * state and re-derives every value below from the current title.
 */
@Composable
fun ComicDetailScreen(
    factory: ThumbnailLoadEffect,
    update: ThumbnailLoadEffect,
    onClickedTrialComic: InfoKeys,
    onClickedLaunchComic: ThumbnailLoadEffect,
    onClickReservationButton: InfoKeys,
    viewModel: TitleDetailViewModel2,
    modifier: Modifier = Modifier
) {
    // Null until the LiveData holds a value; a null title hides the info block and the whole
    // bottom panel.
    val selectedTitle by viewModel.titleStateLiveData.observeAsState()
    // Its value is only shown, as a bold line under the comic name, when it is a String; any other
    // type or null skips that line.
    val titleState by viewModel.statusLiveData.observeAsState()

    // Signed in is taken to mean a non-empty user id, read from the application instance on each
    // composition rather than from observed state.
    val signedIn = MageApplication.getInstance().notifier.account.userId().isNotEmpty()
    val imageHeight = if (signedIn) {
        433
    } else {
        287
    }

    // Children of this Box stack in order, so the bottom panel composed after the column is drawn
    // over it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = colorResource(R.color.commonDefaultBg))
    ) {
        // The column fills the screen and scrolls. It ends with a 108dp spacer so its last section
        // can be scrolled clear of the bottom-aligned panel drawn on top.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top
        ) {
            // Keying remember on each lambda keeps the wrappers stable across recompositions and
            // rebuilds them only when the caller passes a different lambda. The factory result is
            // cast to android.view.View, so it must return a View or the cast throws. The height
            // is 433dp when signed in and 287dp otherwise.
            AndroidView(
                factory = remember(factory) { { context -> factory(context) as android.view.View } },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(height = imageHeight.dp),
                update = remember(update) { { view -> update(view); Unit } }
            )


            Divider()

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 16.dp),
                verticalArrangement = Arrangement.Top
            ) {
                // The campaign text takes precedence over the reservation campaign text. For
                // example, null and "A" gives "A", and two nulls give an empty string.
                selectedTitle?.let { titleInfo ->
                    val onDismissMessage =
                        ((titleInfo.campaignText) ?: titleInfo.reservationCampaignText).orEmpty()
                    val displayText = titleInfo.bonusOutlineText.orEmpty()

                    // ReservationBlock gets the raw badge code and two texts already made
                    // non-null.
                    ReservationBlock(
                        viewModel = viewModel,
                        isState = titleInfo.badge,
                        resText = onDismissMessage,
                        displayText = displayText
                    )

                    StyledText(
                        text = titleInfo.comicName,
                        color = colorResource(R.color.colorPrimary),
                        fontSize = dpToSp(16),
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(horizontal = 16.dp)
                    )

                    Spacer(modifier = Modifier.height(8.dp))

                    (titleState as? String)?.let { statusText ->
                        StyledText(
                            text = statusText,
                            color = colorResource(R.color.defaultTextBlack),
                            fontSize = dpToSp(12),
                            fontWeight = FontWeight.Bold,
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // --- 購入特典 (bonusDetailText) ---
                    val bonusText = titleInfo.bonusDetailText
                    // Each of the three sections below is drawn, with a divider above it, only
                    // when its text has a non-whitespace character; null, empty or blank text
                    // hides both.
                    if (!bonusText.isNullOrBlank()) {
                        Divider()
                        InfoSection(stringResource(R.string.comic_detail_bonus_title), bonusText)
                    }

                    // --- 巻について (volumeDetailText) ---
                    val volumeDetailText = titleInfo.volumeDetailText
                    if (!volumeDetailText.isNullOrBlank()) {
                        Divider()
                        InfoSection(
                            stringResource(R.string.comic_detail_volume_title),
                            volumeDetailText
                        )
                    }

                    // --- 内容 (contentsText) ---
                    val contentsText = titleInfo.contentsText
                    if (!contentsText.isNullOrBlank()) {
                        Divider()
                        InfoSection(stringResource(R.string.comic_detail_contents_title), contentsText)
                    }
                }

            }

            // --- フッタースペーサー ---
            Spacer(modifier = Modifier.height(108.dp))
        }

        selectedTitle?.let { currentTitle ->
            // A badge without a matching state ends the screen here
            val statusEnum =
                (PurchaseState.values().find { it.code == currentTitle.badge }) ?: return

            // Unlike an unknown badge, an unknown trial-reading code does not end the screen but
            // falls back to IMPOSSIBLE.
            val trialPossibility =
                PossibilityState.values().find { it.code == currentTitle.isTrialReading }
                    ?: PossibilityState.IMPOSSIBLE

            // This flag controls both the outside-hours notice and whether NOT_PURCHASED shows the
            // balloon.
            val isPurchasableWithPointAndCoupon = checkPurchasableWithPointAndCoupon(currentTitle)

            // Same precedence as in the info block, but two nulls stay null here, so
            // ReservationStatusLabel draws no balloon.
            val displayCampaignText = currentTitle.campaignText ?: currentTitle.reservationCampaignText

            ReservationContent(
                onClickedTrialComic = onClickedTrialComic,
                onClickedLaunchComic = onClickedLaunchComic,
                onClickReservationButton = onClickReservationButton,
                point = currentTitle.point,
                discountPoint = currentTitle.discountPoint,
                reservationPoint = currentTitle.reservationPoint,
                status = statusEnum,
                trialState = trialPossibility,
                isPurchasableWithPointAndCoupon = isPurchasableWithPointAndCoupon,
                campaignText = displayCampaignText,
            )
        }
    }
}

/**
 * Draws a vertical gradient from the transparent colour at the top to magazineRecyclerViewBgEnd at
 * the bottom. ReservationContent uses it as a 16dp strip above its opaque panel.
 */
@Composable
fun GradientBackground(modifier: Modifier) {
    val colors = listOf(
        colorResource(R.color.transparent),
        colorResource(R.color.magazineRecyclerViewBgEnd)
    )
    Box(
        modifier = modifier
            .background(Brush.verticalGradient(colors))
    )
}

/**
 * The BoxScope receiver is what allows align, which pins this column to the bottom centre of the
 * screen's Box over the scrolling content.
 */
@Composable
fun BoxScope.ReservationContent(
    onClickedTrialComic: InfoKeys,
    onClickedLaunchComic: ThumbnailLoadEffect,
    onClickReservationButton: InfoKeys,
    point: Int,
    discountPoint: Int?,
    reservationPoint: Int?,
    status: PurchaseState,
    trialState: PossibilityState,
    campaignText: String?,
    isPurchasableWithPointAndCoupon: Boolean
) {
    // For example, RESERVED with isPurchasableWithPointAndCoupon false shows the outside-hours
    // notice, while RESERVED with true, or any status other than UNRESERVED and RESERVED, hides
    // it. ReservationSurface also receives this flag.
    val shouldDisplayReservationText =
        (status == PurchaseState.UNRESERVED || status == PurchaseState.RESERVED) && !isPurchasableWithPointAndCoupon
    Column(
        modifier = Modifier
            .align(Alignment.BottomCenter)
    ) {
        GradientBackground(
            Modifier
                .fillMaxWidth()
                .height(16.dp)
        )
        // This column is opaque, so scrolled content is hidden behind it, and only the gradient
        // strip above lets it fade through.
        Column(
            modifier = Modifier
                .background(color = colorResource(R.color.commonDefaultBg)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (shouldDisplayReservationText) {
                Spacer(modifier = Modifier.padding(top = 16.dp))
                StyledText(
                    text = stringResource(R.string.volume_outside_reservation_hours),
                    color = colorResource(R.color.comicOutSideReservationTimeText),
                    fontSize = dpToSp(10),
                )
            }

            // The label is composed after the surface, so it is drawn over the buttons; its Row
            // has no alignment here and sits at the top of this Box.
            Box(
            ) {
                ReservationSurface(
                    onClickedTrialComic,
                    onClickedLaunchComic,
                    onClickReservationButton,
                    point = point,
                    discountPoint = discountPoint,
                    reservationPoint = reservationPoint,
                    status = status,
                    trialState = trialState,
                    shouldDisplayReservationText = shouldDisplayReservationText
                )
                ReservationStatusLabel(
                    status = status,
                    isFree = isPurchasableWithPointAndCoupon,
                    campaignText = campaignText,
                    trialState = trialState
                )
            }
        }
    }
}

/**
 * Composes nothing unless the status allows a balloon and the campaign text is non-blank.
 */
@Composable
fun ReservationStatusLabel(
    status: PurchaseState,
    isFree: Boolean,
    campaignText: String?,
    trialState: PossibilityState,
    modifier: Modifier = Modifier
) {
    // NOT_PURCHASED shows the balloon only when isFree, which carries
    // isPurchasableWithPointAndCoupon. Any state not listed here shows it.
    val shouldDisplayBalloon = when (status) {
        PurchaseState.UNRESERVED -> true
        PurchaseState.RESERVED -> false
        PurchaseState.NOT_PURCHASED -> isFree
        PurchaseState.FREE -> true
        PurchaseState.PURCHASED -> false
        else -> true
    }
    // For example, RESERVED returns here whatever the text, and FREE with a blank campaign text
    // returns at the next check.
    if (!shouldDisplayBalloon) return
    if (campaignText.isNullOrBlank()) return
    // When shouldBeHead is false, the Row centres its only child, the fixed-width balloon.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center
    ) {
        // With a trial possible and the state outside UNRESERVED and NOT_PURCHASED, the two
        // weight-1 children split the width left after the 8dp gap. This pushes the balloon into
        // the right half instead of centring it.
        val shouldBeHead = trialState == PossibilityState.POSSIBLE
                && status !in listOf(PurchaseState.UNRESERVED, PurchaseState.NOT_PURCHASED)

        // For example, a POSSIBLE trial with FREE takes the split branch, while POSSIBLE with
        // UNRESERVED, or any IMPOSSIBLE trial, takes the centred branch.
        if (shouldBeHead) {
            Spacer(
                modifier = modifier
                    .weight(
                        1.0f,
                        fill = true
                    )
            )
            Spacer(
                modifier = modifier
                    .width(8.dp)
            )
            // The weight sets this slot's width, and the offset then shifts drawing 10dp up after
            // layout without changing the Row's measured size.
            noticeBalloon(
                balloonText = campaignText,
                modifier = modifier
                    .weight(1.0f, fill = true)
                    .offset(y = (-10).dp),
                width = 163,
                ellipsize = true,
                maxLines = 1
            )
        } else {
            // This branch uses a fixed 163dp slot matching the width argument, centred by the Row
            // and lifted 10dp the same way.
            noticeBalloon(
                balloonText = campaignText,
                modifier = modifier
                    .width(163.dp)
                    .offset(y = (-10).dp),
                width = 163,
                ellipsize = true,
                maxLines = 1
            )
        }
    }
}

/**
 * Wraps ReservationButtonArea in a Material Surface and forwards every argument unchanged, so the
 * button area is drawn on the surface's background.
 */
@Composable
fun ReservationSurface(
    onClickedTrialComic: InfoKeys,
    onClickedLaunchComic: ThumbnailLoadEffect,
    onClickReservationButton: InfoKeys,
    point: Int,
    discountPoint: Int?,
    reservationPoint: Int?,
    status: PurchaseState,
    trialState: PossibilityState,
    shouldDisplayReservationText: Boolean
) {
    Surface {
        ReservationButtonArea(
            onClickedTrialComic = onClickedTrialComic,
            onClickedLaunchComic = onClickedLaunchComic,
            onClickReservationButton = onClickReservationButton,
            point = point,
            discountPoint = discountPoint,
            reservationPoint = reservationPoint,
            status = status,
            trialState = trialState,
            shouldDisplayReservationText = shouldDisplayReservationText,
        )
    }
}

/**
 * Lays out one titled block with 16dp padding on all sides: a bold 14 title, a 16dp gap, then a 12
 * body. The screen only calls it with a non-blank body.
 */
@Composable
fun InfoSection(title: String, body: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp)
    ) {
        StyledText(
            text = title,
            color = colorResource(R.color.defaultTextBlack),
            fontSize = dpToSp(14),
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.height(16.dp))
        StyledText(
            text = body,
            color = colorResource(R.color.defaultTextBlack),
            fontSize = dpToSp(12)
        )
    }
}
