/*
 * Holds the mini game fields that parseMiniGameData reads from stored JSON.
 */
package minigame

data class MiniGameData(val miniGameId: Int, val miniGameUrl: String, val rewardType: Int, val rewardValue: Int)
