/*
 * Click handler whose kind, fixed at construction, picks the destination and also the concrete
 * type the owner is cast to. Kinds 0 and 1 start LoginActivity or RegisterActivity with an intent
 * from ActivityIntents.Builder. Any other kind goes through the Router instead.
 */
package com.belvivia.moss.login;

import android.view.View;

import com.belvivia.moss.base.util.ActivityIntents;
import com.xiaojinzi.component.impl.Router;

import base.BaseActivity;

/**
 * 引导页按钮点击监听器
 *
 * 根据 kind 决定跳转到登录页、注册页，或路由回首页
 */
public final class IntroClickListener implements View.OnClickListener {
    public final int kind;
    public final BaseActivity owner;

    public IntroClickListener(BaseActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                // 跳转登录页
                AppIntroductionActivity activity = (AppIntroductionActivity) owner;
                int defaultFlag = AppIntroductionActivity.FLAG_NONE;
                ActivityIntents.Builder builder = new ActivityIntents.Builder();
                // The builder's intent targets the class passed here, with the activity as
                // context, and is started immediately with no extras.
                builder.setTargetClass(activity, LoginActivity.class);
                activity.startActivity(builder.getIntent());
                return;
            }
            case 1: {
                // 跳转注册页
                AppIntroductionActivity activity = (AppIntroductionActivity) owner;
                int defaultFlag = AppIntroductionActivity.FLAG_NONE;
                ActivityIntents.Builder builder = new ActivityIntents.Builder();
                builder.setTargetClass(activity, RegisterActivity.class);
                activity.startActivity(builder.getIntent());
                return;
            }
            default: {
                // 其他：返回首页
                ShowKeysActivity activity = (ShowKeysActivity) owner;
                int defaultCode = ShowKeysActivity.defaultCode;
                // The navigation targets host "app" at path "/", and its outcome is handled by a
                // LoginClickOrResultHandler bound to this activity with code 1.
                Router.INSTANCE.with(activity).host("app").path("/").forward(new LoginClickOrResultHandler(activity, 1));
                return;
            }
        }
    }
}
