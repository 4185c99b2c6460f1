/*
 * Builds four string constants once, when the class initializes, from comma-separated fragments of
 * one literal.
 */
package app.network2;

import java.util.List;

import kotlin.text.StringsKt;

public abstract class ApiKeyConfig {
    public static final String BizzComposePrimary;

    public static final String BizzComposeFallback;
    public static final String AppTogglesPrimary;

    public static final String AppTogglesFallback;

    static {
        // Splitting on commas with no limit yields eighteen fragments, indexed 0 to 17; every
        // index used below must stay within that range or initialization fails.
        List<String> keyBuffer = StringsKt.split(
                "cmFuZG9tLWtleQ==,NzJmMzRiOGUyNWYxZDY5YjlmZDdkMD,RlcmNlcy1rZHM=,dGVzdC1zdHJpbmc=,JjZXMta2Rz,MzI4NWYyOTQyZjE4YThiZDJjNg==,YWJjZC1xd2VydHk=,k0NGUxZjc0OWQ0NzAxZmFiMjljMzFl,MXYtZ25pZ2F0c,y1kaW9yZG5hLX,C1kaW9yZG5hLX,MXYtYXEtZGl,MXYtZHVtbXktZHM=,cmFuZG9tLXRva2Vu,MXYtbXlzdGVyeS1h,MXYtZG9ycGVyc,RlcmNlcy1rZHM=,vcmRuYS10ZX",
                new String[]{","}, false, 0);

        // Each value joins three fragments of the list, picked by index.
        AppTogglesFallback = keyBuffer.get(11) + keyBuffer.get(17) + keyBuffer.get(4);
        // Fragment order matters: concatenating the same indices in another order gives a
        // different value.
        BizzComposePrimary = keyBuffer.get(8) + keyBuffer.get(9) + keyBuffer.get(2);
        BizzComposeFallback = keyBuffer.get(15) + keyBuffer.get(10) + keyBuffer.get(16);
        AppTogglesPrimary = keyBuffer.get(1) + keyBuffer.get(7) + keyBuffer.get(5);
    }
}
