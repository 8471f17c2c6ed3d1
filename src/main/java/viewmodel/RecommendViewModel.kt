package viewmodel

import androidx.lifecycle.ViewModel
import app.content2.RecommendTitleRepository
import com.facebook.appevents.g_2

/** State of the recommended titles tab. */
class RecommendViewModel : ViewModel() {
    /** Reports a tapped recommendation to the recommendation service. */
    val recommendTracker: RecommendTitleRepository = g_2.o().d.recommendTitleRepository
}
