package com.belvivia.moss.contact;

/**
 * Empty marker types, used only for their type identity.
 */
public final class ContactTypeHolder {
    public static final class ContactTypeVariantA {}

    public static final class ContactTypeVariantB {}

    public static final class ContactTypeVariantC {}

    public static final class ContactTypeVariantD {}
}
