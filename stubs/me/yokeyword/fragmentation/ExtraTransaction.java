// Stand-in for the Fragmentation library (me.yokeyword.fragmentation): a transaction built on the side.
package me.yokeyword.fragmentation;

/**
 * A transaction on the stack it was made for.
 */
public abstract class ExtraTransaction {

    public abstract void start(ISupportFragment toFragment);
}
