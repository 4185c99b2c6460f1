package app.network2;

import kotlin.text.StringsKt;

public abstract class UrlNormalizer {

    public static final String normalizeBaseUrl(String raw) {
        String withScheme = StringsKt.startsWith(raw, "https://", false) ? raw : "https://".concat(raw);
        return StringsKt.endsWith(withScheme, "/", false) ? withScheme : withScheme.concat("/");
    }
}
