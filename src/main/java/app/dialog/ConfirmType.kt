package app.dialog

/** Buttons of ConfirmDialogFragment, stored by ordinal: yes and no, or a single yes. */
enum class ConfirmType {
    YES_NO,
    YES,
}
