package app.dialog

import A2.u0
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import app.callback2.ChargeAndBuyLambda

class ComposeFragment : BaseDialogFragment() {

    companion object {
        @Composable
        fun renderDialogContent(
            fragment: ComposeFragment,
            message: String,
        ) {
            val requestData = p.g_2(LocalContext.current)
                .apply { c = message }
                .a()
            val imageState = u0.o(requestData, currentComposer, 8)
            BoxWithConstraints {
                // The kind-0 constructor is used, so invokeDialog finds fragment and image state
                // non-null; BoxWithConstraints supplies the scope it takes.
                val lambda = ContentLambda(fragment, imageState)
                lambda.invokeDialog(this)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val context = requireContext()
        // requireContext() throws if the fragment is not attached, so this view is only built
        // while attached.
        return ComposeView(context).apply {
            val lambda = ChargeAndBuyLambda(this@ComposeFragment, 4)
            setContent(lambda)
        }
    }
}
