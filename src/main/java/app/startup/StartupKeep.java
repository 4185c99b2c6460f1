package app.startup;

import annotations3.Keep2;

/**
 * Has no members and only carries the Keep2 annotation.
 */
@Keep2
public final class StartupKeep {
}
