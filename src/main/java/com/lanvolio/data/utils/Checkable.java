/*
 * Declares a single boolean check for an implementing object.
 */
package com.lanvolio.data.utils;

public interface Checkable {

    boolean check();

}
