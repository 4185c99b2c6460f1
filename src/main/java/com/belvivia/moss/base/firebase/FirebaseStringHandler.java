/*
 * Token callback whose kind picks the FirebaseManager action. Kind 0 forwards only non-null,
 * non-empty tokens to updateToken and ignores the rest. Any other kind passes its string to
 * deleteToken, even when it is null or empty. Both paths return Unit.
 */
package com.belvivia.moss.base.firebase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FirebaseStringHandler implements Function1 {
    // 0: update token, otherwise: delete token
    public final int kind;

    public FirebaseStringHandler(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                String token = (String) obj;
                if (token != null && token.length() > 0) {
                    FirebaseManager.INSTANCE.updateToken(token);
                }
                return Unit.INSTANCE;
            default:
                FirebaseManager.INSTANCE.deleteToken((String) obj);
                return Unit.INSTANCE;
        }
    }
}
