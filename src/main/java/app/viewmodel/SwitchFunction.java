/*
 * A single LiveData mapping Function whose apply picks one of 28 numbered conversions, 0 to 27, by
 * the integer given at construction, with a default for any other value. View models pass it to
 * EnumUtils.map along with a source LiveData. The conversions read fields from API models and
 * database rows, find enum constants by numeric code, compute a ticket-recovery percentage, or
 * match id lists against title and event arrays. Some cases turn null input into null; others cast
 * or dereference the input directly and throw on null.
 */
package app.viewmodel;

import androidx.arch.core.util.Function;

import app.comic.model.FavoriteState;
import app.comic.model.LabelCount;
import app.state.Resource;
import com.calvotor.mage2.model.sqlite.entity.EpisodeSortRow;
import app.sort.SortOrder;
import f.a.a.a.j.e.SwitchState;
import com.calvotor.mage2.model.sqlite.entity.TitleTicketStatus;
import com.calvotor.mage2.generated.model.EventInfo;
import com.calvotor.mage2.generated.model.GetRecommendTitleListResponse;
import com.calvotor.mage2.generated.model.GetShopListResponse;
import com.calvotor.mage2.generated.model.GetTitleSupplementResponse;
import com.calvotor.mage2.generated.model.Ticket;
import com.calvotor.mage2.generated.model.TicketInfo;
import com.calvotor.mage2.generated.model.Title;
import com.calvotor.mage2.generated.model.TitleTicketInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A LiveData mapping Function whose behaviour is picked by mapperType.
 */
public final class SwitchFunction implements Function {

    /**
     * Fixed at construction. Values outside 0 to 27 reach the default branch, which reads a List
     * out of a Resource.
     */
    public final int mapperType;

    public SwitchFunction(int mapperType) {
        this.mapperType = mapperType;
    }

