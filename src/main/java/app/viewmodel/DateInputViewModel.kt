/*
 * Backs a year-and-month input screen. Init loads localized placeholder titles and the twelve
 * month labels, then requests app rules through fetchData. The picker reports a label through
 * dateChanged, which updates the Compose state titles and selection flags and recomputes
 * isSubmitEnabled. onClickedSubmit turns the picked year and month into the birth year-month on
 * LegalHelper, and createYearList supplies the year choices.
 */
package app.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.capi.LiveDataUtils
import app.comic.model.AgeVerificationMonth
import app.comic.model.PeriodUnit
import app.content2.LiveDataUpdateLambda
import app.content2.RequestParams
import app.content2.ResponseMapper2
import app.purchase.FunctionObserver
import app.state.NetworkManager
import com.calvotor.mage2.app.MageApplication
import com.kodansha.kmanga.R
import app.purchase.LegalHelper
import java.util.Calendar
import java.util.Locale

class DateInputViewModel : ViewModel() {

    // 画面に必要な値を保持
    private val dataSource = MageApplication.getInstance().notifier.launchHelper
    private val dateChangeNotifier = MageApplication.getInstance().notifier.observerRegistry
    val isLoadingState = mutableStateOf(false)
    var isEnabled = false
    var isLoading = false
    /**
     * Init replaces this with a state holding the localized placeholder. The year title also holds
     * the picked year, which onClickedSubmit parses as a number.
     */
    var yearTitle = mutableStateOf("")
    /**
     * Month -1 marks that no real month is chosen, and onClickedSubmit maps it to January.
     */
    var monthTitle = mutableStateOf(AgeVerificationMonth(-1,""))
    val isYearSelected: MutableState<Boolean> = mutableStateOf(false)
    val isMonthSelected: MutableState<Boolean> = mutableStateOf(false)
    val isSubmitEnabled = MutableLiveData<Boolean>()
    /**
     * Init fills this with months 1 to 12, and dateChanged finds a month only when the label
     * matches one of these exactly.
     */
    var monthItems = listOf<AgeVerificationMonth>()
    val dateLiveData = MediatorLiveData<Any?>()
    val dateSource: LiveData<Any?> get() = dateLiveData
    val yearSelectionData = MutableLiveData<Any?>()
    val yearSelection: LiveData<Any?> get() = yearSelectionData

    init {
        val context = MageApplication.getInstance().applicationContext
        yearTitle = mutableStateOf(context.getString(R.string.common_input_title_year))
        monthTitle = mutableStateOf(AgeVerificationMonth(-1,context.getString(R.string.common_input_title_month)))
        monthItems = listOf(
            AgeVerificationMonth(1,context.getString(R.string.date_month_name_january)),
            AgeVerificationMonth(2,context.getString(R.string.date_month_name_february)),
            AgeVerificationMonth(3,context.getString(R.string.date_month_name_march)),
            AgeVerificationMonth(4,context.getString(R.string.date_month_name_april)),
            AgeVerificationMonth(5,context.getString(R.string.date_month_name_may)),
            AgeVerificationMonth(6,context.getString(R.string.date_month_name_june)),
            AgeVerificationMonth(7,context.getString(R.string.date_month_name_july)),
            AgeVerificationMonth(8,context.getString(R.string.date_month_name_august)),
            AgeVerificationMonth(9,context.getString(R.string.date_month_name_september)),
            AgeVerificationMonth(10,context.getString(R.string.date_month_name_october)),
            AgeVerificationMonth(11,context.getString(R.string.date_month_name_november)),
            AgeVerificationMonth(12,context.getString(R.string.date_month_name_december)),
        )
        // Runs last in init so the titles and month labels exist before any response arrives. It
        // passes true so the first load also registers with the observer registry.
        fetchData(true)
    }

    companion object {
        @JvmStatic
        fun createYearList(): List<Int> {
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            // Both ends are included, so the list has currentYear - 1899 entries, oldest first.
            return (1900..currentYear).toList()
        }
    }

    fun fetchData(isFullUpdate: Boolean) {
        val dataSourceLiveData = NetworkManager.request(RequestParams(1,null),
            ResponseMapper2.APP_RULE)
        if (isFullUpdate) {
            // Only a full update hands the request, wrapped as a MediatorLiveData, to the observer
            // registry; a partial update only feeds dateLiveData.
            dateChangeNotifier.observe(LiveDataUtils.toMediatorLiveData(dataSourceLiveData))
        }
        // Each call adds the new request's LiveData as another source of dateLiveData.
        dateLiveData.addSource(dataSourceLiveData,
            FunctionObserver(LiveDataUpdateLambda(8, this, dataSourceLiveData), 12))
    }

    /**
     * A picked year or month label (from the picker's "DATE_NAME" result) becomes the shown title
     * and marks that unit selected; a month label not in monthItems is ignored.
     */
    fun dateChanged(name: String, unit: PeriodUnit) {
        when (unit) {
            PeriodUnit.YEAR -> {
                yearTitle.value = name
                isYearSelected.value = true
            }
            PeriodUnit.MONTH -> {
                val month = monthItems.firstOrNull { it.monthString == name } ?: return
                monthTitle.value = month
                isMonthSelected.value = true
            }
            else -> return
        }
        // Passes the stored isLoading flag, not isLoadingState.
        updateSubmitEnabled(isYearSelected.value, isMonthSelected.value, isLoading)
    }

    /**
     * The chosen year and month (January while no month is chosen) become the birth year and
     * month ("yyyy-MM") that the first start's profile save sends. Nothing is kept before a year
     * is chosen.
     */
    fun onClickedSubmit() {
        if (!isYearSelected.value) return
        // The placeholder title is not a number, so it also stops here.
        val year = yearTitle.value.toIntOrNull() ?: return
        val month = monthTitle.value.month.takeIf { it in 1..12 } ?: 1
        // The year is zero-padded and written with Locale.US digits, so year 5 and month 3 give
        // "0005-03".
        LegalHelper.birthYM = String.format(Locale.US, "%04d-%02d", year, month)
    }

    fun updateSubmitEnabled(isYearSelected: Boolean,isMonthSelected: Boolean,isLoading: Boolean) {

        // isSubmitEnabled becomes true only when a year is chosen, no month is chosen and nothing
        // is loading. Every other case sets false, so each call replaces the earlier value.
        if (isYearSelected == true && isMonthSelected == false && !isLoading) {
            isSubmitEnabled.value = true
        }else{
            isSubmitEnabled.value = false
        }
    }
}
