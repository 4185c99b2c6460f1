/*
 * Holds four empty nested classes that carry no fields or methods.
 */
package com.belvivia.moss.wallet;

final public class WalletTypes {
    public static final class WalletTypeFour {}
    public static final class WalletTypeOne {}
    public static final class WalletTypeThree {}
    public static final class WalletTypeTwo {}
}
