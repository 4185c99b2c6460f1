package app.prototype;

import androidx.constraintlayout.core.motion.utils.w_2;

/**
 * Routes clone() through copyInstance(), so subclasses only have to supply the copy.
 */
public abstract class CopyablePrototype implements w_2 {
    public abstract CopyablePrototype copyInstance();

    @Override
    public Object clone() {
        // Does not call super.clone(), so no Cloneable check applies here.
        return copyInstance();
    }
}
