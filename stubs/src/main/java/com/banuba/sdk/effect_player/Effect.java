// Stand-in for the Banuba effect player SDK (not on Maven Central; a video effects engine): only the members the call SDK calls. It applies no effect: frames pass through unchanged.
package com.banuba.sdk.effect_player;

/** A loaded effect. */
public class Effect {
    /** Runs a script call in the effect; the stand-in effect has no script. */
    public void evalJs(String script, Object callback) {
    }
}
