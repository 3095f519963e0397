package app.action

/** A task with no argument and no result. */
typealias VoidAction = () -> Unit
