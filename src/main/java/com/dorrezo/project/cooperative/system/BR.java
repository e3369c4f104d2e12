package com.dorrezo.project.cooperative.system;

/**
 * Binding variable ids of the app's layouts; _all (0) stands for every bindable property.
 */
public class BR {
    public static final int _all = 0;
    public static final int data = 1;
    public static final int detail = 2;
}
