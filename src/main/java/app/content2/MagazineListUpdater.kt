/*
 * Merges a newly loaded page of magazine data into lists held by a ViewerBinding: existing entries
 * past maxSize are dropped and the response's items are appended. Type 0 works on binding.primary
 * with category entries and returns that list. Any other type works on binding.tertiary with
 * magazine ids, stores the magazines on the binding and returns them looked up by the merged id
 * list.
 */
package app.content2

import com.calvotor.mage2.generated.model.GetMagazineCategoryListResponse
import com.calvotor.mage2.generated.model.GetMagazineListResponse
import app.viewer3.ViewerBinding

class MagazineListUpdater(
    private val binding: ViewerBinding,
    private val maxSize: Int,
    private val responseType: Int
) : Function1<Any?, Any> {
    override fun invoke(response: Any?): Any {
        when (responseType) {
            0 -> {
                val categoryResponse = response as GetMagazineCategoryListResponse
                val newCategories = categoryResponse.magazineCategoryList
                val accumulated = binding.primary as ArrayList<Any>
                val toKeep = ArrayList<Any>()
                var pos = 0
                // Entries are copied into toKeep before the clear because accumulated and
                // mutableAccumulated are the same list. With maxSize 2 and [a, b, c], [a, b] is
                // kept and the new categories are appended after it.
                for (item in accumulated) {
                    val index = pos
                    pos = pos + 1
                    if (index < maxSize) {
                        toKeep.add(item)
                    }
                }
                val mutableAccumulated = binding.primary as ArrayList<Any>
                mutableAccumulated.clear()
                mutableAccumulated.addAll(toKeep)
                for (item in newCategories) {
                    mutableAccumulated.add(item)
                }
                return mutableAccumulated
            }
            else -> {
                val listResponse = response as GetMagazineListResponse
                val newIds = listResponse.magazineIdList
                val newItems = listResponse.magazineList
                // Only ids at positions 0 through maxSize - 1 are kept. newIds are then added to the
                // trimmed list.
                val tertiaryIds = binding.tertiary as ArrayList<Any>
                val toKeep = ArrayList<Any>()
                var pos = 0
                for (item in tertiaryIds) {
                    val index = pos
                    pos = pos + 1
                    if (index < maxSize) {
                        toKeep.add(item)
                    }
                }
                val mutableIds = binding.tertiary as ArrayList<Any>
                mutableIds.clear()
                mutableIds.addAll(toKeep)
                mutableIds.addAll(newIds)
                // The magazines are stored before the lookup so that ids from this response
                // resolve.
                binding.putMagazines(newItems.toList())
                return binding.getMagazinesByIds(mutableIds)
            }
        }
    }
}
