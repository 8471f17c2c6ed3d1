/*
 * Shows the event list in a RecyclerView and keeps the lifecycle order that the view code relies
 * on. The view model is built once in onCreate. The binding exists only from onCreateView to
 * onDestroyView. Each array that the view model's events emit replaces the adapter's rows. A
 * downward scroll that reaches the bottom asks the provider for more, and a tap logs the event and
 * posts its id and paid point.
 */
package eventlist

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch4.LazyValueProvider
import app.enums.AnalyticsEvent
import app.event.EventListAdapter
import app.purchase.EventManager
import app.viewmodel.EventListViewModel
import app.viewmodel.EventListViewModelFactory
import app.webview.BaseFragment
import com.calvotor.mage2.R
import com.calvotor.mage2.databinding.FragmentEventBinding
import com.calvotor.mage2.generated.model.EventInfo

/**
 * The lounge: the list of events, 20 a page. The next page loads when the list is scrolled to its
 * end (LazyValueProvider kind 15); a tapped event opens like one on the top screen.
 */
class EventListFragment : BaseFragment() {
    lateinit var viewModel: EventListViewModel
    /**
     * Non-null only between onCreateView and onDestroyView, which the binding!! in onViewCreated
     * depends on.
     */
    private var binding: FragmentEventBinding? = null
    /**
     * Lives as long as the fragment, so it outlasts each view that shows it.
     */
    private val adapter = EventListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model requests the first page when it is built.
        viewModel = ViewModelProvider(this, EventListViewModelFactory())[EventListViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentEventBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarHost()?.setToolbarTitle(resources.getString(R.string.top_header_text_event))
        adapter.lifecycleOwner = viewLifecycleOwner
        adapter.eventClickHandler = { event ->
            logEvent(AnalyticsEvent.EVENT_TOP_CLICK_EVENT, mapOf("event" to event.eventId))
            EventManager.postEvent(event.eventId, event.paidPoint)
        }
        val loadMore = LazyValueProvider(this, 15)
        val recyclerView = binding!!.eventRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter
        // onScrolled also fires with dy 0 after a layout pass, so the dy > 0 check keeps a short
        // list that fits on screen from loading on its own.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // 1 is downwards: nothing is left below the last row.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore.invoke()
            }
        })
        // A null array shows as an empty list, and every emission rebinds all rows.
        viewModel.events.observe(viewLifecycleOwner) { events ->
            @Suppress("UNCHECKED_CAST")
            adapter.items = (events as Array<EventInfo>?)?.toList() ?: emptyList()
            adapter.notifyDataSetChanged()
        }
        BaseFragment.initScreen(this, 5)
        logEvent(AnalyticsEvent.SV_EVENT_TOP, null)
    }

    override fun onDestroyView() {
        // Detaching ties the fragment-long adapter to no destroyed view.
        binding?.eventRecyclerView?.adapter = null
        binding = null
        super.onDestroyView()
    }
}
