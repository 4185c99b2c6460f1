/*
 * Common base type for group view models; it adds nothing to StateViewModel.
 */
package com.belvivia.moss.contact.group.vm

import app.viewmodel.StateViewModel

open class GroupBaseViewModel<T : Any> : StateViewModel<T>()
