/*
 * Declares a permission-name string constant inside the nested permission class.
 */
package com.brimenia;

/**
 * The Class Manifest.
 */
public final class Manifest
{
    
    public static final class permission
    {
        
        public static final String C2D_MESSAGE = "com.brimenia.permission.C2D_MESSAGE";

    }


}
