package app.dialog

/**
 * Button sets of a message dialog. The MASK_ entries are single flags; the DIALOG_ entries combine
 * them. Arguments store the ordinal, so the order must not change.
 */
enum class DialogType(val flags: Int) {
    MASK_OK(1),
    MASK_CANCEL(2),
    MASK_STRING_YES_NO(4),
    DIALOG_OK(1),
    DIALOG_OK_CANCEL(3),
    DIALOG_YES_NO(7);

    fun hasFlag(mask: DialogType): Boolean = flags and mask.flags == mask.flags
}
