package app.base

/** A callback with no argument that an action runs once it has finished. */
typealias ActionCallback = () -> Any?
