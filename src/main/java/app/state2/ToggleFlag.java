package app.state2;

/**
 * Subinterface of Toggle that adds no members, so implementers supply only isEnabled.
 */
public interface ToggleFlag extends Toggle {
}
