package app.engine.types

import aws.smithy.kotlin.runtime.http.engine.k_2
import aws.smithy.kotlin.runtime.http.engine.n_2

/**
 * 引擎绑定接口
 *
 * @param B 类型参数，必须继承自 [n_2.a_2]
 * @param E 类型参数，必须继承自 [k_2]
 */
interface EngineBinding<B : n_2.a_2, E : k_2>
