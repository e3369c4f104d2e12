/*
 * Declares an empty class with no members, state or behaviour.
 */
package com.dorrezo.project.cooperative.system.utils;

public class MapUtils {
}
