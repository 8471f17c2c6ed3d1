package app.testtag

/** Test tags of the bulk-buy point summary (own points, point-back text, purchase button, note). */
val ownPointValueTag by TestTagDelegate

val pointBackTextTag by TestTagDelegate

val paidPointButtonTag by TestTagDelegate

val paidPointButtonDisableTag by TestTagDelegate
