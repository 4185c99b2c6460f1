package app.statusbar;

/**
 * Empty public class with no fields or methods, only the implicit default constructor.
 */
public class StatusBarConfig {
}
