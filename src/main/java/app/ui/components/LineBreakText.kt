/*
 * Builds the string that StyledText shows by splitting text into at most maxLines lines, each made
 * of whole chunks between consecutive laneBreaks positions and measured with the character boxes
 * in layoutResult. Every line except the last takes chunks from the left while they fit within
 * constraints.maxWidth. The last line keeps the rest of the text if it fits, and otherwise keeps
 * chunks from both ends around ellipsis. lineBreakCount carries the number of characters already
 * placed into the next line, and the chunk arithmetic assumes laneBreaks is ascending.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.Ref
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit

/**
 * レイアウトに応じて改行が可能なTextコンポーネントです
 *
 * laneBreaks: テキストを区切ることができる位置（累積インデックス）を保持しています
 * 最終行に収まらない場合は先頭と末尾を残し、間に省略文字列を挿入します
 */
@Composable
fun LineBreakText(
    text: String,
    laneBreaks: ArrayList<Int>,
    constraints: Constraints,
    maxLines: Int,
    ellipsisWidth: Float,
    ellipsis: String,
    layoutResult: Ref<TextLayoutResult?>,
    color: Color,
    fontSize: TextUnit,
    fontWeight: FontWeight,
    textAlign: TextAlign
) {
    // The result is recomputed only when text, ellipsis or the layout result change, because
    // constraints, maxLines and laneBreaks are not keys. With no layout, every line contributes
    // nothing, so maxLines = 3 yields just two newlines.
    val remember = remember(text, ellipsis, layoutResult.value) {
        var overflowedString = ""
        var restString = text
        var indexOfCurrentLine = 0
        var lineBreakCount = 0
        loop@ for (iteration in 1..maxLines) {
            indexOfCurrentLine++
            val layout = layoutResult.value
            val breakedText = if (layout == null) {
                ""
            } else if (maxLines != indexOfCurrentLine) {
                // 行幅に収まる分だけ区切り単位で文字を詰める
                val maxWidth = constraints.maxWidth
                val chars = ArrayList<Char>()
                // Counting the breaks at or before the number of characters already placed gives
                // the index of the next break. For example, laneBreaks [3, 5, 9] with 3 characters
                // placed gives 1, so the next chunks are 2 and then 4 characters long.
                var breakIndex = laneBreaks.count { it <= lineBreakCount }
                val remainingBreaks = laneBreaks.size - breakIndex
                var charIndex = lineBreakCount
                var count = 0
                var lineWidth = 0f
                fill@ while (count < remainingBreaks && charIndex < maxWidth) {
                    val limit = maxWidth.toFloat()
                    if (!(layout.getBoundingBox(charIndex).width + lineWidth <= limit)) {
                        break
                    }
                    // The first break is measured from index 0, so its value is itself the chunk
                    // length.
                    val chunkLength = if (breakIndex == 0) {
                        laneBreaks[breakIndex]
                    } else {
                        laneBreaks[breakIndex] - laneBreaks[breakIndex - 1]
                    }
                    val chunk = ArrayList<Char>()
                    for (i in 0 until chunkLength) {
                        // An index past the end of the text or the layout throws, and runCatching
                        // turns that into the end of this line instead of a crash.
                        val result = runCatching {
                            chunk.add(text[charIndex])
                            lineWidth += layout.getBoundingBox(charIndex).width
                            charIndex += 1
                        }
                        if (result.exceptionOrNull() != null) {
                            break@fill
                        }
                    }
                    // An overflowing chunk is dropped, but charIndex and lineWidth stay advanced,
                    // so the width check fails on the next pass and the line ends. If the first
                    // chunk overflows, the line comes out empty and the next line retries from the
                    // same place.
                    if (lineWidth <= limit) {
                        chars.addAll(chunk)
                        breakIndex++
                    }
                    count++
                }
                chars.joinToString("")
            } else {
                val firstRect = layout.getBoundingBox(lineBreakCount)
                // This measures from the left edge of the first remaining character to the right
                // edge of the last character; if that span fits, the whole rest of the text
                // becomes the last line.
                if (!(layout.getBoundingBox(text.lastIndex).right - firstRect.left <= constraints.maxWidth)) {
                    // 先頭と末尾から交互に区切り単位で文字を取り、間に省略文字列を挟む
                    val availableWidth = constraints.maxWidth - ellipsisWidth
                    var tailIndex = text.lastIndex
                    var tailBreakIndex = laneBreaks.lastIndex
                    val headChars = ArrayList<Char>()
                    val tailChars = ArrayList<Char>()
                    var headBreakIndex = laneBreaks.count { it <= lineBreakCount }
                    val remainingBreaks = laneBreaks.size - headBreakIndex
                    var headWidth = 0f
                    var tailWidth = 0f
                    var headIndex = lineBreakCount
                    // At most one chunk is tried per remaining break, and the loop stops once the
                    // head and tail indices meet.
                    ellipsize@ for (count in 0 until remainingBreaks) {
                        if (!(headIndex < tailIndex)) {
                            break
                        }
                        val headRect = layout.getBoundingBox(headIndex)
                        val tailRect = layout.getBoundingBox(tailIndex)
                        // The narrower side grows next: with both widths at 0 the head goes first,
                        // and once the head is 30px against a tail of 0 the tail is tried. If the
                        // head is strictly narrower and its next character does not fit, the loop
                        // ends.
                        if (!(headWidth <= tailWidth) || !(headRect.width + headWidth + tailWidth <= availableWidth)) {
                            if (headWidth >= tailWidth && tailRect.width + (headWidth + tailWidth) <= availableWidth) {
                                val tailBreak = laneBreaks[tailBreakIndex]
                                val previousBreakIndex = tailBreakIndex - 1
                                // Tail chunks line up with break positions only when the last
                                // entry of laneBreaks equals text.length.
                                val chunkLength = tailBreak - laneBreaks[previousBreakIndex]
                                val chunk = ArrayList<Char>()
                                for (i in 0 until chunkLength) {
                                    val result = runCatching {
                                        // Prepending keeps the tail characters in reading order.
                                        chunk.add(0, text[tailIndex])
                                        tailWidth += layout.getBoundingBox(tailIndex).width
                                        tailIndex -= 1
                                    }
                                    if (result.exceptionOrNull() != null) {
                                        break@ellipsize
                                    }
                                }
                                // As with the head, an overflowing tail chunk is discarded while
                                // tailIndex and tailWidth stay moved.
                                if (headWidth + tailWidth <= availableWidth) {
                                    tailChars.addAll(0, chunk)
                                    tailBreakIndex = previousBreakIndex
                                }
                                continue@ellipsize
                            }
                            break@ellipsize
                        }
                        val chunkLength = if (headBreakIndex == 0) {
                            laneBreaks[headBreakIndex]
                        } else {
                            laneBreaks[headBreakIndex] - laneBreaks[headBreakIndex - 1]
                        }
                        val chunk = ArrayList<Char>()
                        for (i in 0 until chunkLength) {
                            val result = runCatching {
                                chunk.add(text[headIndex])
                                headWidth += layout.getBoundingBox(headIndex).width
                                headIndex += 1
                            }
                            if (result.exceptionOrNull() != null) {
                                break@ellipsize
                            }
                        }
                        if (headWidth + tailWidth <= availableWidth) {
                            headChars.addAll(chunk)
                            headBreakIndex++
                        }
                    }
                    headChars.joinToString("") + ellipsis + tailChars.joinToString("")
                } else {
                    text.drop(lineBreakCount)
                }
            }
            // On the last line these counters are updated but never read again, since the loop
            // ends after it.
            overflowedString += breakedText
            restString = restString.drop(breakedText.length)
            lineBreakCount += breakedText.length
            // The loop stops early once all the text is placed, so no trailing newline follows the
            // final line.
            if (restString.isBlank()) {
                break@loop
            }
            if ((maxLines != indexOfCurrentLine)) {
                overflowedString += "\n"
            }
        }
        overflowedString
    }
    StyledText(
        text = remember,
        color = color,
        fontSize = fontSize,
        fontWeight = fontWeight,
        textAlign = textAlign,
        maxLines = maxLines
    )
}
