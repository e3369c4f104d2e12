/*
 * Integer identifiers for data-binding variable names, numbered from zero.
 */
package com.chad.library;

public class BR {
    public static final int _all = 0;
    public static final int data = 1;
    public static final int detail = 2;
}
