/*
 * Exposes one fixed integer constant, app_name, readable without an instance.
 */
package com.zeus.statistics;

public final class R$string {
    public static final int app_name = 2131755043;
}
