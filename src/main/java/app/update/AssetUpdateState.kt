package app.update

/**
 * Whether the user's valuable assets (points, tickets, bought titles) are to be loaded afresh
 * before the screen next shows them; a screen clears it while it shows them in a dialog.
 */
class AssetUpdateState(var isEnabled: Boolean = false)
