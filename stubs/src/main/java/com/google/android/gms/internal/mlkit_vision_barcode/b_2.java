// Stand-in for a shrunk helper class of the Play services ML Kit library (not on Maven Central in
// this form): only the members the database bindings call.
package com.google.android.gms.internal.mlkit_vision_barcode;

import com.tencent.wcdb.orm.Binding;
import com.tencent.wcdb.winq.Column;
import com.tencent.wcdb.winq.ColumnDef;
import com.tencent.wcdb.winq.ColumnType;

/** Small helpers shared by generated code. */
public final class b_2 {
    private b_2() {
    }

    /** Checks both arguments are not null, then makes a new instance of cls with its no-argument constructor. */
    public static Object h(Object first, String firstName, Class<?> cls, String clsName)
            throws IllegalAccessException, InstantiationException {
        if (first == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + firstName);
        }
        if (cls == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + clsName);
        }
        return cls.newInstance();
    }

    /** The string of resource res followed by code, appended to builder. */
    public static String i(int res, String code, StringBuilder builder) {
        return builder.append(com.belvivia.moss.sdk.model.ErrorKt.getStr(res)).append(code).toString();
    }

    /** Checks the argument is not null, then tells whether cls is an interface. */
    public static boolean v(Object first, String firstName, Class<?> cls) {
        if (first == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + firstName);
        }
        return java.lang.reflect.Modifier.isInterface(cls.getModifiers());
    }

    /** Checks both arguments are not null, then tells whether cls is an interface. */
    public static boolean w(Object first, String firstName, Object second, String secondName, Class<?> cls) {
        if (first == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + firstName);
        }
        if (second == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + secondName);
        }
        return java.lang.reflect.Modifier.isInterface(cls.getModifiers());
    }

    /** Adds a column of the given type to the binding. */
    public static void u(Column column, ColumnType type, Binding binding) {
        binding.p(new ColumnDef(column, type));
    }
}
