/*
 * Attack tracker states: DELAYED while a weapon cooldown counts down, NOT_ATTACKING otherwise.
 */
package pellaza.tasks;

public enum AttackState {
    NOT_ATTACKING,
    DELAYED
}
