package com.xiaojinzi.component.impl;

public final class R {

    private R() {}
}
