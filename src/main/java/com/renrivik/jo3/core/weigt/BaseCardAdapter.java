package com.renrivik.jo3.core.weigt;

import android.view.View;

/**
 * Supplies the cards of a SwipeCardsView: how many there are, the layout of one card, and how a
 * card shows the item at a position.
 */
public abstract class BaseCardAdapter {

    public abstract int getCount();

    public abstract int getCardLayoutId();

    public abstract void onBindData(int position, View cardview);
}
