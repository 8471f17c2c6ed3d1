/*
 * Renders one row of the favorites list: a thumbnail with pin and update markers, the title name,
 * a ticket-recovery line, update tags, and a right-hand column with a menu icon and a
 * support-status icon. FavoriteItemWithViewModel parses the favorite's date strings in a fixed
 * GMT-0500 zone, checks each against lastViewedList.isUpdateSeen to get the update flags, and
 * passes them with the observed entry list to FavoriteItem. FavoriteItem lays the row out and
 * routes clicks. SupportStatusIcon and the support tap target both index ApplicationState by the
 * title's supportStatus, so both treat the first constant as "nothing to show".
 */
package app.favorite.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.kodansha.kmanga.R
import com.calvotor.mage2.generated.model.FavoriteTitle
import com.calvotor.mage2.generated.model.Title
import app.viewmodel.TitleListViewModel as FavoriteViewModel
import com.calvotor.mage2.model.sqlite.entity.FavoriteEntry as ComicItemData
import app.favorite.history.isUpdateSeen
import app.comic.model.EnableState
import app.ui.components.ImageIcon
import app.ui.components.SpacerModifierCache
import app.ui.components.StyledText
import app.ui.components.ThumbnailImage
import app.ui.modifier.clickEffect
import app.ui.modifier.intervalClickable as throttledClickable
import app.collections.ItemList as StableList
import app.collections.toItemList as toStableList
import java.util.Date
import app.imageload.DateUtility
import app.comic.model.ApplicationState
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * Lays out one favorite row from flags already computed by the caller. This function reads no view
 * model itself. Layout is a fixed 104dp Box with three layers: the content Row, a transparent
 * column of tap targets over the right edge, and a bottom divider. Because the tap targets are
 * drawn after the Row, taps on the right-hand icons go to the menu or support handler rather than
 * the whole-item click.
 */