    @Override
    public Object apply(Object input) {
        switch (this.mapperType) {
            case 0:
                // Cases 0 and 1 dereference the response without a null check, so a null
                // GetShopListResponse throws NullPointerException.
                return ((GetShopListResponse) input).getMinigameDialogImageUrl();
            case 1:
                return ((GetShopListResponse) input).getNextPriorityAssetType();
            case 2:
                LabelCount label = (LabelCount) input;
                return label != null ? new NotifyMessage(label.label, label.count) : null;
            case 3:
                // Case 3 unwraps a Ticket from a Resource. A null Resource throws, while a
                // Resource whose data is null gives null.
                return (Ticket) ((Resource) input).data;
            case 4:
                Title title = (Title) input;
                return title != null ? title.getIntroductionText() : null;
            case 5:
                return (FavoriteState) input;
            case 6:
                TicketInfo ticketInfo = (TicketInfo) input;
                return ticketInfo != null ? ticketInfo.getTitleTicketInfo() : null;
            case 7:
                TitleTicketInfo ticketInfo1 = (TitleTicketInfo) input;
                Integer progress;
                if (ticketInfo1 != null) {
                    // Example: recoverSecond 3600 with nextTicketRecoverSecond 900 gives 100 * (1
                    // - 0.25) = 75. With 3500 of 3600 left, the raw 2.78 rounds to 3 and is raised
                    // to the minimum of 5. A remaining time above the full period gives a negative
                    // value, which also becomes 5. If either value is 0 or less, the result is
                    // 100.
                    int recoverSecond = ticketInfo1.getRecoverSecond();
                    int nextTicketRecoverSecond = ticketInfo1.getNextTicketRecoverSecond();
                    // 次のチケット回復までの進み具合（%、最小5）
                    progress = recoverSecond > 0 && nextTicketRecoverSecond > 0
                            ? Math.max(kotlin.math.MathKt.roundToInt(
                                    100 * (1 - (float) nextTicketRecoverSecond / recoverSecond)), 5)
                            : 100;
                } else {
                    progress = null;
                }
                return progress;
            case 8:
                TitleTicketInfo ticketInfo2 = (TitleTicketInfo) input;
                return ticketInfo2 != null ? ticketInfo2.getFinishTime() : null;
            case 9:
                TitleTicketInfo ticketInfo3 = (TitleTicketInfo) input;
                // The owned ticket count is returned as decimal text. For example, 3 becomes "3".
                return ticketInfo3 != null ?
                        Integer.valueOf(ticketInfo3.getOwnTicketNum()).toString() : null;
            case 10:
                TitleTicketInfo ticketInfo4 = (TitleTicketInfo) input;
                // Returns the remaining seconds as a boxed Integer, unlike case 7, which turns the
                // same field into a percentage.
                return ticketInfo4 != null ? Integer.valueOf(ticketInfo4.getNextTicketRecoverSecond()) : null;
            case 11:
                // This is a linear scan that returns the first SwitchState whose value equals
                // localNotificateStatus. A null status or no match gives null. A null input throws
                // once the loop reads it.
                TitleTicketStatus status = (TitleTicketStatus) input;
                SwitchState[] codes = SwitchState.values();
                int length = codes.length;
                SwitchState ticketStatusCode = null;
                for (int i = 0; i < length; ++i) {
                    SwitchState code = codes[i];
                    int enumCode = code.getValue();
                    Integer statusCode = status.localNotificateStatus;
                    if (statusCode != null && enumCode == statusCode.intValue()) {
                        return code;
                    }
                }
                // Reached only when no constant matched, so this returns null.
                return ticketStatusCode;
            case 12:
                Title title1 = (Title) input;
                return title1 != null ? title1.getTitleName() : null;
            case 13:
                Title title2 = (Title) input;
                return title2 != null ? title2.getAuthorText() : null;
            case 14:
                // Unlike cases 4, 12, 13 and 15 to 17, this case has no null check on the Title,
                // so null input throws.
                return ((Title) input).getAuthorList();
            case 15:
                Title title3 = (Title) input;
                return title3 != null ? title3.getNoticeText() : null;
            case 16:
                Title title4 = (Title) input;
                return title4 != null ? title4.getNextUpdatedText() : null;
            case 17:
                Title title5 = (Title) input;
                return title5 != null ? title5.getComicText() : null;
            case 18:
                List list = (List) input;
                // Null and empty lists are treated alike: both give true.
                return list == null || list.isEmpty();
            case 19:
                EpisodeSortRow sort = (EpisodeSortRow) input;
                // Unlike case 11, a null row is checked inside the loop, so null input gives null
                // instead of throwing. A null episodeSortType also gives null.
                SortOrder[] orders = SortOrder.values();
                int length1 = orders.length;
                SortOrder sortOrder = null;
                for (int i = 0; i < length1; ++i) {
                    SortOrder order = orders[i];
                    if (sort != null) {
                        int enumCode = order.value;
                        Integer sortCode = sort.episodeSortType;
                        if (sortCode != null && enumCode == sortCode.intValue()) {
                            return order;
                        }
                    }
                }
                return sortOrder;
            case 20:
                // Builds ordered lists from id lists. For each id in the author and recommend id
                // lists it takes the first Title in getTitleList with that id; for each event id
                // it takes the first matching EventInfo. Ids with no match are dropped. Results
                // follow the id list's order, not the array's, and a repeated id adds the same
                // object twice. Example: author ids [7, 3, 9] against titles with ids 3 and 7 give
                // [title 7, title 3].
                GetTitleSupplementResponse response = (GetTitleSupplementResponse) input;

                Title[] titleList = response.getTitleList();
                EventInfo[] eventList = response.getEventList();

                Title foundTitle;
                List authorTitles = new ArrayList();
                for (Integer id : response.getAuthorTitleIdList()) {
                    int titleId = id.intValue();
                    foundTitle = null;
                    for (Title candidate : titleList) {
                        if (titleId == candidate.getTitleId()) {
                            foundTitle = candidate;
                            break;
                        }
                    }
                    if (foundTitle != null) {
                        authorTitles.add(foundTitle);
                    }
                }

                List recommendTitles = new ArrayList();
                for (Integer id : response.getRecommendTitleIdList()) {
                    int titleId = id.intValue();
                    foundTitle = null;
                    for (Title candidate : titleList) {
                        if (titleId == candidate.getTitleId()) {
                            foundTitle = candidate;
                            break;
                        }
                    }
                    if (foundTitle != null) {
                        recommendTitles.add(foundTitle);
                    }
                }

                List events = new ArrayList();
                for (Integer id : response.getEventIdList()) {
                    int eventId = id.intValue();
                    EventInfo foundEvent = null;
                    for (EventInfo event : eventList) {
                        if (eventId == event.getEventId()) {
                            foundEvent = event;
                            break;
                        }
                    }
                    // A matched event is kept only when isDisplayTitleDetail is above 0. A matched
                    // event with 0 is dropped, just like an id with no match.
                    if (foundEvent != null && foundEvent.isDisplayTitleDetail() > 0) {
                        events.add(foundEvent);
                    }
                }

                // Kotlin toList builds new read-only lists from the working ArrayLists before they
                // go into TitleDetailSupplementData.
                List immutableAuthorTitles = kotlin.collections.CollectionsKt.toList(authorTitles);
                List immutableRecommendTitles = kotlin.collections.CollectionsKt.toList(recommendTitles);
                List immutableEvents = kotlin.collections.CollectionsKt.toList(events);
                String pointBackText = response.getPointBackText();

                TitleDetailSupplementData data = new TitleDetailSupplementData(
                        immutableAuthorTitles, immutableRecommendTitles, immutableEvents, pointBackText);

                return data;
            case 21:
                // Identity mapping: the input is returned with only a cast to Integer.
                return (Integer) input;
            case 22:
                kotlin.Unit unit = (kotlin.Unit) input;
                // The input is not used; kotlin.Unit.INSTANCE is always returned.
                return kotlin.Unit.INSTANCE;
            case 23:
                // Orders the recommended titles by getTitleIdList, matching each id to the first
                // Title with that id and skipping ids that have none. A Resource with null data
                // gives null, not an empty list. A null Resource throws.
                GetRecommendTitleListResponse recommendTitleData = (GetRecommendTitleListResponse) (
                        (Resource) input).data;
                List orderedTitles = null;
                if (recommendTitleData != null) {
                    Integer[] orderedIds = recommendTitleData.getTitleIdList();
                    orderedTitles = new ArrayList();
                    for (Integer orderedId : orderedIds) {
                        int orderedTitleId = orderedId.intValue();
                        Title orderedMatch = null;
                        // The title array is fetched and scanned again for every id, so the work
                        // grows as ids times titles. For example, 10 ids over 50 titles can take
                        // up to 500 comparisons.
                        Title[] candidates = recommendTitleData.getTitleList();
                        int index = 0;
                        int count = candidates.length;
                        while (index < count) {
                            Title candidate = candidates[index];
                            if (candidate.getTitleId() == orderedTitleId) {
                                orderedMatch = candidate;
                                break;
                            }
                            index++;
                        }
                        if (orderedMatch != null) {
                            orderedTitles.add(orderedMatch);
                        }
                    }
                }
                return orderedTitles;
            case 24:
                // Cases 24 to 26 and the default all unwrap a List from a Resource. Null data
                // gives null, and a null Resource throws.
                return (List) ((Resource) input).data;
            case 25:
                return (List) ((Resource) input).data;
            case 26:
                return (List) ((Resource) input).data;
            case 27:
                // Repeats case 23's id-ordered lookup step for step, so for the same Resource both
                // cases produce equal lists.
                GetRecommendTitleListResponse recommendTitleResp = (GetRecommendTitleListResponse) (
                        (Resource) input).data;
                List filteredTitles = null;
                if (recommendTitleResp != null) {
                    Integer[] titleIds = recommendTitleResp.getTitleIdList();
                    filteredTitles = new ArrayList();
                    for (Integer tid : titleIds) {
                        int titleId = tid.intValue();
                        Title matchTitle = null;
                        Title[] titleArray = recommendTitleResp.getTitleList();
                        int arrIdx = 0;
                        int arrLen = titleArray.length;
                        while (arrIdx < arrLen) {
                            Title t = titleArray[arrIdx];
                            if (t.getTitleId() == titleId) {
                                matchTitle = t;
                                break;
                            }
                            arrIdx++;
                        }
                        if (matchTitle != null) {
                            filteredTitles.add(matchTitle);
                        }
                    }
                }
                return filteredTitles;
            default:
                return (List) ((Resource) input).data;
        }
    }
}
