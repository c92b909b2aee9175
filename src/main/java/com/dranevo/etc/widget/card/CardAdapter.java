/*
 * Contract between a card pager adapter and ShadowTransformer; the transformer shown here reads
 * only getBaseElevation and finds each card in the page itself.
 */
package com.dranevo.etc.widget.card;

import android.support.v7.widget.CardView;

/**
 * A pager adapter whose pages are cards, for ShadowTransformer.
 */
public interface CardAdapter {

    /** The page's card, or null while the page is not attached. */
    CardView getCardViewAt(int position);

    int getCount();

    /** The elevation of a card away from the centre; the centred card is raised above it. */
    float getBaseElevation();
}
