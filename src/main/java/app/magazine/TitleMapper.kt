/*
 * Mapping function run on a loaded title (type 0) or a list of titles (any other type) that
 * updates the view model as a side effect and returns the title it settles on. For a single title
 * it stores titleId. For a list it picks the title of the current episode, records the read point
 * when titleId is unset, publishes the magazine category and may clear ads. Both paths start genre
 * loading when isComic is false.
 */
package app.magazine

import androidx.arch.core.util.Function
import app.comic.model.MagazineCategoryCode
import com.calvotor.mage2.app.MageApplication
import com.calvotor.mage2.generated.model.Title
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class TitleMapper(private val viewModel: ViewerViewModel, private val type: Int) : Function<Any?, Any?> {

    override fun apply(item: Any?) =
        when (type) {
            0 -> {
                val titleEntity = item as Title?
                viewModel.titleId = titleEntity!!.titleId

                //ジャンル設定
                val genres = titleEntity.genreIdList
                if (genres != null && !viewModel.isComic) {
                    // Launched on Main in the application's base scope, so apply returns before
                    // the genres are loaded.
                    MageApplication.getInstance().baseScope.launch(Dispatchers.Main) {
                        loadGenres(viewModel, genres)
                    }
                }
                titleEntity
            }
            else -> {
                val data = item as List<Title>?

                // 閲覧中のエピソードのタイトルに絞り込む
                val currentTitle = data!!.firstOrNull { title -> viewModel.episodeLiveData.value?.titleId == title.titleId }
                currentTitle?.let {
                    val genres = it.genreIdList

                    // タイトルIDが未設定の場合は設定し、閲覧位置を更新
                    if (viewModel.titleId == 0) {
                        viewModel.titleId = it.titleId
                        viewModel.viewerRepository.setPrevReadPoint(
                            viewModel.episodeId,
                            viewModel.titleId,
                            System.currentTimeMillis(),
                            viewModel.getAppContext())
                    }

                    // postValue delivers later on the main thread, while the ad updates below use
                    // setValue and take effect at once, which requires apply to run on the main
                    // thread.
                    viewModel.magazineCategoryLiveData.postValue(it.magazineCategory)
                    val category = MagazineCategoryCode.values().firstOrNull { entry -> entry.value == it.magazineCategory }
                    category?.let { categoryEnum ->
                        // 特定のカテゴリでは広告を非表示にする
                        when (categoryEnum.ordinal) {
                            // Matches on ordinal, so reordering MagazineCategoryCode entries changes
                            // which categories hide ads.
                            2, 4 -> {
                                viewModel.movieAdLiveData.setValue(null)
                                viewModel.stillAdLiveData.setValue(null)
                                viewModel.advertisementBundleLiveData.value?.let { adBundle ->
                                    viewModel.advertisementBundleLiveData.setValue(
                                        adBundle.copy(movieAdvertisements = null)
                                    )
                                }
                            }
                            else -> {
                            }
                        }
                    }

                    // ジャンルを取得する
                    genres?.let { list ->
                        if (!viewModel.isComic) {
                            MageApplication.getInstance().baseScope.launch(Dispatchers.Main) {
                                loadGenres(viewModel, list)
                            }
                        }
                    }
                    it
                }
            }
        }

}
