/*
 * Joins two LiveData sources into a mediator through combiner. Kind 1 adds source to the mediator
 * with a kind 0 observer. Any kind other than 0, 1 and 2 (3 through the first secondary
 * constructor) adds noSourceAction with a kind 2 observer. Kinds 0 and 2 do the combining.
 */
package app.episode

import app.magazine.ui.TitleListAction
import app.search.FunctionObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.state.Resource

class ViewerSourceObserver(
    val mediator: MediatorLiveData<Resource<*>>,
    val combiner: (LiveData<*>, LiveData<*>) -> Resource<*>?,
    val source: MutableLiveData<*>,
    val noSourceAction: LiveData<*>,
    val judge: TitleListAction,
    val kind: Int,
) : (Any?) -> Unit {

    /**
     * This differs from the constructor below only in which position takes a plain LiveData.
     * Callers therefore get kind 3 or kind 1 through the static types of their arguments.
     */
    constructor(
        mediator: MediatorLiveData<Resource<*>>,
        noSourceAction: LiveData<*>,
        combiner: (LiveData<*>, LiveData<*>) -> Resource<*>?,
        source: MutableLiveData<*>,
        judge: TitleListAction,
    ) : this(mediator, combiner, source, noSourceAction, judge, 3)

    constructor(
        mediator: MediatorLiveData<Resource<*>>,
        source: MutableLiveData<*>,
        combiner: (LiveData<*>, LiveData<*>) -> Resource<*>?,
        noSourceAction: LiveData<*>,
        judge: TitleListAction,
    ) : this(mediator, combiner, source, noSourceAction, judge, 1)

    override fun invoke(resource: Any?) {
        when (kind) {
            0 -> {
                // The combiner always gets source first and noSourceAction second, whichever of
                // them changed. A null result leaves both the mediator and judge untouched.
                combiner.invoke(source, noSourceAction)?.let { hit ->
                    mediator.setValue(hit)
                    judge.invoke()
                }
            }
            1 -> {
                // Once the first source delivered, combine on every change of it.
                val handler = ViewerSourceObserver(mediator, combiner, source, noSourceAction, judge, 0)
                mediator.addSource(source, FunctionObserver(3, handler))
            }
            2 -> {
                combiner.invoke(source, noSourceAction)?.let { hit ->
                    mediator.setValue(hit)
                    judge.invoke()
                }
            }
            else -> {
                val handler = ViewerSourceObserver(mediator, combiner, source, noSourceAction, judge, 2)
                mediator.addSource(noSourceAction, FunctionObserver(3, handler))
            }
        }
    }

}
