/*
 * An empty public class with no fields or methods.
 */
package com.lanvolio.data.converter;

public class BeanConverter {
}
