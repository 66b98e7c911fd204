package com.renrivik.jo3.core.weigt;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A stack of cards from a BaseCardAdapter. The top card can be dragged; let go far enough to the
 * left or right, or sent with slideCardOut, it leaves the screen and the next card comes up.
 * The children of this view are the cards only, the top card being the last child.
 */
public class SwipeCardsView extends FrameLayout {

    public enum SlideType {
        LEFT, RIGHT
    }

    public interface CardsSlideListener {
        /**
         * The card at index is now on top.
         */
        void onShow(int index);

        /**
         * The card at index has left the screen towards type.
         */
        void onCardVanish(int index, SlideType type);

        void onItemClick(View cardImageView, int index);

        /**
         * The top card is offset by xOffset, yOffset pixels from its place, while dragged or moving.
         */
        void onCardMove(View cardImageView, int xOffset, int yOffset);
    }

    /**
     * Cards drawn at once: the top card and the two below it.
     */
    private static final int VISIBLE_CARDS = 3;
    private static final long SLIDE_OUT_DURATION = 300;
    private static final long MOVE_BACK_DURATION = 200;

    private BaseCardAdapter mAdapter;
    private CardsSlideListener mListener;
    private boolean mSwipeEnabled = true;
    /**
     * Adapter position of the top card.
     */
    private int mShowingIndex;
    /**
     * The card that is leaving the screen, null while none is.
     */
    private View mSlidingCard;

    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private boolean mTouchOnCard;
    private boolean mDragging;

    public SwipeCardsView(Context context) {
        this(context, null);
    }

    public SwipeCardsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeCardsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(BaseCardAdapter adapter) {
        mAdapter = adapter;
        notifyDatasetChanged(0);
    }

    public void setCardsSlideListener(CardsSlideListener listener) {
        mListener = listener;
    }

    /**
     * Whether the top card follows the finger. slideCardOut works either way.
     */
    public void enableSwipe(boolean enable) {
        mSwipeEnabled = enable;
    }

    /**
     * Shows the adapter's data again, with the card at index on top.
     */
    public void notifyDatasetChanged(int index) {
        mShowingIndex = index;
        fillCards();
        if (mListener != null && mAdapter != null && index < mAdapter.getCount()) {
            mListener.onShow(index);
        }
    }

    /**
     * Sends the top card out towards type, as if it had been swiped there.
     */
    public void slideCardOut(SlideType type) {
        View card = getTopCard();
        if (card == null || mSlidingCard != null) {
            return;
        }
        slideOut(card, type);
    }

    private View getTopCard() {
        int count = getChildCount();
        return count == 0 ? null : getChildAt(count - 1);
    }

    private void fillCards() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().cancel();
        }
        mSlidingCard = null;
        mDragging = false;
        mTouchOnCard = false;
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int last = Math.min(mAdapter.getCount(), mShowingIndex + VISIBLE_CARDS) - 1;
        // The lowest card is added first, so the showing card is drawn on top of the others.
        for (int position = last; position >= mShowingIndex; position--) {
            View card = LayoutInflater.from(getContext()).inflate(mAdapter.getCardLayoutId(), this, false);
            mAdapter.onBindData(position, card);
            int level = position - mShowingIndex;
            card.setTranslationY(level * 8 * density);
            card.setScaleX(1f - level * 0.05f);
            card.setScaleY(1f - level * 0.05f);
            addView(card);
        }
    }

    private void slideOut(final View card, final SlideType type) {
        mSlidingCard = card;
        final int index = mShowingIndex;
        if (getWidth() == 0) {
            // Not laid out, so nothing to animate.
            onSlideOutEnd(card, index, type);
            return;
        }
        float distance = getWidth() + card.getWidth();
        card.animate()
                .translationX(type == SlideType.LEFT ? -distance : distance)
                .rotation(type == SlideType.LEFT ? -20f : 20f)
                .setDuration(SLIDE_OUT_DURATION)
                .setUpdateListener(animation -> reportMove(card))
                .withEndAction(() -> onSlideOutEnd(card, index, type))
                .start();
    }

    private void onSlideOutEnd(View card, int index, SlideType type) {
        if (card != mSlidingCard) {
            return;
        }
        mShowingIndex = index + 1;
        fillCards();
        if (mListener == null) {
            return;
        }
        mListener.onCardVanish(index, type);
        // The listener may have shown other data meanwhile; then it has had its onShow.
        if (mShowingIndex == index + 1 && mAdapter != null && mShowingIndex < mAdapter.getCount()) {
            mListener.onShow(mShowingIndex);
        }
    }

    private void moveBack(final View card) {
        card.animate()
                .translationX(0f)
                .translationY(0f)
                .rotation(0f)
                .setDuration(MOVE_BACK_DURATION)
                .setUpdateListener(animation -> reportMove(card))
                .start();
    }

    private void reportMove(View card) {
        if (mListener != null) {
            mListener.onCardMove(card, (int) card.getTranslationX(), (int) card.getTranslationY());
        }
    }

    private boolean isOnTopCard(float x, float y) {
        View card = getTopCard();
        return card != null && mSlidingCard == null
                && x >= card.getLeft() && x < card.getRight()
                && y >= card.getTop() && y < card.getBottom();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mTouchOnCard = isOnTopCard(mDownX, mDownY);
                break;
            case MotionEvent.ACTION_MOVE:
                // Takes the gesture from a child of the card once it turns into a drag.
                if (mTouchOnCard && mSwipeEnabled && passedSlop(ev)) {
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View card = getTopCard();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = false;
                mTouchOnCard = isOnTopCard(mDownX, mDownY);
                return mTouchOnCard;
            case MotionEvent.ACTION_MOVE:
                if (!mTouchOnCard || card == null) {
                    return false;
                }
                if (!mDragging && mSwipeEnabled && passedSlop(ev)) {
                    mDragging = true;
                    card.animate().cancel();
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
                if (mDragging) {
                    float dx = ev.getX() - mDownX;
                    card.setTranslationX(dx);
                    card.setTranslationY(ev.getY() - mDownY);
                    card.setRotation(dx / 20f);
                    reportMove(card);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!mTouchOnCard || card == null) {
                    return false;
                }
                if (mDragging) {
                    float dx = ev.getX() - mDownX;
                    if (Math.abs(dx) > getWidth() / 4f) {
                        slideOut(card, dx > 0 ? SlideType.RIGHT : SlideType.LEFT);
                    } else {
                        moveBack(card);
                    }
                } else if (mListener != null) {
                    mListener.onItemClick(card, mShowingIndex);
                }
                mDragging = false;
                mTouchOnCard = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging && card != null) {
                    moveBack(card);
                }
                mDragging = false;
                mTouchOnCard = false;
                return true;
            default:
                return mTouchOnCard;
        }
    }

    private boolean passedSlop(MotionEvent ev) {
        return Math.abs(ev.getX() - mDownX) > mTouchSlop || Math.abs(ev.getY() - mDownY) > mTouchSlop;
    }
}
