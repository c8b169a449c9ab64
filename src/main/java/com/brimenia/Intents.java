package com.brimenia;

/**
 * The Class Intents.
 */
public class Intents {
    /**
     * Intent extra key used to carry an identifier between Android components.
     */
    public static String EXTRA_ID = "com.brimenia.EXTRA_ID";
}
