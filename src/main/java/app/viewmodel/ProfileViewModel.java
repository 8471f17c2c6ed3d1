/*
 * Feeds the profile, point and ticket screens from the shared repositories. The constructor takes
 * the repositories and creates Compose states. It then derives live values by mapping repository
 * results and local sources through ResponseMapper with different indexes. The public names the
 * screen reads are aliases of those values. Two values mapped from termsResult and titleResult are
 * observed forever and released in onCleared. refreshData starts a user info load, registers it
 * with the observer registry and makes it a source of profileMediator.
 */
package app.viewmodel;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import com.calvotor.mage2.app.MageApplication;
import com.facebook.appevents.EnumUtils;

import java.util.List;

import app.capi.LiveDataUtils;
import app.content2.AutoObserverRegistry;
import app.content2.AccountRepository;
import app.content2.NoOpResettable;
import app.content2.LiveDataUpdateLambda;
import app.content2.RecommendTitleRepository;
import app.content2.UserSession;
import app.integrity.RepositoryBundle;
import app.search.FunctionObserver;
import app.state.LoadState;
import app.state.Resource;
import com.calvotor.mage2.generated.model.Ticket;
import com.calvotor.mage2.generated.model.Point;
import kotlin.Pair;
import mage.app.core.data.repository.NoticeRepo;

public final class ProfileViewModel extends ViewModel {
    /**
     * This is the account repository; termsResult, titleResult and accountResult feed several of
     * the values below.
     */
    public final AccountRepository settingsRepository;
    public final RecommendTitleRepository profileRepository;
    public final NoOpResettable couponRepository;
    public final UserSession bookRepository;
    /**
     * This is the notice repository; its unread notice live data is the source of comicCountLive.
     */
    public final NoticeRepo pointRepository;
    public final AutoObserverRegistry sessionRepository;

    /**
     * Source of profileNameLive through ResponseMapper(3), and so of items.
     */
    public final MutableLiveData profileLive = new MutableLiveData();
    /**
     * Each refreshData call gives it another user info source, and profileIconLive, and so
     * isLoading, is mapped from it. It has no source until the first refreshData call.
     */
    public final MediatorLiveData profileMediator = new MediatorLiveData();
    /**
     * Source of updateLive.
     */
    public final MutableLiveData updateSource = new MutableLiveData();

    public final MediatorLiveData combinedLive;
    public final MediatorLiveData termsLive;
    public final MediatorLiveData accountLive;
    public final MediatorLiveData updateLive;
    public final MediatorLiveData comicCountLive;
    public final MediatorLiveData profileIconLive;
    public final MediatorLiveData profileNameLive;

    /**
     * These Compose states start as null, null and false. Structural equality means that setting
     * an equal value again does not notify the readers.
     */
    public final ParcelableSnapshotMutableState iconState;
    public final ParcelableSnapshotMutableState nicknameState;
    public final ParcelableSnapshotMutableState isUpdating;
    /** The user's tickets and points as they last loaded; null until then. */
    public final MutableState ticketState;
    public final MutableState pointState;
    /**
     * The point sale's text and finish time from the user's points, for the notice balloon; an
     * absent one is "" (no text hides the balloon). Set each time the points load.
     */
    public final MediatorLiveData<Pair<String, String>> shopSaleWordLiveData = new MediatorLiveData<>();

    /**
     * The names My Page's point and ticket screen (PointTicketContent) reads: whether the loads that
     * refreshData starts are still running, whether the user is logged in (the user info's login
     * status 2, ChargeInfo's third field: the login section shows while it is not true), the
     * recommended titles, the menu's badge, the pull-to-refresh state and the points and tickets.
     */
    public final LiveData<Boolean> headerData;
    public final LiveData<Boolean> isLoading;
    public final LiveData<List<?>> items;
    public final LiveData<Badge> expiryBadge;
    public final State<Boolean> isRefreshing;
    public final MutableState<Point> point;
    public final MutableState<Ticket> ticket;

    private final LiveData termsState;
    private final FunctionObserver termsObserver;
    private final LiveData titleState;
    private final FunctionObserver titleObserver;

