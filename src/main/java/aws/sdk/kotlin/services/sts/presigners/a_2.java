/*
 * Abstract, empty base for Function1 implementations; it declares no members.
 */
package aws.sdk.kotlin.services.sts.presigners;

import kotlin.jvm.functions.Function1;

public abstract class a_2 implements Function1 {
}
