// Stand-in for the ExpandableTextView library (com.ctetin, not served): a TextView that folds long text to a few lines and makes [text](url) links clickable.
package com.ctetin.expandabletextviewlibrary;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.ctetin.expandabletextviewlibrary.app.LinkType;
import com.ctetin.expandabletextviewlibrary.app.StatusType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpandableTextView extends AppCompatTextView {

    public interface OnLinkClickListener {
        void onLinkClickListener(LinkType type, String content, String selfContent);
    }

    public interface OnGetLineCountListener {
        void onGetLineCount(int lineCount, boolean canExpand);
    }

    public interface OnExpandOrContractClickListener {
        void onClick(StatusType type);
    }

    private static final Pattern SELF_LINK = Pattern.compile("\\[([^\\[\\]]+)\\]\\(([^()\\s]+)\\)");
    private static final int DEFAULT_LIMIT_LINES = 4;

    /** Width used to measure the text; subclasses may set it before setContent. */
    private int mWidth;
    private int mLimitLines = DEFAULT_LIMIT_LINES;
    private boolean mNeedExpend = true;
    private boolean mNeedSelf = true;
    private int mSelfTextColor = Color.parseColor("#FF6FA9FF");
    private StatusType mStatus = StatusType.STATUS_CONTRACT;
    private String mContent;
    private OnLinkClickListener linkClickListener;
    private OnGetLineCountListener onGetLineCountListener;
    private OnExpandOrContractClickListener expandOrContractClickListener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int max = getMaxLines();
        if (max > 0 && max < Integer.MAX_VALUE) {
            mLimitLines = max;
        }
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** As the library does by default: a touch off the links goes on to the views under it (a row's own click). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        if (hasOnClickListeners() || !(getText() instanceof Spanned) || getLayout() == null) {
            return handled && hasOnClickListeners();
        }
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = getLayout().getLineForVertical(y);
        int offset = getLayout().getOffsetForHorizontal(line, x);
        return handled && ((Spanned) getText()).getSpans(offset, offset, ClickableSpan.class).length > 0;
    }

    public void setContent(String content) {
        mContent = content;
        setText(buildContent(content));
        post(this::applyStatus);
    }

    private CharSequence buildContent(String content) {
        if (content == null) {
            return "";
        }
        if (!mNeedSelf) {
            return content;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        Matcher matcher = SELF_LINK.matcher(content);
        int last = 0;
        while (matcher.find()) {
            builder.append(content, last, matcher.start());
            final String text = matcher.group(1);
            final String url = matcher.group(2);
            int start = builder.length();
            builder.append(text);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (linkClickListener != null) {
                        linkClickListener.onLinkClickListener(LinkType.SELF, text, url);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(mSelfTextColor);
                    ds.setUnderlineText(false);
                }
            }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            last = matcher.end();
        }
        builder.append(content, last, content.length());
        return builder;
    }

    /** Folds or unfolds the shown text and reports the full line count. */
    private void applyStatus() {
        if (getLayout() == null) {
            // Not laid out yet, so no line count: fold once it is.
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    removeOnLayoutChangeListener(this);
                    post(ExpandableTextView.this::applyStatus);
                }
            });
            return;
        }
        // Folding is a plain end ellipsis at mLimitLines. Unlike the library, no expand or
        // collapse label is added to the text, so it opens or folds only when a caller changes the
        // status through setCurrStatus.
        setMaxLines(Integer.MAX_VALUE);
        setEllipsize(null);
        int lineCount = getLineCount();
        boolean canExpand = mNeedExpend && lineCount > mLimitLines;
        if (canExpand && mStatus == StatusType.STATUS_CONTRACT) {
            setMaxLines(mLimitLines);
            setEllipsize(TextUtils.TruncateAt.END);
        }
        if (onGetLineCountListener != null) {
            onGetLineCountListener.onGetLineCount(lineCount, canExpand);
        }
    }

    public void setCurrStatus(StatusType type) {
        mStatus = type;
        if (mContent != null) {
            post(this::applyStatus);
        }
        if (expandOrContractClickListener != null) {
            expandOrContractClickListener.onClick(type);
        }
    }

    public StatusType getCurrStatus() {
        return mStatus;
    }

    public void setNeedExpend(boolean needExpend) {
        mNeedExpend = needExpend;
    }

    public boolean getNeedExpend() {
        return mNeedExpend;
    }

    public void setNeedSelf(boolean needSelf) {
        mNeedSelf = needSelf;
    }

    public void setSelfTextColor(int color) {
        mSelfTextColor = color;
    }

    public void setLinkClickListener(OnLinkClickListener listener) {
        linkClickListener = listener;
    }

    public void setOnGetLineCountListener(OnGetLineCountListener listener) {
        onGetLineCountListener = listener;
    }

    public void setExpandOrContractClickListener(OnExpandOrContractClickListener listener) {
        expandOrContractClickListener = listener;
    }
}
