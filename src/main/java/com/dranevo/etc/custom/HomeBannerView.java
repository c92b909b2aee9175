/*
 * Shows a looping card carousel of HomePageItem cards with a row of indicator dots. The
 * constructor inflates the layout, binds the views and starts a timer that moves the pager forward
 * one page every five seconds. initBanner wraps the item list with one extra copy at each end. A
 * page listener then highlights the matching dot and, once scrolling stops on a copy, jumps
 * silently to the real item. onDestory must be called to cancel the timer.
 */
package com.dranevo.etc.custom;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dranevo.etc.R;
import com.dranevo.etc.adapter.HomeBannerCardPagerAdapter;
import com.dranevo.etc.bean.HomePageItem;
import com.dranevo.etc.widget.card.ShadowTransformer;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerView extends RelativeLayout {

    @BindView(R.id.card_viewpager)
    ViewPager card_viewpager;
    @BindView(R.id.dotLayout)
    LinearLayout dotLayout;

    /**
     * Pager data: for more than one item it holds the real items plus a copy of the last item in
     * front and a copy of the first item at the end.
     */
    List<HomePageItem> mItems = new ArrayList<>();
    /**
     * One dot per real item; each dot's tag is the HomePageItem it stands for, which is how
     * onPageSelected finds which dot to light.
     */
    List<ImageView> dotViewsList = new ArrayList<>();

    HomeBannerCardPagerAdapter cardPagerAdapter;

    ShadowTransformer mCardShadowTransformer;

    CountDownTimer countDownTimer;

    Context context;

    /**
     * Last selected pager position, counted in mItems (including the wrap copies), not in the
     * caller's list.
     */
    int currentPosition;

    public HomeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.home_banner, this);
        ButterKnife.bind(this);

        this.context = context;

        cardPagerAdapter = new HomeBannerCardPagerAdapter(context);

        initCountDownTimer();
    }

    private void initCountDownTimer() {

        if (countDownTimer == null) {
            // Runs for 24 hours with a tick every 5 seconds; each tick advances the pager by one
            // page, and the wrap logic in onPageScrollStateChanged turns this into an endless
            // loop.
            countDownTimer = new CountDownTimer(1000L * 60L * 60L * 24L, 1000L * 5L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    int index = card_viewpager.getCurrentItem();
                    card_viewpager.setCurrentItem(index + 1);
                }

                @Override
                public void onFinish() {

                }
            };
        }
        // start() runs on every call, but the constructor is the only caller, so one timer runs
        // per view until onDestory.
        countDownTimer.start();
    }

    public void initBanner(List<HomePageItem> list) {

        dotViewsList.clear();
        dotLayout.removeAllViews();

        mItems.clear();

        // Example: input [A, B, C] gives mItems [C, A, B, C, A] (size 5) and three dots. With a
        // single item no copies or dots are made.
        if (list.size() > 1) {

            mItems.add(list.get(list.size() - 1));
            mItems.addAll(list);
            mItems.add(list.get(0));

            for (int i = 0; i < list.size(); i++) {
                ImageView image = new ImageView(context);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                lp.leftMargin = 8;
                lp.rightMargin = 8;

                // currentPosition starts at 0, so on the first call the first dot is highlighted.
                if (i == currentPosition) {
                    image.setBackgroundResource(R.mipmap.sc_tab_opt);
                } else {
                    image.setBackgroundResource(R.mipmap.sc_tab_nor);
                }
                image.setTag(list.get(i));
                dotLayout.addView(image, lp);
                dotViewsList.add(image);
            }

        } else {
            mItems.addAll(list);
        }

        card_viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                // Dots are matched by object identity. The wrap copies are the same objects as the
                // real items, so position 0 (the copy of C) lights C's dot.
                HomePageItem selectedItem = mItems.get(position);
                for (int i = 0; i<dotViewsList.size(); i++) {
                    if ( (HomePageItem) dotViewsList.get(i).getTag() == selectedItem) {
                        dotViewsList.get(i).setBackgroundResource(R.mipmap.sc_tab_opt);
                    } else {
                        dotViewsList.get(i).setBackgroundResource(R.mipmap.sc_tab_nor);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int position) {
                // State 0 is ViewPager's idle state, so the jump happens only after a swipe or
                // animation has settled.
                switch (position) {
                    case 0:
                        // 当视图在第一个时，将页面号设置为图片的最后一张。
                        if (currentPosition == 0) {
                            // With mItems [C, A, B, C, A], resting on position 0 jumps to 3 (the
                            // real C), and resting on position 4 jumps to 1 (the real A); passing
                            // false skips the animation so the jump is not seen.
                            card_viewpager.setCurrentItem(mItems.size() - 2, false);
                        } else if (currentPosition == mItems.size() - 1) {
                            card_viewpager.setCurrentItem(1, false);
                        }
                        break;

                }
            }
        });

        cardPagerAdapter.setData(mItems);

        mCardShadowTransformer = new ShadowTransformer(card_viewpager, cardPagerAdapter);
        mCardShadowTransformer.enableScaling(true);
        card_viewpager.setAdapter(cardPagerAdapter);
        card_viewpager.setPageTransformer(false, mCardShadowTransformer);
        card_viewpager.setOffscreenPageLimit(1);

        // Position 1 is the first real item when the list was wrapped.
        card_viewpager.setCurrentItem(1);
    }

    /**
     * Cancels the timer and drops it so auto-advance stops; nothing in this class starts it again
     * afterwards.
     */
    public void onDestory() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
