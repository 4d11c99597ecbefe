/*
 * Holds an empty nested permission class with no constants in it.
 */
package com.dalrivia.electronics;

public final class Manifest {
    public static final class permission {
    }
}
