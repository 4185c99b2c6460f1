/*
 * Groups four empty nested classes that have no members or behaviour; each one serves only as a
 * distinct type.
 */
package com.belvivia.moss.login;

/**
 * 登录模块内部类型定义
 */
public final class LoginTypes {
    // 以下为标记类，无实际成员
    public static final class LoginMarker {}
    public static final class RegisterMarker {}
    public static final class IntroMarker {}
    public static final class KeysMarker {}
}
