/*
 * Groups three empty nested classes that hold no fields or methods.
 */
package com.belvivia.moss.office_account;

public final class OfficeAccountTypes {

    public static final class OfficeAccountMarkerA {}

    public static final class OfficeAccountMarkerB {}

    public static final class OfficeAccountMarkerC {}
}
