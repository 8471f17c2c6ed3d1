package app.content2

import com.calvotor.mage2.generated.api.AppApi

/**
 * One-shot request for the app's rules (the age check's settings). Each run builds the API client
 * and returns its response unchanged. The arguments are the block's arity and coroutine slot as
 * its caller passes them (1, null); the request runs as a plain block.
 */
class RequestParams(arity: Int, continuation: Any?) : () -> Any? {
    override fun invoke(): Any? = AppApi().appRule()
}
