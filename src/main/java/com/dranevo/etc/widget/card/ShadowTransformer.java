/*
 * PageTransformer that, for each page the pager moves, finds the first CardView inside the page,
 * works out how close the page is to the centre and sets the card's scale and elevation from that.
 * Closeness runs from 1 at the centre down to 0 at one page width or more away, so all cards
 * further out look alike. Scaling stays off until enableScaling(true) is called; elevation always
 * changes.
 */
package com.dranevo.etc.widget.card;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Page transformer of a pager of cards: the card in the centre is raised (more elevation, so a
 * deeper shadow) and, with scaling on, drawn a little larger than its neighbours; both change
 * smoothly while the pages move.
 */
public class ShadowTransformer implements ViewPager.PageTransformer {

    /** How much larger the centred card is drawn, with scaling on. */
    private static final float SCALE = 0.1f;
    /** The centred card's elevation, as a multiple of the base elevation. */
    private static final float RAISE = 8f;

    private final ViewPager viewPager;
    private final CardAdapter adapter;
    private boolean scaling;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        this.viewPager = viewPager;
        this.adapter = adapter;
    }

    public void enableScaling(boolean enable) {
        scaling = enable;
    }

    /** position: 0 for the page in the centre, -1 / 1 for a page one width to the left / right. */
    @Override
    public void transformPage(View page, float position) {
        CardView card = cardIn(page);
        // A page with no CardView inside it is left unchanged.
        if (card == null) {
            return;
        }
        // the pager's padding shifts the centre: position is measured from its left edge
        float offset = position - (float) viewPager.getPaddingLeft() / Math.max(1, viewPager.getMeasuredWidth() - viewPager.getPaddingLeft() - viewPager.getPaddingRight());
        // Offset 0.25 gives closeness 0.75; offset 1.5 or more gives 0.
        float closeness = 1f - Math.min(1f, Math.abs(offset));
        // With scaling on, closeness 0.75 gives a scale of 1.075.
        float scale = scaling ? 1f + SCALE * closeness : 1f;
        card.setScaleX(scale);
        card.setScaleY(scale);
        float base = adapter.getBaseElevation();
        // Elevation runs from base at closeness 0 to 8 times base at closeness 1: base 2 at
        // closeness 0.5 gives 2 + 2 × 7 × 0.5 = 9.
        card.setCardElevation(base + base * (RAISE - 1f) * closeness);
    }

    /**
     * Depth-first; returns the page itself if it is a card, otherwise the first card found beneath
     * it.
     */
    private static CardView cardIn(View v) {
        if (v instanceof CardView) {
            return (CardView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                CardView c = cardIn(((ViewGroup) v).getChildAt(i));
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }
}
