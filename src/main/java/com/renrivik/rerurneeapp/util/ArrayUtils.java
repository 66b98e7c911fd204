package com.renrivik.rerurneeapp.util;

import java.util.Random;

/**
 * Array Utils
 */
public class ArrayUtils {
    private static final Random rand = new Random();
    
    /**
     * swap arrays elements with the specified positions
     * @param array specified Array
     * @param a first position
     * @param b second position
     * @param <T>
     */
    public static <T> void swap(final T[] array, final int a, final int b){
        T temp = array[a];
        array[a] = array[b];
        array[b] = temp;
    }
    
    /**
     * shuffle an Array
     * @param array specified Array
     * @param <T>
     */
    public static <T> void shuffle(final T[] array){
        // Each step swaps slot i-1 with a random index in [0, i), so every order is equally
        // likely. An empty array is left unchanged.
        for(int i = array.length; i > 0; --i)
            swap(array, rand.nextInt(i), i - 1);
    }
}
