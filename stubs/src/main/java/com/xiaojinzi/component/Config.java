// Stand-in for the KComponent router (not on Maven Central): only the members this app calls.
package com.xiaojinzi.component;

import android.app.Application;

import com.xiaojinzi.component.support.AttrAutoWireMode;

/** Router settings given to {@link Component#init}. */
public final class Config {

    private final Application application;
    private final String defaultScheme;
    private final AttrAutoWireMode attrAutoWireMode;

    public Config(Application application, String defaultScheme, AttrAutoWireMode attrAutoWireMode) {
        this.application = application;
        this.defaultScheme = defaultScheme;
        this.attrAutoWireMode = attrAutoWireMode;
    }

    public Application getApplication() {
        return application;
    }

    public String getDefaultScheme() {
        return defaultScheme;
    }

    public AttrAutoWireMode getAttrAutoWireMode() {
        return attrAutoWireMode;
    }
}