@Composable
fun FavoriteItem(
    favoriteTitle: FavoriteTitle,
    title: Title,
    favoriteEntries: StableList<ComicItemData>?,
    hasFreeUpdate: Boolean,
    hasNewUpdate: Boolean,
    hasLatestUpdate: Boolean,
    hasBadge: Boolean,
    onClickItem: (Title) -> Unit,
    onClickSupport: (Title) -> Unit,
    onClickMenu: (Title, FavoriteTitle?) -> Unit,
    modifier: Modifier = Modifier,
) {
    val colorDefaultBg = colorResource(id = R.color.commonDefaultBg)
    val colorThumbBg = colorResource(id = R.color.commonThumbBg)
    // The title counts as pinned when any entry in favoriteEntries has the same titleId. A null or
    // empty list means not pinned. This one value drives both the thumbnail border color and the
    // pin icon below.
    val pinnedEntry = favoriteEntries?.firstOrNull { title.titleId == it.titleId }
    val thumbnailBorderColor = if (pinnedEntry != null) {
        colorResource(id = R.color.favoriteThumbnailCoveringBorder)
    } else {
        colorResource(id = R.color.commonThumbnailCoveringBorder)
    }
    // Kept across recompositions with remember, so the same cache object serves both ticket-state
    // spacers each time the row recomposes.
    val spacerModifierFactory = remember { SpacerModifierCache() }

    Box(
        modifier = modifier
            .height(104.dp)
            .fillMaxWidth()
            .drawBehind { drawRect(colorDefaultBg) },
    ) {
        // Padding here totals 16dp on the end. With the 40dp icon column inside, the right edge
        // spans 56dp, the same width as the overlay tap targets further down.
        Row(
            modifier = Modifier
                .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 12.dp)
                .fillMaxWidth()
                .throttledClickable { onClickItem(title) }
                .semantics(properties = SemanticsLabelSetter.semanticsLabel3)
                .clickEffect(),
        ) {
            // Stacks the thumbnail, the update label and the pin icon in one Box so the label and
            // pin can sit over the image corners.
            Box {
                // The thumbnail frame is 120 by 80dp, shifted down 4dp. The clip and the border
                // use the same 4dp rounded shape, so the image corners match the outline. The
                // background color shows while the image is loading or missing.
                Box(
                    modifier = Modifier
                        .width(120.dp)
                        .height(80.dp)
                        .offset(y = 4.dp)
                        .clip(shape = RoundedCornerShape(4.dp))
                        .border(
                            width = 1.dp,
                            color = thumbnailBorderColor,
                            shape = RoundedCornerShape(4.dp),
                        )
                        .align(Alignment.Center)
                        .drawBehind { drawRect(colorThumbBg) },
                ) {
                    ThumbnailImage(
                        imageUrl = title.thumbnailRectImageUrl,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .width(120.dp)
                            .height(80.dp)
                            .semantics(properties = SemanticsLabelSetter.semanticsLabel4),
                    )

                    // Draws a 12dp strip along the bottom of the thumbnail from the title's
                    // magazineCategory, over the image.
                    ImageIcon(
                        title.magazineCategory,
                        null,
                        Modifier
                            .width(120.dp)
                            .height(12.dp)
                            .align(Alignment.BottomCenter),
                    )
                }

                // Shows the "up" label on the top-left corner. It uses the same 4dp vertical
                // offset as the thumbnail so the two line up. The caller sets this flag from the
                // most recent of several dates, not only the free-episode date.
                if (hasFreeUpdate) {
                    Image(
                        painter = painterResource(id = R.drawable.label_up_favorite),
                        contentDescription = null,
                        modifier = Modifier
                            .size(32.dp)
                            .offset(y = 4.dp)
                            .align(Alignment.TopStart)
                            .semantics(properties = SemanticsLabelSetter.semanticsLabel5),
                    )
                }

                // The 16dp box is moved 108dp right, so the pin icon sits near the thumbnail's
                // top-right corner. The box is always laid out; only its image depends on
                // pinnedEntry.
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .offset(x = 108.dp),
                ) {
                    if (pinnedEntry != null) {
                        Image(
                            painter = painterResource(id = R.drawable.icon_favorite_pin_16px),
                            contentDescription = null,
                            modifier = Modifier
                                .size(16.dp)
                                .align(Alignment.TopStart)
                                .semantics(properties = SemanticsLabelSetter.semanticsLabel6),
                        )
                    }
                }
            }

            // weight(1f, true) makes this text area fill all the width between the thumbnail and
            // the 40dp icon column. The title is aligned to the top and the status column to the
            // bottom, so the two stay apart at any title length.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(
                        start = 8.dp,
                        top = 8.dp,
                        end = 8.dp,
                        bottom = dimensionResource(id = R.dimen.favorite_list_item_update_tag_bottom_margin),
                    )
                    .weight(1f, true),
            ) {
                // Held to one 20dp line with an ellipsis, so long names never push the status
                // lines down.
                StyledText(
                    text = title.titleName,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(20.dp)
                        .align(Alignment.TopStart)
                        .semantics(properties = SemanticsLabelSetter.semanticsLabel7),
                    color = colorResource(id = R.color.defaultTextBlack),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Column(
                    modifier = Modifier.align(Alignment.BottomStart),
                ) {
                    // The ticket line shows only when the title's ticket flag equals ENABLE's code
                    // and a recover time is present. Otherwise only the update tags, if any,
                    // appear.
                    if (title.titleTicketEnabled == EnableState.ENABLE.code &&
                        favoriteTitle.ticketRecoverTime != null
                    ) {
                        // Parsed in a fixed GMT-0500 zone, the same zone used for every date in
                        // this file. A string that fails to parse gives null and is treated as not
                        // yet charged.
                        val parsedDate = DateUtility.parseDate(
                            favoriteTitle.ticketRecoverTime,
                            timeZone = TimeZone.getTimeZone("GMT-0500")
                        )

                        // Tickets count as charged once the recover time has passed
                        val isTicketsCharged = if (parsedDate == null) {
                            false
                        } else {
                            parsedDate <= Date()
                        }
                        // Charged shows the complete icon and the charged text. The other branch
                        // also covers an unparsable recover time, which then shows the incomplete
                        // icon with empty text.
                        if (isTicketsCharged) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Image(
                                    painter = painterResource(id = R.drawable.icon_ticket_charge_complete),
                                    contentDescription = null,
                                    modifier = Modifier.semantics(properties = SemanticsLabelSetter.semanticsLabel8),
                                )
                                // The two branches give the spacer cache different content
                                // objects, SpacerModifierContent and AltSpacerModifierContent.
                                Spacer(modifier = spacerModifierFactory.getSpacer4dp(SpacerModifierContent.Instance))
                                StyledText(
                                    text = stringResource(id = R.string.favorite_ticket_charged),
                                    modifier = Modifier.semantics(properties = SemanticsLabelSetter.semanticsLabel9),
                                    color = colorResource(id = R.color.commonPremiumTicketText),
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Bold,
                                    maxLines = 1,
                                )
                            }
                        } else {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Image(
                                    painter = painterResource(id = R.drawable.icon_ticket_charge_incomplete),
                                    contentDescription = null,
                                    modifier = Modifier.semantics(properties = SemanticsLabelSetter.semanticsLabel10),
                                )
                                Spacer(modifier = spacerModifierFactory.getSpacer4dp(AltSpacerModifierContent.Instance))
                                // The string is parsed again here so the countdown has its own
                                // date to work from.
                                val recoverDate = DateUtility.parseDate(
                                    dateStr = favoriteTitle.ticketRecoverTime,
                                    timeZone = TimeZone.getTimeZone("GMT-0500"),
                                )
                                // Resources are taken from the current context so the format
                                // strings below are read in the device's locale.
                                val resources = LocalContext.current.resources
                                // Remaining time until the tickets recover
                                val durationLeftText = if (recoverDate == null) {
                                    ""
                                } else {
                                    val dateNow = Date()
                                    // Integer division drops the milliseconds. A recover time 90.9
                                    // seconds away gives 90. Because Date() is read again here,
                                    // the value can reach zero or less even though the charged
                                    // check just found the time in the future.
                                    val remainingSeconds = (recoverDate.time - dateNow.time) / 1000
                                    // Zero or negative remaining time gives an empty timeText. It
                                    // is still wrapped in the duration-left format below.
                                    val timeText = if (remainingSeconds <= 0L) {
                                        ""
                                    } else {
                                        val unit = TimeUnit.SECONDS
                                        val days = unit.toDays(remainingSeconds)
                                        // Days are split off first, and hours and minutes come
                                        // from what is left. For 5400 seconds: days 0, hours 1,
                                        // then toMinutes(5400 − 3600) gives 30 minutes.
                                        val secondsAfterDays = remainingSeconds - TimeUnit.DAYS.toSeconds(days)
                                        val hours = unit.toHours(secondsAfterDays)
                                        val minutes = unit.toMinutes(secondsAfterDays - TimeUnit.HOURS.toSeconds(hours))
                                        TimeUnit.MINUTES.toSeconds(minutes)
                                        // Only the largest units are shown. 93784 seconds gives
                                        // days 1, so only the day string. 5400 gives "1 hour 30
                                        // minutes". 3600 gives hours 1 and minutes 0, so the
                                        // hour-only string.
                                        if (days > 0L) {
                                            String.format(resources.getString(R.string.text_time_day), days)
                                        } else if (hours > 0L && minutes > 0L) {
                                            String.format(
                                                resources.getString(R.string.text_time_hour_and_minute),
                                                hours,
                                                minutes,
                                            )
                                        } else if (hours > 0L) {
                                            String.format(resources.getString(R.string.text_time_hour), hours)
                                        } else {
                                            // Under one hour, the minutes are raised to at least
                                            // 1. With 30 seconds left, minutes is 0 but the text
                                            // reads one minute rather than zero.
                                            String.format(
                                                resources.getString(R.string.text_time_minute),
                                                max(minutes, 1L),
                                            )
                                        }
                                    }
                                    String.format(resources.getString(R.string.favorite_duration_left), timeText)
                                }
                                StyledText(
                                    text = durationLeftText,
                                    modifier = Modifier.semantics(properties = SemanticsLabelSetter.semanticsLabel11),
                                    color = colorResource(id = R.color.textLessFocus),
                                    fontSize = 10.sp,
                                    fontWeight = FontWeight.Bold,
                                    maxLines = 1,
                                )
                            }
                        }
                    }

                    // The tag row is added only when at least one of the three flags is set, so a
                    // row with no updates has no empty space at the bottom.
                    if (hasNewUpdate || hasLatestUpdate || hasBadge) {
                        UpdateTagsRow(hasNewUpdate, hasLatestUpdate, hasBadge, Modifier)
                    }
                }
            }

            // The 40dp column is drawn 8dp lower. Its icons are only visual; the overlay boxes
            // further down handle the taps on them.
            Column(
                modifier = Modifier
                    .offset(y = 8.dp)
                    .width(40.dp),
            ) {
                Image(
                    painter = painterResource(id = R.drawable.icon_more_blue_20px),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 14.dp)
                        .width(20.dp)
                        .height(20.dp)
                        .semantics(properties = SemanticsLabelSetter.semanticsLabel12),
                )

                // Creates the 20dp vertical gap between the menu icon and the support icon below
                // it.
                Spacer(modifier = Modifier.padding(top = 20.dp))

                // Shows the support icon for the title's supportStatus. Status index 0 draws
                // nothing here, but that area still takes taps.
                Box(modifier = Modifier.padding(start = 8.dp)) {
                    SupportStatusIcon(title.supportStatus)
                }
            }
        }

        // Touch areas over the menu and support icons
        Column(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .pointerInput(Unit) { detectTapGestures { } },
        ) {
            // Each target is 56 by 52dp. Two stacked give 104dp, the full row height, and 56dp
            // matches the Row's 40dp column plus its 16dp end padding. clearAndSetSemantics
            // replaces any inner semantics with this target's own label.
            Box(
                modifier = Modifier
                    .size(width = 56.dp, height = 52.dp)
                    .throttledClickable { onClickMenu(title, favoriteTitle) }
                    .clearAndSetSemantics(properties = SemanticsLabelSetter.semanticsLabel13)
                    .clickEffect(),
            )
            // The lower half takes the support icon's taps.
            Box(
                modifier = Modifier
                    .size(width = 56.dp, height = 52.dp)
                    .throttledClickable {
                        // Indexes ApplicationState by supportStatus, so the value must be a valid
                        // ordinal or the lookup throws. For the first constant, where
                        // SupportStatusIcon draws nothing, the tap falls back to the item click.
                        // Any other status calls onClickSupport.
                        if (ApplicationState.values()[title.supportStatus] == ApplicationState.values()[0]) {
                            onClickItem(title)
                        } else {
                            onClickSupport(title)
                        }
                    }
                    .clearAndSetSemantics(properties = SemanticsLabelSetter.semanticsLabel14)
                    .clickEffect(),
            )
        }

        // Drawn last and aligned to the bottom, so the 1dp separator sits over the row's bottom
        // edge.
        Divider(
            modifier = Modifier
                .height(1.dp)
                .align(Alignment.BottomStart),
            color = colorResource(id = R.color.listSeparator),
        )
    }
}

