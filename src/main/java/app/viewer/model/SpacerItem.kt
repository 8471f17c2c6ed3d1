package app.viewer.model

/** The empty page before the first (5) or after the last (4) item, that moves to the next episode. */
class SpacerItem(type: Int) : ViewerListItem(type, -1)
