package app.viewmodel

import androidx.lifecycle.w2_2
import base.BaseActivity2
import app.activity.BaseActivityVmFactory
import app.fragment.BaseBindingFragment
import app.fragment.BaseBindingVmFactory
import base.BaseConversationFragment
import app.fragment.BaseConversationVmFactory
import dialogs.BaseVmBindingDialogFragment as BaseDialogFragment
import app.fragment.BaseDialogVmFactory
import kotlin.jvm.functions.Function0 as Callback2
import kotlin.reflect.KClass

private typealias NullInitializer = Callback2<*>

/**
 * Takes the fragment as a nullable argument rather than a receiver, unlike the three siblings
 * below.
 */
internal fun <VM : StateViewModel<*>> viewModelForE(
    thisRef: BaseBindingFragment<*, *>?,
    viewModelClass: KClass<VM>,
    initializer: NullInitializer?
): w2_2<VM> = w2_2(viewModelClass, initializer, BaseBindingVmFactory(thisRef, 1))

/**
 * Each helper pairs the class and initializer with a host-specific factory, always passing 1.
 */
internal fun <VM : StateViewModel<*>> BaseConversationFragment<*, *>.viewModelForI(
    viewModelClass: KClass<VM>,
    initializer: NullInitializer?
): w2_2<VM> = w2_2(viewModelClass, initializer, BaseConversationVmFactory(this, 1))

internal fun <VM : StateViewModel<*>> BaseDialogFragment<*, *>.viewModelForG(
    viewModelClass: KClass<VM>,
    initializer: NullInitializer?
): w2_2<VM> = w2_2(viewModelClass, initializer, BaseDialogVmFactory(this, 1))

/**
 * Same shape as the fragment helpers, using the activity factory.
 */
internal fun <VM : StateViewModel<*>> BaseActivity2<*, *>.viewModelForN(
    viewModelClass: KClass<VM>,
    initializer: NullInitializer?
): w2_2<VM> = w2_2(viewModelClass, initializer, BaseActivityVmFactory(this, 1))