/**
 * Works out the four update flags for one favorite, then delegates to FavoriteItem. Each flag
 * needs a parsed date that lastViewedList.isUpdateSeen reports as unseen for this titleId. A
 * missing or unparsable date always gives false for that flag.
 */
@Composable
fun FavoriteItemWithViewModel(
    favoriteViewModel: FavoriteViewModel,
    favoriteTitle: FavoriteTitle,
    title: Title,
    onClickItem: (Title) -> Unit,
    onClickSupport: (Title) -> Unit,
    onClickMenu: (Title, FavoriteTitle?) -> Unit,
    modifier: Modifier,
) {
    // observeAsState recomposes this item whenever the view model's result changes. It stays null
    // until a value arrives, so nothing shows as pinned before then.
    val resultLiveData by favoriteViewModel.resultLiveData.observeAsState()
    val date = favoriteTitle.freeEpisodeUpdated

    val timezone = TimeZone.getTimeZone("GMT-0500")
    // Gathers the candidate dates for the "up" label. Free-episode updates count as-is. Ticket
    // recovery counts only once its time has passed. Paid updates count only when their string is
    // non-empty. Comic publish and reservation dates use the day-only yyyy-MM-dd format.
    // listOfNotNull drops every unparsed or excluded date.
    val dates = listOfNotNull(
        DateUtility.parseDate(dateStr = date, timeZone = timezone),
        DateUtility.parseDate(
            dateStr = favoriteTitle.ticketRecoverTime,
            timeZone = TimeZone.getTimeZone("GMT-0500"),
        )?.takeIf { it <= Date() },
        DateUtility.parseDate(
            dateStr = favoriteTitle.paidEpisodeUpdated,
            timeZone = TimeZone.getTimeZone("GMT-0500"),
        )?.takeIf { !favoriteTitle.paidEpisodeUpdated.isNullOrEmpty() },
        DateUtility.parseDate(
            dateStr = favoriteTitle.latestComicPublishedDate,
            formatStr = "yyyy-MM-dd",
            timeZone = TimeZone.getTimeZone("GMT-0500"),
        ),
        DateUtility.parseDate(
            dateStr = favoriteTitle.latestComicReservationStartDate,
            formatStr = "yyyy-MM-dd",
            timeZone = TimeZone.getTimeZone("GMT-0500"),
        ),
    )

    // Only the newest date is checked. If the free update is older than a recovered ticket time,
    // only the ticket time decides whether the label shows.
    val mostRecentDate = dates.maxOrNull()
    val hasFreeUpdate = mostRecentDate != null &&
        !favoriteViewModel.lastViewedList.isUpdateSeen(favoriteTitle.titleId, mostRecentDate)

    val freeEpisodeUpdatedDate = DateUtility.parseDate(
        dateStr = favoriteTitle.freeEpisodeUpdated,
        timeZone = TimeZone.getTimeZone("GMT-0500"),
    )
    // Set from the free-episode date alone, separate from the combined check above. It is passed
    // on as the first tag in UpdateTagsRow.
    val hasNewUpdate = freeEpisodeUpdatedDate != null &&
        !favoriteViewModel.lastViewedList.isUpdateSeen(favoriteTitle.titleId, freeEpisodeUpdatedDate)

    val paidEpisodeUpdatedDate = DateUtility.parseDate(
        dateStr = favoriteTitle.paidEpisodeUpdated,
        timeZone = TimeZone.getTimeZone("GMT-0500"),
    )
    // Uses the paid-episode date alone, so it can be true while a newer date has already been
    // seen.
    val hasLatestUpdate = paidEpisodeUpdatedDate != null &&
        !favoriteViewModel.lastViewedList.isUpdateSeen(favoriteTitle.titleId, paidEpisodeUpdatedDate)

    val latestComicPublishedDate = DateUtility.parseDate(
        dateStr = favoriteTitle.latestComicPublishedDate,
        formatStr = "yyyy-MM-dd",
        timeZone = TimeZone.getTimeZone("GMT-0500"),
    )

    val latestComicReservationDate = DateUtility.parseDate(
        dateStr = favoriteTitle.latestComicReservationStartDate,
        formatStr = "yyyy-MM-dd",
        timeZone = TimeZone.getTimeZone("GMT-0500"),
    )

    // With both comic dates present, only the later one is checked. A publish date earlier than
    // the reservation start checks the reservation date; an equal or later publish date checks the
    // publish date. With only one date present, that date is checked. With neither, there is no
    // badge.
    val hasBadge = if (latestComicPublishedDate != null && latestComicReservationDate != null) {
        if (latestComicPublishedDate < latestComicReservationDate) {
            !favoriteViewModel.lastViewedList.isUpdateSeen(favoriteTitle.titleId, latestComicReservationDate)
        } else {
            !favoriteViewModel.lastViewedList.isUpdateSeen(favoriteTitle.titleId, latestComicPublishedDate)
        }
    } else if (latestComicPublishedDate != null) {
        !favoriteViewModel.lastViewedList.isUpdateSeen(favoriteTitle.titleId, latestComicPublishedDate)
    } else {
        latestComicReservationDate != null &&
            !favoriteViewModel.lastViewedList.isUpdateSeen(favoriteTitle.titleId, latestComicReservationDate)
    }
    // The observed list is converted to the stable list type that FavoriteItem takes. A null
    // result is passed on as null.
    FavoriteItem(
        favoriteTitle = favoriteTitle,
        title = title,
        favoriteEntries = resultLiveData?.toStableList(),
        hasFreeUpdate = hasFreeUpdate,
        hasNewUpdate = hasNewUpdate,
        hasLatestUpdate = hasLatestUpdate,
        hasBadge = hasBadge,
        onClickItem = onClickItem,
        onClickSupport = onClickSupport,
        onClickMenu = onClickMenu,
        modifier = modifier,
    )
}

