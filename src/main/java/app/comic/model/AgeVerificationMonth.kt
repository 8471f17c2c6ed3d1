package app.comic.model

/**
 * 年齢確認用の月。
 * monthString は表示用文字列
 */
data class AgeVerificationMonth(
    val month: Int,
    val monthString: String
)
