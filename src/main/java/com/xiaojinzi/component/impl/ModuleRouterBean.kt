/*
 * Pairs a module name with the list of RouterBean routes it owns.
 */
package com.xiaojinzi.component.impl

import com.xiaojinzi.component.bean.RouterBean

data class ModuleRouterBean(
    val moduleName: String,
    val routerMap: List<RouterBean>
)
