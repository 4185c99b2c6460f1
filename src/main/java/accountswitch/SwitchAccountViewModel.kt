package accountswitch

/**
 * What the account row binder reads from the switch-account list: whether it is in edit mode,
 * where rows offer "clear" instead of switching.
 */
interface SwitchAccountViewModel {
    val isEditMode: Boolean
}
