/*
 * A compound view that shows a nickname, a guard label, a description and a VIP icon in one row,
 * built from a data-bound layout. Every constructor funnels into init, which inflates the layout
 * and applies text sizes and colours from XML attributes or their defaults. The setters return
 * this so calls can be chained, and the text setters hide their view when given empty text. The
 * guard label's visibility is shared by setGuardTheme, setGuardText and setGuardGone, so whichever
 * of them runs last decides whether it shows.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.DaltaviaViewCustomTextBinding;

public class CustomTextWithGuard extends LinearLayout {
    /**
     * Assigned in init from every constructor, so the setters below can use it without a null
     * check.
     */
    private DaltaviaViewCustomTextBinding binding;


    public enum Theme {
        GUARD_THEME,
        SWEETHEART_THEME
    }
    public CustomTextWithGuard(Context context) {
        super(context);
        init(null, 0);
    }

    public CustomTextWithGuard(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CustomTextWithGuard(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Attaching to this makes the inflated layout a child of this LinearLayout, and the
        // attribute values read next are applied to its bound views.
        binding= DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_custom_text,this, true);
        // When attrs is null, as from the one-argument constructor, each lookup below returns the
        // default passed to it.
        final TypedArray a =getContext(). obtainStyledAttributes(
                attrs, R.styleable.CustomTextWithGuard, defStyle, 0);
        //nickname
        float nicknameTextSize = a.getDimension(R.styleable.CustomTextWithGuard_custTextSize, 28);
        // getDimension returns pixels, hence COMPLEX_UNIT_PX; the fallback 28 is therefore 28 raw
        // pixels, not 28sp, and looks smaller on denser screens.
        binding.nickname.setTextSize(TypedValue.COMPLEX_UNIT_PX, nicknameTextSize);
        int nicknameTextColor = a.getColor(R.styleable.CustomTextWithGuard_custTextColor, ContextCompat.getColor(getContext(), R.color.daltavia_team_counts));
        binding.nickname.setTextColor(nicknameTextColor);

        //guard_nickname
        float guardTextSize = a.getDimension(R.styleable.CustomTextWithGuard_guardTextSize, 26);

        binding.guardNickname.setTextSize(TypedValue.COMPLEX_UNIT_PX, guardTextSize);
        int guardTextColor = a.getColor(R.styleable.CustomTextWithGuard_guardTextColor, ContextCompat.getColor(getContext(), R.color.white_color));
        binding.guardNickname.setTextColor(guardTextColor);

        float descTextSize = a.getDimension(R.styleable.CustomTextWithGuard_descTextSize, 28);
        binding.desc.setTextSize(TypedValue.COMPLEX_UNIT_PX, descTextSize);

        int descTextColor = a.getColor(R.styleable.CustomTextWithGuard_descTextColor, ContextCompat.getColor(getContext(), R.color.daltavia_team_counts));
        binding.desc.setTextColor(descTextColor);

        // Released after the last read; the array must not be used after this call.
        a.recycle();
    }

    /**
     * 设置文本内容
     */
    public CustomTextWithGuard setNickname(CharSequence nickname) {
        // TextUtils.isEmpty is true for both null and "", so either one clears the text and
        // removes the view from the layout.
        if (TextUtils.isEmpty(nickname)) {
            binding.nickname.setText("");
            binding.nickname.setVisibility(GONE);
        } else {
            binding.nickname.setText(nickname);
            binding.nickname.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * Unlike the other setters, this returns nothing, so it cannot sit in the middle of a chain.
     */
    public void showVipIcon(boolean show) {
        if (show) {
            binding.ivVip.setVisibility(VISIBLE);
        } else {
            binding.ivVip.setVisibility(GONE);
        }
    }

    /**
     * 设置文本内容
     */
    public CustomTextWithGuard setDescText(CharSequence descText) {
        if (TextUtils.isEmpty(descText)) {
            binding.desc.setText("");
            binding.desc.setVisibility(GONE);
        } else {
            binding.desc.setText(descText);
            binding.desc.setVisibility(VISIBLE);
        }
        return this;
    }

    public CustomTextWithGuard setGuardTheme(Theme currentTheme) {
        // currentTheme must not be null, because a switch on a null enum throws
        // NullPointerException.
        switch (currentTheme) {
            case SWEETHEART_THEME:
                binding.guardNickname.setVisibility(VISIBLE);
                binding.guardNickname.setBackgroundResource(R.drawable.daltavia_img_sweetheart_bg);
                break;
            case GUARD_THEME:
            // Any theme other than SWEETHEART_THEME gets the guard background.
            default:
                binding.guardNickname.setVisibility(VISIBLE);
                binding.guardNickname.setBackgroundResource(R.drawable.daltavia_img_guard_bg);
                break;
        }
        return this;
    }

    /**
     * Calling setGuardTheme after setGuardText("") makes the label visible again, but with empty
     * text.
     */
    public CustomTextWithGuard setGuardText(CharSequence guardText) {
        if (TextUtils.isEmpty(guardText)) {
            binding.guardNickname.setText("");
            binding.guardNickname.setVisibility(GONE);
        } else {
            binding.guardNickname.setText(guardText);
            binding.guardNickname.setVisibility(VISIBLE);
        }
        return this;
    }

    /**
     * 隐藏Guard文本
     */
    public CustomTextWithGuard setGuardGone() {
        // The text stays as it was, so a later setGuardTheme shows the previous label again.
        binding.guardNickname.setVisibility(GONE);
        return this;
    }
}
