/*
 * Three fixed constants, AFFIRM, DENY and NEUTRAL, with no fields or behaviour.
 */
package app.ui2;

public enum ConfirmChoice {
    AFFIRM,
    DENY,
    NEUTRAL
}
