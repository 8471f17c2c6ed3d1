package mypage

import androidx.lifecycle.ViewModelProvider
import app.webview.BaseFragment
import viewmodel.RecommendViewModel

/**
 * The recommended titles tab. A tap on a title (SwitchLambda case 8) opens the title's detail page,
 * logs the recommendation click and reports it through the view model's recommendTracker.
 */
class RecommendFragment : BaseFragment() {
    val viewModelLazy: Lazy<RecommendViewModel> = lazy { ViewModelProvider(this)[RecommendViewModel::class.java] }
}
