/*
 * Draws time-synced lyrics as a short vertical list, with the line being sung on top and upcoming
 * lines below it, and scrolls the list with an animation each time playback reaches a new line.
 * setupLyric loads lyrics and picks plain or word-timed (KRC) highlighting. Callers then feed the
 * play position through setCurrentTimeMillis, which may start a scroll, may report a finished line
 * and requests a redraw. onDraw reads mCurrentPlayLine together with the row offsets, paint sizes
 * and alpha that the scroll animator changes, so drawing and animator callbacks share these
 * fields. In KRC mode, lines finished one after another are passed to the listener after a short
 * wait, and a timed list of recent reports keeps the same line from being passed twice.
 */
package im.zego.lyricview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import im.zego.lyricview.listener.OnLyricLineFinishedListener;
import im.zego.lyricview.model.LineInfo;
import im.zego.lyricview.model.LyricInfo;
import im.zego.lyricview.model.WordInfo;
import im.zego.lyricview.model.ZGKTVLyric;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ZegoLyricView extends View {
    private static final String TAG = "ZegoLyricView";

    /**
     * Upper bound, in ms, on how long lineFeed waits after a line's end before reporting it. A
     * shorter gap to the next line's start is used instead.
     */
    private static final int TOLERANCE_TIME = 60;

    //Hint text color
    private int mHintColor = Color.parseColor("#FFFFFF");
    //The default color
    private int mDefaultColor = Color.parseColor("#CCFFFFFF");
    //The highlight color
    private int mHighLightColor = Color.parseColor("#ff3571");
    //The shader color
    private int mShaderColor = Color.parseColor("#FFFFFF");
    /**
     * Alpha (0-255) of the shader line, and also the value the bottom line fades in to during a
     * scroll.
     */
    private int mShaderColorAlpha = 128;

    /**
     * Reused clip shape for the sung part of a KRC line, reset on each draw so onDraw builds no
     * new Path.
     */
    private final Path mHighLightPath = new Path();

    //hint text paint
    private Paint mHintTextPaint;

    //default paint
    private Paint mDefaultTextPaint;
    //default paint
    private Paint mDefaultTempTextPaint;

    //highLight paint
    private Paint mHighLightTextPaint;

    /**
     * Draws the dimmer line below the default lines when more than two lines are shown.
     */
    private Paint mShaderTextPaint;
    /**
     * Draws one extra line under the shader line, only while scrolling. Its alpha climbs from 0,
     * so it fades in as the rows move up.
     */
    private Paint mBottomTextPaint;

    // The default display 2 row lyrics
    private int mMaxDisplayLine = 2;

    //The Y offset value of the default lines
    private float mDefaultTextPy = 0;
    //The Y offset value of the highlight lines
    private float mHighLightTextPy = 0;
    /**
     * Upward shift of the shader line: 0 at rest, one shader row plus line space at the end of a
     * scroll.
     */
    private float mShaderTextPy = 0;
    /**
     * Current alpha of the bottom line, driven by the scroll animator and set back to 0 when the
     * scroll ends.
     */
    private int mBottomTextAlpha = 0;

    //The Y offset value of the line interval
    private float mLineSpace = 0;
    //Row height
    private float mDefaultTextHeight;
    /**
     * Heights measured from mInitText for each paint in initAllBounds and the size setters. onDraw
     * uses them as row heights.
     */
    private float mHighLightTextHeight;
    private float mShaderTextHeight;
    private float mHintTextHeight;

    //Highlighted font size
    private float mHighLightTextSizePx;
    //Default font size
    private float mDefaultTextSizePx;
    private float mShaderTextSizePx;
    private float mHintTextSizePx;

    //Lyric Current playing row
    private int mCurrentPlayLine = -1;
    //Lyric All lines
    private int mLineCount;
    //Lyric data
    private volatile LyricInfo mLyricInfo;
    /**
     * Divisor for sideways scrolling of wide KRC lines: the sung edge is held at 1/mScale of the
     * view width.
     */
    private int mScale = 3;

    /**
     * Drawn when no lyric is loaded. reset and setupLyric(null) replace it.
     */
    private String mDefaultHint = "ZegoLyricView";
    /**
     * Sample text measured only to get row heights; it is never drawn.
     */
    private String mInitText = "LyricView";

    //Line feed listener
    private OnLyricLineFinishedListener mOnLyricLineFinishedListener;

    //Whether a scroll animation is running
    private boolean mSliding = false;
    //Play current time
    private long mCurrentTimeMillis;

    /**
     * Fixed length in ms of every scroll animation.
     */
    private final static long MAX_SMOOTH_SCROLL_DURATION = 300;

    /**
     * Kept so resetView can cancel a running scroll.
     */
    private ValueAnimator valueAnimator;

    //To monitor line feeds
    public static class LyricLineFeed {
        /**
         * Index of a reported line and the wall-clock time of the report. isNotLineFeed drops
         * entries older than mLineIntervalTime.
         */
        private int position;
        private long time;

        private LyricLineFeed() {
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }
    }

    //High light mode krc
    private final int MODE_HIGH_LIGHT_NORMAL = 0;
    private final int MODE_HIGH_LIGHT_KRC = 1;

    //Default mode krc
    private int mode = 1;

    //KTV lyric line feed over time
    private int mLineIntervalTime = 500;

    //Line feed list
    private final List<LyricLineFeed> mLineFeedList = new ArrayList<>();

    //line feed row
    private int mLineFeedPosition = -1;

    /**
     * Whether there are lyric lines to scroll
     */
    private boolean isScrollable(){
        return mLyricInfo != null && mLyricInfo.song_lines != null && mLyricInfo.song_lines.size() > 0;
    }

    /**
     * Get the last line that has finished at the given time
     */
    private int getPosition(long currentTimeMillis) {
        // Walks every line and keeps the last index whose end time is at or before the given time.
        // With lines ending at 3000, 6000 and 9000, a time of 7000 gives 1, and a time before the
        // first end gives -1.
        int maxIndex = mLineCount;
        int index = -1;
        for (int i = 0; i < maxIndex; i++) {
            LineInfo lineInfo = mLyricInfo.song_lines.get(i);
            if (null == lineInfo) {
                continue;
            }

            // Fallback end for a line without word timings.
            long endTime = lineInfo.start + lineInfo.duration;

            if (lineInfo.words != null && lineInfo.words.size() > 0) {
                WordInfo wordInfo = lineInfo.words.get(lineInfo.words.size() - 1);
                if (null != wordInfo) {
                    // With words, the end is the line start plus the last word's offset and
                    // duration. For example, start 2000, offset 1500 and duration 400 give 3900.
                    endTime = lineInfo.start + wordInfo.duration + wordInfo.offset;
                }
            }
            if (currentTimeMillis >= endTime) {
                index = i;
            }
        }
        return index;
    }

    /**
     * Scroll position that needs to be refreshed according to the time
     *
     * @param currentTimeMillis Current time position
     */
    private void scrollToCurrentTimeMillis(long currentTimeMillis) {
        // Stays 0 when no lyric is loaded, so the view still scrolls once to 0 from -1 and can
        // then draw the hint.
        int newPosition = 0;
        if (isScrollable()) {
            int size = mLineCount;
            // Finds the first line that has not started yet. For starts 1000, 4000 and 8000 at
            // time 5000 the result is 2, and onDraw then highlights the line before it, index 1.
            for (int index = 0; index < size; index++) {
                LineInfo lineInfo = mLyricInfo.song_lines.get(index);

                if (null != lineInfo && lineInfo.start > currentTimeMillis) {
                    newPosition = index;
                    break;
                } else {
                    // When every line has started, the position becomes mLineCount, one past the
                    // end, so the last line stays highlighted.
                    newPosition = index == (mLineCount - 1) ? mLineCount : newPosition;
                }
            }
        }

        // A new scroll starts only after the running one ends, so a change during a scroll is
        // picked up by a later time update.
        if (mCurrentPlayLine != newPosition && !mSliding) {
            smoothScroll(newPosition);
        }
    }

    /**
     * The constructor
     */
    public ZegoLyricView(Context context) {
        super(context);
        initView();
    }

    /**
     * The constructor
     */
    public ZegoLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * The constructor
     */
    public ZegoLyricView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Initialize the View
     */
    private void initView() {
        setLayerType(LAYER_TYPE_HARDWARE, null);

        // All four text sizes start at 12 sp converted to pixels. The size setters change them
        // later.
        float textSize = getRawSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mHighLightTextSizePx = textSize;
        mDefaultTextSizePx = textSize;
        mShaderTextSizePx = textSize;
        mHintTextSizePx = textSize;
        initAllPaints();
        initAllBounds();
    }

    /**
     * Refresh the view
     */
    private void invalidateView() {
        // invalidate must run on the UI thread. From any other thread, postInvalidate queues the
        // redraw instead.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * Init all paints
     */
    private void initAllPaints() {
        mHintTextPaint = new Paint();
        mHintTextPaint.setDither(true);
        mHintTextPaint.setAntiAlias(true);
        mHintTextPaint.setTextAlign(Paint.Align.CENTER);
        mHintTextPaint.setColor(mHintColor);
        mHintTextPaint.setTextSize(mHintTextSizePx);

        mDefaultTextPaint = new Paint();
        mDefaultTextPaint.setDither(true);
        mDefaultTextPaint.setAntiAlias(true);
        mDefaultTextPaint.setTextAlign(Paint.Align.CENTER);
        mDefaultTextPaint.setColor(mDefaultColor);
        mDefaultTextPaint.setTextSize(mDefaultTextSizePx);

        // Same settings as the default paint, but the scroll animator never resizes it. Default
        // rows after the first keep their size while the first row grows toward highlight size.
        mDefaultTempTextPaint = new Paint();
        mDefaultTempTextPaint.setDither(true);
        mDefaultTempTextPaint.setAntiAlias(true);
        mDefaultTempTextPaint.setTextAlign(Paint.Align.CENTER);
        mDefaultTempTextPaint.setColor(mDefaultColor);
        mDefaultTempTextPaint.setTextSize(mDefaultTextSizePx);

        mHighLightTextPaint = new Paint();
        mHighLightTextPaint.setDither(true);
        mHighLightTextPaint.setAntiAlias(true);
        mHighLightTextPaint.setTextAlign(Paint.Align.CENTER);
        mHighLightTextPaint.setColor(mHighLightColor);
        mHighLightTextPaint.setTextSize(mHighLightTextSizePx);

        mShaderTextPaint = new Paint();
        mShaderTextPaint.setDither(true);
        mShaderTextPaint.setAntiAlias(true);
        mShaderTextPaint.setTextAlign(Paint.Align.CENTER);
        mShaderTextPaint.setColor(mShaderColor);
        mShaderTextPaint.setTextSize(mShaderTextSizePx);

        mBottomTextPaint = new Paint();
        mBottomTextPaint.setDither(true);
        mBottomTextPaint.setAntiAlias(true);
        mBottomTextPaint.setTextAlign(Paint.Align.CENTER);
        mBottomTextPaint.setColor(mShaderColor);
        mBottomTextPaint.setTextSize(mShaderTextSizePx);
        // Starts at alpha 0. onDraw sets the animated alpha before each use.
        mBottomTextPaint.setAlpha(mBottomTextAlpha);
    }

    /**
     * Measure the text height of each paint
     */
    private void initAllBounds() {
        // Heights are the glyph bounds of the sample text from getTextBounds, not the font's full
        // line height.
        Rect rect = new Rect();
        mHintTextPaint.getTextBounds(mInitText, 0, mInitText.length(), rect);
        mHintTextHeight = rect.height();

        mDefaultTextPaint.getTextBounds(mInitText, 0, mInitText.length(), rect);
        mDefaultTextHeight = rect.height();

        mHighLightTextPaint.getTextBounds(mInitText, 0, mInitText.length(), rect);
        mHighLightTextHeight = rect.height();

        mShaderTextPaint.getTextBounds(mInitText, 0, mInitText.length(), rect);
        mShaderTextHeight = rect.height();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing, not even the hint, is drawn until a first scroll has set mCurrentPlayLine.
        // setupLyric sets it back to -1.
        if (mCurrentPlayLine < 0) {
            return;
        }
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        int paddingTop = getPaddingTop();

        if (mLyricInfo != null && mLyricInfo.song_lines != null &&
                mLyricInfo.song_lines.size() > 0) {

            // The sung line is the one before mCurrentPlayLine, so nothing is highlighted at
            // position 0, before the first line starts.
            if (mCurrentPlayLine - 1 < mLyricInfo.song_lines.size() && (mCurrentPlayLine - 1 >= 0 || mCurrentPlayLine == mLyricInfo.song_lines.size())) {
                if (mode == MODE_HIGH_LIGHT_NORMAL) {
                    // Plain lyrics highlight the whole line. Its Y drops by mHighLightTextPy
                    // during a scroll, so the line moves out upward.
                    drawHighLightLrcRow(canvas, mLyricInfo.song_lines.get(mCurrentPlayLine - 1).content, width * 0.5f, mHighLightTextHeight - mHighLightTextPy + paddingTop);
                } else {
                    // KRC lines get a sung fraction from the helper for the current time, which
                    // drawKaraokeHighLightLrcRow multiplies by the line width.
                    float progress = ZegoLyricViewHelper.calculateCurrentKrcProgress(mCurrentTimeMillis, mLyricInfo.song_lines.get(mCurrentPlayLine - 1));
                    drawKaraokeHighLightLrcRow(canvas, mLyricInfo.song_lines.get(mCurrentPlayLine - 1).content, progress, width, width * 0.5f, mHighLightTextHeight - mHighLightTextPy + paddingTop);
                }
            }

            // Number of normal upcoming rows: mMaxDisplayLine minus the highlight and shader rows,
            // but at least 1. A value of 5 gives 3, while 2 or less gives 1 and no shader row.
            int maxDefaultLine = mMaxDisplayLine > 2 ? (mMaxDisplayLine - 2) : 1;
            for (int i = 0; i < maxDefaultLine; i++) {
                // Rows past the last lyric line are skipped, so fewer rows are drawn near the end.
                if (mCurrentPlayLine + i >= mLyricInfo.song_lines.size()) {
                    continue;
                }

                String content = mLyricInfo.song_lines.get(mCurrentPlayLine + i).content;
                // Row i sits i+1 steps of default height plus line space below the highlight row,
                // minus the scroll offset. Only row 0 uses mDefaultTextPaint, which the animator
                // grows as that row becomes the highlight.
                canvas.drawText(content, width * 0.5f, mHighLightTextHeight + (mLineSpace * (i + 1)) + (mDefaultTextHeight * (i + 1)) - mDefaultTextPy + paddingTop, i == 0 ? mDefaultTextPaint : mDefaultTempTextPaint);
            }
            if (mMaxDisplayLine > 2) {
                if (mCurrentPlayLine + maxDefaultLine < mLyricInfo.song_lines.size()) {
                    String content = mLyricInfo.song_lines.get(mCurrentPlayLine + maxDefaultLine).content;
                    // The shader row follows the default rows, using its own height and offset.
                    canvas.drawText(content, width * 0.5f, mHighLightTextHeight + (mDefaultTextHeight * maxDefaultLine) + mShaderTextHeight - mShaderTextPy + (mLineSpace * (maxDefaultLine + 1)) + paddingTop, mShaderTextPaint);
                }
                // During a scroll all rows move up one step, so the next line is drawn one row
                // lower with the fading bottom paint to fill the space that opens.
                if (mSliding) {
                    if (mCurrentPlayLine + maxDefaultLine + 1 < mLyricInfo.song_lines.size()) {
                        mBottomTextPaint.setAlpha(mBottomTextAlpha);
                        String anotherContent = mLyricInfo.song_lines.get(mCurrentPlayLine + maxDefaultLine + 1).content;
                        canvas.drawText(anotherContent, width * 0.5f, mHighLightTextHeight + (mDefaultTextHeight * maxDefaultLine) + mShaderTextHeight * 2 - mShaderTextPy + (mLineSpace * (maxDefaultLine + 2)) + paddingTop, mBottomTextPaint);
                    }
                }
            }
        } else {
            // Baseline at (height - hint height) / 2, centered horizontally by the paint's CENTER
            // alignment.
            canvas.drawText(mDefaultHint, width * 0.5f, (height - mHintTextHeight) * 0.5f, mHintTextPaint);
        }
    }

    /**
     * Convert a size in the given unit to pixels
     */
    private float getRawSize(int unit, float size) {
        Context c = getContext();
        Resources r;
        // Without a context, the system resources and their display metrics are used.
        if (c == null) {
            r = Resources.getSystem();
        } else {
            r = c.getResources();
        }

        return TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
    }

    private void drawHighLightLrcRow(Canvas canvas, String songLines, float width, float height) {
        canvas.drawText(songLines, width, height, mHighLightTextPaint);
    }

    /**
     * Draw a highlighted Lyric lines
     */
    private void drawKaraokeHighLightLrcRow(Canvas canvas, String text, float progress,
                                            int width, float x, float y) {
        // Borrows mDefaultTextPaint at the highlight size to measure and draw the unsung text,
        // then restores the saved size. The saved size may be mid-animation, so it is not simply
        // reset to mDefaultTextSizePx.
        float defaultSize = mDefaultTextPaint.getTextSize();
        mDefaultTextPaint.setTextSize(mHighLightTextPaint.getTextSize());
        int lineRowWidth = (int) mDefaultTextPaint.measureText(text);

        // Pixels of the line already sung. For example, a progress of 0.5 on a 600 px line gives
        // 300.
        float measureWidth = lineRowWidth * progress;
        // x is the horizontal center, so twice of it is the view width
        float viewWidth = x * 2.0f;
        // Lines wider than the view scroll sideways to keep the sung edge visible. Lines that fit
        // stay centered at x.
        if (lineRowWidth > viewWidth) {
            // Example with a 300 px view, mScale 3 and a 600 px line: at 60 px sung, x = 300 puts
            // the left edge of the text at 0.
            if (measureWidth < (viewWidth / mScale)) {
                x = (float) (lineRowWidth / 2.0);
            } else if (measureWidth - (viewWidth / mScale) < lineRowWidth - viewWidth) {
                x = (lineRowWidth / 2.0f) - (measureWidth - (viewWidth / mScale));
            } else {
                // Once the line's right end reaches the view's right edge, scrolling stops. At 540
                // px sung, x = 0 and the last character ends at 300.
                x = (lineRowWidth / 2.0f) - (lineRowWidth - viewWidth);
            }
        }
        canvas.drawText(text, x, y, mDefaultTextPaint);

        // The clip runs from the text's left edge across the sung width, and from one highlight
        // row above the baseline to mLineSpace below it.
        float clipLeft = x - lineRowWidth / 2.0f;
        float clipTop = y - mHighLightTextHeight;
        float clipRight = clipLeft + (int) measureWidth;
        float clipBottom = y + mLineSpace;
        // Nothing sung, or a baseline at the very top, leaves nothing to clip. The paint size is
        // still restored before returning.
        if ((int) measureWidth <= 1 || (int)(2.0f * y) <= 1){
            mDefaultTextPaint.setTextSize(defaultSize);
            return;
        }
        int save = canvas.save();
        mHighLightPath.reset();
        mHighLightPath.addRect(clipLeft, clipTop, clipRight, clipBottom, Path.Direction.CW);
        // Drawing the same text again in the highlight paint inside this clip colors only the sung
        // part over the base text.
        canvas.clipPath(mHighLightPath);
        canvas.drawText(text, x, y, mHighLightTextPaint);
        // Restores the canvas so the clip does not affect rows drawn after this one.
        canvas.restoreToCount(save);
        mDefaultTextPaint.setTextSize(defaultSize);
    }

    /**
     * Add a Lyric line feeds
     */
    private void addLineFeed(int position) {
        LyricLineFeed lyricLineFeed = new LyricLineFeed();
        lyricLineFeed.setPosition(position);
        // Wall-clock time, not play time, so the window in isNotLineFeed runs in real time.
        lyricLineFeed.setTime(System.currentTimeMillis());
        mLineFeedList.add(lyricLineFeed);
    }

    /**
     * Lyric line feed
     *
     * @param currentTimeMillis Current play time
     */
    private void lineFeed(long currentTimeMillis) {
        // Only word-timed lyrics report finished lines.
        if (mode != MODE_HIGH_LIGHT_KRC) {
            return;
        }

        if (null == mOnLyricLineFinishedListener) {
            return;
        }

        int position = getPosition(currentTimeMillis);
        if (mLineCount <= 0) {
            return;
        }

        // Only a step of exactly one line past mLineFeedPosition is reported. Seeks or skipped
        // lines just move mLineFeedPosition, so those lines are not reported.
        if (mLineFeedPosition + 1 != position) {
            mLineFeedPosition = position;
            return;
        }

        // The last line is reported as soon as it is found finished, since no next line bounds a
        // wait.
        if (position == mLineCount - 1) {
            mLineFeedPosition = position;
            if (isNotLineFeed(position)) {
                addLineFeed(position);
                // The listener gets the line index, the last index and the line itself.
                mOnLyricLineFinishedListener.onLyricLineFinished(position, mLyricInfo.song_lines.size() - 1, mLyricInfo.song_lines.get(position));
            }
        } else {
            // Here the end is the line start plus duration, without the last-word end that
            // getPosition uses.
            long endTime = 0;
            if (position >= 0) {
                LineInfo lineInfo = mLyricInfo.song_lines.get(position);
                endTime = lineInfo.start + lineInfo.duration;
            }

            // Waits the smaller of TOLERANCE_TIME and the gap to the next line's start. An end at
            // 10000 with the next start at 10040 gives 40 ms; a next start of 10200 gives 60 ms;
            // an overlap gives a negative wait and an immediate report.
            long duration = TOLERANCE_TIME > (mLyricInfo.song_lines.get(position + 1).start - endTime) ?
                    (mLyricInfo.song_lines.get(position + 1).start - endTime) : TOLERANCE_TIME;

            // Until the wait passes, mLineFeedPosition is left unchanged, so later calls retry
            // this same line.
            if ((currentTimeMillis - endTime) >= duration) {
                mLineFeedPosition = position;
                if (isNotLineFeed(position)) {
                    addLineFeed(position);
                    mOnLyricLineFinishedListener.onLyricLineFinished(position, mLyricInfo.song_lines.size() - 1, mLyricInfo.song_lines.get(position));
                }
            }
        }
    }

    /**
     * Reset lyric line feed
     */
    public void clearLyricLineFeed(){
        mLineFeedPosition = -1;
        mLineFeedList.clear();
    }

    /**
     * Whether the line has not been reported within the line interval time
     */
    private boolean isNotLineFeed(int position) {
        // Drops entries older than mLineIntervalTime while scanning, and returns false if this
        // position was reported inside that window. With 500 ms, a line reported 300 ms ago blocks
        // a repeat.
        long currentTime = System.currentTimeMillis();
        Iterator<LyricLineFeed> iterator = mLineFeedList.iterator();
        boolean result = true;
        while (iterator.hasNext()) {
            LyricLineFeed temp = iterator.next();
            if (currentTime > temp.getTime() + mLineIntervalTime) {
                iterator.remove();
                continue;
            }

            if (temp.getPosition() == position) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Rolling to the specified location
     */
    private void smoothScroll(final int newPosition) {
        // Set first so scrollToCurrentTimeMillis starts no second animation while this one runs.
        mSliding = true;
        mHighLightTextPaint.setColor(mHighLightColor);
        mDefaultTextPaint.setColor(mDefaultColor);
        mShaderTextPaint.setColor(mShaderColor);
        mShaderTextPaint.setAlpha(mShaderColorAlpha);

        // The fraction from 0 to 1 drives every interpolated value below.
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        ZegoLyricViewHelper.getScrollDuration(mLyricInfo, mCurrentPlayLine, newPosition);
        valueAnimator.setDuration(MAX_SMOOTH_SCROLL_DURATION);

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The outgoing highlight shrinks to default size, the first default row grows to
                // highlight size, and the shader row grows to default size, so each row takes on
                // the look of the row above it.
                mHighLightTextPaint.setTextSize((mDefaultTextSizePx - mHighLightTextSizePx) * animation.getAnimatedFraction() + mHighLightTextSizePx);
                mDefaultTextPaint.setTextSize((mHighLightTextSizePx - mDefaultTextSizePx) * animation.getAnimatedFraction() + mDefaultTextSizePx);
                mShaderTextPaint.setTextSize((mDefaultTextSizePx - mShaderTextSizePx) * animation.getAnimatedFraction() + mShaderTextSizePx);

                // Offsets grow to one row height plus line space, shifting each row into the slot
                // above.
                mHighLightTextPy = (mHighLightTextHeight + mLineSpace) * animation.getAnimatedFraction();
                mDefaultTextPy = ((mDefaultTextHeight + mLineSpace) * animation.getAnimatedFraction());
                mShaderTextPy = ((mShaderTextHeight + mLineSpace) * animation.getAnimatedFraction());
                // The bottom line fades from 0 up to the shader alpha.
                mBottomTextAlpha = (int) (mShaderColorAlpha * animation.getAnimatedFraction());
                invalidateView();
            }
        });

        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                // The new position and the reset sizes and offsets are applied together, so the
                // next frame draws unshifted rows at their new indices, matching the animation's
                // last frame.
                if (mCurrentPlayLine != newPosition) {

                    mCurrentPlayLine = newPosition;
                    mHighLightTextPaint.setTextSize(mHighLightTextSizePx);
                    mDefaultTextPaint.setTextSize(mDefaultTextSizePx);
                    mShaderTextPaint.setTextSize(mShaderTextSizePx);

                    mHighLightTextPy = 0;
                    mDefaultTextPy = 0;
                    mShaderTextPy = 0;
                    mBottomTextAlpha = 0;

                    mHighLightTextPaint.setColor(mHighLightColor);
                    mDefaultTextPaint.setColor(mDefaultColor);
                    mShaderTextPaint.setColor(mShaderColor);
                    mShaderTextPaint.setAlpha(mShaderColorAlpha);
                    // Clearing the flag lets scrollToCurrentTimeMillis start the next scroll.
                    mSliding = false;
                    invalidateView();
                }
            }

        });
        valueAnimator.start();
    }

    /**
     * Set the maximum number of displayed lines
     */
    public void setMaxDisplayLine(int maxDisplayLine) {
        // Read at the next draw; no redraw is requested here.
        this.mMaxDisplayLine = maxDisplayLine;
    }

    /**
     * Set the text hint color
     * @param hintTextColor Hint text color
     */
    public void setHintTextColor(int hintTextColor) {
        // The color setters request no redraw, so a change shows on the next frame.
        if (mHintColor != hintTextColor) {
            mHintColor = hintTextColor;
            mHintTextPaint.setColor(mHintColor);
        }
    }

    /**
     * Set the text hint Size (SP)
     */
    public void setHintTextSizeSp(float textSizeSp) {
        // Converts sp to px and remeasures the row height, because onDraw positions text from
        // these heights.
        mHintTextSizePx = getRawSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        mHintTextPaint.setTextSize(mHintTextSizePx);

        Rect rect = new Rect();
        mHintTextPaint.getTextBounds(mInitText, 0, mInitText.length(), rect);
        mHintTextHeight = rect.height();
        invalidateView();
    }

    /**
     * Set the text default color
     */
    public void setDefaultTextColor(int defaultTextColor) {
        if (mDefaultColor != defaultTextColor) {
            mDefaultColor = defaultTextColor;
            mDefaultTextPaint.setColor(mDefaultColor);
            mDefaultTempTextPaint.setColor(mDefaultColor);
        }
    }

    /**
     * Set the text default Size (SP)
     */
    public void setDefaultTextSizeSp(float textSizeSp) {
        // Both default paints take the new size, so the first row and the rows after it match at
        // rest.
        mDefaultTextSizePx = getRawSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        mDefaultTextPaint.setTextSize(mDefaultTextSizePx);
        mDefaultTempTextPaint.setTextSize(mDefaultTextSizePx);

        Rect rect = new Rect();
        mDefaultTextPaint.getTextBounds(mInitText, 0, mInitText.length(), rect);
        mDefaultTextHeight = rect.height();
        invalidateView();
    }

    /**
     * Set the text high light color
     */
    public void setHighLightTextColor(int highLightTextColor) {
        if (mHighLightColor != highLightTextColor) {
            mHighLightColor = highLightTextColor;
            mHighLightTextPaint.setColor(mHighLightColor);
        }
    }

    /**
     * Set the text high light Size (SP)
     */
    public void setHighLightTextSizeSp(float textSizeSp) {
        mHighLightTextSizePx = getRawSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        mHighLightTextPaint.setTextSize(mHighLightTextSizePx);

        Rect rect = new Rect();
        mHighLightTextPaint.getTextBounds(mInitText, 0, mInitText.length(), rect);
        mHighLightTextHeight = rect.height();
        invalidateView();
    }

    /**
     * Set the text shader Size (SP)
     */
    public void setShaderTextSizeSp(float textSizeSp) {
        mShaderTextSizePx = getRawSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        mShaderTextPaint.setTextSize(mShaderTextSizePx);
        // The bottom line shares the shader size.
        mBottomTextPaint.setTextSize(mShaderTextSizePx);

        Rect rect = new Rect();
        mShaderTextPaint.getTextBounds(mInitText, 0, mInitText.length(), rect);
        mShaderTextHeight = rect.height();
        invalidateView();
    }

    /**
     * Set the shader text color & alpha
     */
    public void setShaderTextColor(int color, int alpha) {
        if (mShaderColor != color || mShaderColorAlpha != alpha) {
            mShaderColor = color;
            mShaderColorAlpha = alpha;
            mShaderTextPaint.setColor(mShaderColor);
            mShaderTextPaint.setAlpha(mShaderColorAlpha);
            // The bottom paint takes only the color. Its alpha is set each frame in onDraw.
            mBottomTextPaint.setColor(mShaderColor);
        }
    }

    /**
     * Set the current time from the accompaniment audio timestamps
     * @param startTimestamp Start timestamp
     * @param playUpTimestamp Real time stamp
     * @param diffBaseTimestamp Initial time stamp
     */
    public void setAccompanimentClipCurrentTimeMillis(long startTimestamp, long playUpTimestamp, long diffBaseTimestamp) {
        // Play time is the start plus the time elapsed since the base stamp. For example, start
        // 5000, playUp 120000 and base 100000 give 25000.
        long currentTimeMillis = startTimestamp + playUpTimestamp - diffBaseTimestamp;
        setCurrentTimeMillis(currentTimeMillis);
    }

    /**
     * Set the current play time
     * @param currentTimeMillis Current play time
     */
    public void setCurrentTimeMillis(long currentTimeMillis) {
        this.mCurrentTimeMillis = currentTimeMillis;
        // Each update may start a scroll and may report a finished line, and it always requests a
        // redraw.
        scrollToCurrentTimeMillis(currentTimeMillis);
        lineFeed(currentTimeMillis);
        invalidateView();
    }

    /**
     * Reset lyric view
     */
    public void reset(String text) {
        // mCurrentPlayLine is left as is, so the new hint shows at once if a scroll has already
        // run.
        this.mDefaultHint = text;
        resetView();

        clearLyricLineFeed();
    }

    /**
     * reset view
     */
    private void resetView() {
        resetLyricInfo();
        invalidateView();

        // Cancelling a ValueAnimator also runs onAnimationEnd, which can move mCurrentPlayLine to
        // the pending target.
        if (null != valueAnimator) {
            valueAnimator.cancel();
        }

        mLineCount = 0;
        mDefaultTextPy = 0;
        mHighLightTextPy = 0;
        mShaderTextPy = 0;
    }

    /**
     * Reset lyric info
     */
    private void resetLyricInfo() {
        if (mLyricInfo != null) {
            if (mLyricInfo.song_lines != null) {
                // Clears the list object itself, so any other holder of that list also sees it
                // empty.
                mLyricInfo.song_lines.clear();
                mLyricInfo.song_lines = null;
            }
            mLyricInfo = null;
        }
    }

    /**
     * Set up the lyric to display
     */
    public void setupLyric(ZGKTVLyric zgktvLyric) {
        resetView();

        // Back to -1, so onDraw shows nothing until the first time update scrolls to a position.
        mCurrentPlayLine = -1;
        if (null != zgktvLyric) {
            // The lyric format picks both the parser and the highlight mode.
            if (!zgktvLyric.isHasKrcFormat()) {
                mLyricInfo = ZegoLyricViewHelper.parseLrcLyric(zgktvLyric);
                mode = MODE_HIGH_LIGHT_NORMAL;
            } else {
                mLyricInfo = ZegoLyricViewHelper.parseKrcLyric(zgktvLyric);
                mode = MODE_HIGH_LIGHT_KRC;
            }

            mLineCount = mLyricInfo.song_lines.size();
        }else {
            // With no lyric, the hint comes from string resources.
            mDefaultHint = getContext().getString(R.string.default_hint);
        }

        // Reports from the previous song are cleared, so they neither block nor offset the new
        // one.
        clearLyricLineFeed();
        invalidateView();
    }

    /**
     * Set the line space (DP)
     */
    public void setLineSpaceDp(float lineSpaceDp) {
        // Line space in dp converted to px. It is added between rows and below the clip of the
        // sung line.
        mLineSpace = getRawSize(TypedValue.COMPLEX_UNIT_DIP, lineSpaceDp);
        invalidateView();
    }

    /**
     * Set the interval in which the same line feed is not reported twice
     */
    public void setLineIntervalTime(int intervalTime){
        // Window in ms during which a reported line is not reported again.
        this.mLineIntervalTime = intervalTime;
    }

    /**
     * Set the lyric line finish listener
     */
    public void setOnLyricFinishLineListener(OnLyricLineFinishedListener listener) {
        this.mOnLyricLineFinishedListener = listener;
    }
}
