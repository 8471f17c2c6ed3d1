/*
 * Bundles the lambdas that UseHistoryFragment hands to Compose and to its fragment-result handling
 * into one two-argument function object. Code 1 builds the scaffold, and the scaffold's content is
 * a DispatchLambda with code 0, which draws the reset-password screen from the fragment's view
 * state. Code 2 receives a result bundle, sends a preset-password request built from the email and
 * password fields, and observes the response with SwitchLambda code 10. Any other code navigates
 * the dialog host to CommentResultCallback.
 */
package app.settings

import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.lifecycle.MutableLiveData
import app.actions.ScreenActionLambda
import app.state.NetworkManager as ApiRequester
import app.theme.AppScaffold
import app.content2.ApiTask
import app.content2.PresetPassword
import app.capi.LiveDataUtils
import app.navigation.FragmentNavigator
import app.resetpassword.ResetPasswordTestTags
import app.purchase.FunctionObserver
import app.purchase.SwitchLambda
import app.viewmodel.ViewerState

class DispatchLambda(
    private val binding: UseHistoryFragment, private val dispatch: Int
) :
    Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (this.dispatch) {
            0 -> {
                val composer = p1 as Composer
                // `p2` is Compose's changed mask. A value of 2 gives 2 and 0xb = 2, so the group
                // is skipped when the composer is skipping. A value of 3 gives 3, which is not 2,
                // so the screen is drawn again.
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    ResetPasswordTestTags.ResetPasswordScreen(
                        binding.useHistoryViewState.value as ViewerState,
                        ScreenActionLambda(binding, 1),
                        null,
                        composer,
                        0
                    )
                }
                return Unit
            }

            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The scaffold's content is wrapped with the same fragment but code 0, so
                    // recomposing the scaffold goes back through this class to draw the screen.
                    AppScaffold(
                        null,
                        false,
                        false,
                        false,
                        false,
                        false,
                        ComposableLambdaKt.b(
                            composer,
                            1573056228,
                            DispatchLambda(this.binding, 0)
                        ),
                        composer,
                        1572864
                    )
                }
                return Unit
            }

            2 -> {
                val bundle = p2 as Bundle
                // Only a result code of -1 starts the request. A missing key reads as 0 under
                // Bundle.getInt, so it is ignored just like any other code.
                if (bundle.getInt("fragment_result_code") == -1) {
                    val screenState = binding.useHistoryViewState.value as ViewerState
                    val viewModelLazy = binding.useHistoryViewState
                    // The email and password are read once, when the result arrives; later edits
                    // to the fields do not change this request.
                    val email = (viewModelLazy.value as ViewerState).emailField.value as String
                    val password = (viewModelLazy.value as ViewerState).passwordField.value as String
                    val data = MutableLiveData<Any?>()
                    // The response lands in `data`. One flow from it is registered in the screen
                    // state's `pointRepo`, and a second one is observed below.
                    ApiRequester.request(PresetPassword(email, password, null), ApiTask.PRESET_PASSWORD, data)
                    screenState.pointRepo.putAll(LiveDataUtils.toFlow(data))
                    val flow2 = LiveDataUtils.toFlow(data)

                    val viewLifecycleOwner = binding.viewLifecycleOwner
                    val block = SwitchLambda(binding, 10)
                    // Observation is bound to the view lifecycle, so the response handler stops
                    // once the view is destroyed.
                    flow2.observe(viewLifecycleOwner, FunctionObserver(block, 2))
                }
                return Unit
            }

            else -> {
                // With no dialog host, the fallback branch does nothing but still returns `Unit`.
                val dialogHost = binding.dialogHost()
                if (dialogHost != null) {
                    FragmentNavigator.navigate(dialogHost, CommentResultCallback())
                }
                return Unit
            }
        }
    }
}
