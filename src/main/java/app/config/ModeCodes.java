/*
 * Two int state codes: 0x0 for the default state, 0x1 for active.
 */
package app.config;

public class ModeCodes {

    public static final int STATE_DEFAULT = 0x0;
    public static final int STATE_ACTIVE = 0x1;
}