    public ProfileViewModel() {
        RepositoryBundle bundle = MageApplication.getInstance().d;
        settingsRepository = bundle.contentViewModel;
        profileRepository = bundle.recommendTitleRepository;
        couponRepository = bundle.emptyCallback;
        bookRepository = bundle.userSession;
        pointRepository = MageApplication.getInstance().getRepositories().getNoticeRepo();
        sessionRepository = bundle.observerRegistry;

        iconState = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        nicknameState = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        isUpdating = (ParcelableSnapshotMutableState) SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
        ticketState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());
        pointState = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.structuralEqualityPolicy());

        // Each ResponseMapper index, 2 to 9 in this constructor, builds a separate mapping; no two
        // values here share one.
        profileIconLive = EnumUtils.map(profileMediator, new ResponseMapper(2));
        profileNameLive = EnumUtils.map(profileLive, new ResponseMapper(3));
        termsLive = EnumUtils.map(settingsRepository.termsResult, new ResponseMapper(4));
        // The unread notice value is mapped and then made distinct, so the same mapped value twice
        // in a row reaches combinedLive only once.
        comicCountLive = (MediatorLiveData) Transformations.distinctUntilChanged(LiveDataUtils.mapValues(pointRepository.unreadNoticeLiveData(), new ResponseMapper(5)));
        updateLive = (MediatorLiveData) Transformations.distinctUntilChanged(LiveDataUtils.mapValues(updateSource, new ResponseMapper(6)));

        // Merges both sources into one live value
        MediatorLiveData mediator = new MediatorLiveData();
        // Both the notice value and the update value are added to one mediator. Each gets its own
        // FunctionObserver around a LiveDataUpdateLambda that holds this view model and the
        // mediator. A MediatorLiveData listens to its sources only while it has an active
        // observer.
        for (LiveData source : kotlin.collections.CollectionsKt.<LiveData>listOf(comicCountLive, updateLive)) {
            mediator.addSource(source, new FunctionObserver(8, new LiveDataUpdateLambda(this, false, mediator, 9)));
        }
        combinedLive = mediator;

        accountLive = EnumUtils.map(settingsRepository.accountResult, new ResponseMapper(7));

        // A value that is not a Resource, or whose data is not a Point, leaves the last pair as it
        // was. For example, a Point with sale text "x" and no finish time gives the pair ("x",
        // "").
        shopSaleWordLiveData.addSource(settingsRepository.termsResult, value -> {
            Object data = value instanceof Resource ? ((Resource) value).data : null;
            if (data instanceof Point) {
                Point point = (Point) data;
                String text = point.getPointSaleText();
                String finish = point.getPointSaleFinishDatetime();
                shopSaleWordLiveData.setValue(new Pair<>(text != null ? text : "", finish != null ? finish : ""));
            }
        });

        // isLoading, items, expiryBadge and isRefreshing are the same objects as profileIconLive,
        // profileNameLive, combinedLive and isUpdating, cast to the types the screen reads. The
        // casts are unchecked, so the mapped values must really have those types.
        isLoading = (LiveData) profileIconLive;
        // The value is true only while the registry's loading state is LOADING. Every other state,
        // and null, gives false.
        headerData = Transformations.map((LiveData<LoadState>) sessionRepository.getLoadingState(), (kotlin.jvm.functions.Function1<LoadState, Boolean>) state -> state == LoadState.LOADING);
        items = (LiveData) profileNameLive;
        expiryBadge = (LiveData) combinedLive;
        isRefreshing = (State) isUpdating;
        // point and ticket share their state objects with pointState and ticketState, so a write
        // under either name is seen under both.
        point = pointState;
        ticket = ticketState;

        // The derived terms and title values and their observers are kept in fields so that
        // onCleared can remove the observers.
        termsState = EnumUtils.map(settingsRepository.termsResult, new ResponseMapper(8));
        // TicketPointObserver(this, 1) gets the mapped terms values, and TicketPointObserver(this,
        // 0) below gets the mapped title values.
        termsObserver = new FunctionObserver(8, new TicketPointObserver(this, 1));
        // observeForever needs no lifecycle owner. The repository's live data therefore keeps this
        // observer, and through it this view model, until the observer is removed.
        termsState.observeForever(termsObserver);

        titleState = EnumUtils.map(settingsRepository.titleResult, new ResponseMapper(9));
        titleObserver = new FunctionObserver(8, new TicketPointObserver(this, 0));
        titleState.observeForever(titleObserver);
    }

    @Override
    protected void onCleared() {
        // Both observers were added with observeForever. Without these removals, the repository's
        // live data would go on calling into a cleared view model.
        termsState.removeObserver(termsObserver);
        titleState.removeObserver(titleObserver);
        super.onCleared();
    }

    /**
     * Each call starts a new user info load. Earlier loads stay attached to profileMediator, so
     * repeated calls leave several sources on it.
     */
    public final void refreshData() {
        LiveData data = bookRepository.loadUserInfo();
        MediatorLiveData wrapper = LiveDataUtils.toMediator(data);
        // The wrapped load goes to the same registry whose loading state headerData reads.
        sessionRepository.observe(wrapper);

        // The lambda gets this view model and this load's live data, so each source is handled
        // with its own load.
        profileMediator.addSource(data, new FunctionObserver(8, new LiveDataUpdateLambda(10, this, data)));
    }
}