/**
 * Draws nothing for the first ApplicationState constant. For the second and third, it draws a 34dp
 * gradient box holding a 30dp raised circle, which leaves about 2dp of gradient around each side.
 * supportStatus must be a valid index into ApplicationState.values(), or the lookup throws before
 * any branch is chosen.
 */
@Composable
fun SupportStatusIcon(supportStatus: Int) {
    when (ApplicationState.values()[supportStatus]) {
        ApplicationState.values()[0] -> {
            // none
        }
        // The second state uses the primary gradient with SupportOffIcon and its own semantics
        // label.
        ApplicationState.values()[1] -> {
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .drawBehind(PrimaryGradientDrawer),
                contentAlignment = Alignment.Center,
            ) {
                Surface(
                    modifier = Modifier
                        .size(30.dp)
                        .semantics(properties = SemanticsLabelSetter.semanticsLabel15),
                    shape = CircleShape,
                    elevation = 2.dp,
                    content = { SupportOffIcon() },
                )
            }
        }
        // The third state uses the secondary gradient. Its content comes from the shared
        // SupportIconContent.Instance instead of an inline lambda, and it has no semantics label
        // of its own.
        ApplicationState.values()[2] -> {
            Box(
                modifier = Modifier
                    .size(34.dp)
                    .drawBehind(SecondaryGradientDrawer),
                contentAlignment = Alignment.Center,
            ) {
                Surface(
                    modifier = Modifier.size(30.dp),
                    shape = CircleShape,
                    elevation = 2.dp,
                    content = SupportIconContent.Instance,
                )
            }
        }
        else -> {
        }
    }
}
