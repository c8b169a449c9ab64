/*
 * Abstract contract mapping an input string and a key to a string.
 */
package com.brimenia;

public abstract class HashInterface {
    public abstract String encrypt(String input, String key);
}
