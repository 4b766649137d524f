/*
 * Declares an empty class with no members or behaviour.
 */
package com.fennelix.physics;

public class GrabInputEvents {
}
