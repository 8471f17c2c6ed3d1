/*
 * Combines the three values fixed at construction with the response's gainSupportScore, in
 * constructor order, into a SupportPopupData. SupportPopupHub hands an instance to a
 * ResultObserver.
 */
package app.purchase

import com.calvotor.mage2.generated.model.ExecFreeSupportResponse

/**
 * exec_free_supportの結果から評価応援ポップアップで利用するデータを構築する
 */
class SupportScoreMapper(
    val currentScore: Int,
    val chapterGiveScore: Int,
    val freeSupportEnabled: Boolean
) : Function1<ExecFreeSupportResponse, SupportPopupData> {
    override fun invoke(result: ExecFreeSupportResponse): SupportPopupData {
        return SupportPopupData(
            currentScore,
            chapterGiveScore,
            result.gainSupportScore,
            freeSupportEnabled
        )
    }
}
