/*
 * Shared ViewModel for comic lists. It resolves the application container lazily and reads further
 * dependencies through ComicListFieldLambda, which is passed a kind index; each Lazy is evaluated
 * on its first read. mapLive registers a LiveData with the registry held in detailField. It then
 * relays that LiveData's results into a new MediatorLiveData through a ResultObserver. value casts
 * bookshelfField to ContentQueries for query calls.
 */
package app.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import app.capi.LiveDataUtils
import app.content2.AutoObserverRegistry
import app.content2.ContentQueries
import app.purchase.ResultObserver
import app.state.Resource
import integrity.IntegrityNotifier
import kotlin.jvm.internal.Ref

/**
 * マンガ一覧の共通ViewModel
 */
class ComicListViewModel : ViewModel() {

    /**
     * Evaluates AppFieldLambda once, on first access, and caches the container.
     */
    val repository: Lazy<Any?> = lazy(AppFieldLambda.instance)

    /** The application container that [repository] gives, for the fields below. */
    @Suppress("UNCHECKED_CAST")
    val appComponents: Lazy<IntegrityNotifier> get() = repository as Lazy<IntegrityNotifier>

    val bookshelfField: Lazy<Any?> = lazy(ComicListFieldLambda(this, 3))

    val pointField: Lazy<Any?> = lazy(ComicListFieldLambda(this, 0))

    val detailField: Lazy<Any?> = lazy(ComicListFieldLambda(this, 1))

    val appField: Lazy<Any?> = lazy(ComicListFieldLambda(this, 2))

    /**
     * 指定されたLiveDataを監視対象に登録し、その結果を中継するMediatorLiveDataを返します。
     */
    fun mapLive(source: () -> LiveData<Any?>): MediatorLiveData<Any> {
        val data: LiveData<Any?> = source()
        (detailField.value as AutoObserverRegistry).observe(LiveDataUtils.toSource(data))
        val data1 = MediatorLiveData<Any>()
        // The ref is filled only after the observer is constructed, so ResultObserver receives a
        // handle to itself.
        val observerRef = Ref.ObjectRef<Any?>()
        val resultObserver = ResultObserver(data1, data, observerRef, this, 4)
        observerRef.element = resultObserver
        @Suppress("UNCHECKED_CAST")
        (data as LiveData<Resource<Any?>>).observeForever(resultObserver)
        return data1
    }

    /** API用リポジトリ */
    val value: ContentQueries
        get() = bookshelfField.value as ContentQueries
}
