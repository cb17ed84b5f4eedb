/*
 * Builds a square avatar widget by inflating the custom-avatar layout into itself, then sizes its
 * avatar, role badge, SVGA effect, container, admin and guard views from styled attributes. After
 * construction, callers chain setters that each return this. These set the avatar picture, role
 * badge, admin label and guard icon, and start or stop an SVGA effect. The role badge and the
 * effect act as alternatives: a loaded effect hides the badge, and a failed one falls back to
 * loading the badge from a URL. Loaded role bitmaps are cropped to the box of pixels whose value
 * is not zero before display.
 */
package cn.com.cydanix.feature.maskedball.maskedball_api.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import cn.com.cydanix.feature.maskedball.maskedball_api.R;
import cn.com.cydanix.feature.maskedball.maskedball_api.databinding.DaltaviaViewCustomAvatarBinding;

import com.daltavia.core.uikit.view.UiKitSVGAImageView;

import app.log4.Logger2;
import app.image2.ImageLoader;

import kotlin.Unit;

public class CustomAvatarWithRole extends RelativeLayout {
    private final String TAG = getClass().getSimpleName();

    private final double AVATAR_ROLE_SIZE_RATIO = 1.45;
    public DaltaviaViewCustomAvatarBinding binding;

    public CustomAvatarWithRole(Context context) {
        super(context);
        init(null, 0);
    }

    public CustomAvatarWithRole(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public CustomAvatarWithRole(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Attaching to this view makes the layout a child of this widget. The binding must exist
        // before the sizing code below, which edits the layout params of its views.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.daltavia_view_custom_avatar, this, true);

        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CustomAvatarWithRole, defStyle, 0);

        int avatarSize = (int) a.getDimension(R.styleable.CustomAvatarWithRole_custAvatarSize, 0);
        if (avatarSize > 0) {
            binding.imgAvatar.getLayoutParams().width = avatarSize;
            binding.imgAvatar.getLayoutParams().height = avatarSize;
        }

        // When the attribute is absent, the role size defaults to the avatar size.
        int roleSize = (int) a.getDimension(R.styleable.CustomAvatarWithRole_custAvatarRoleSize, avatarSize);
        if (roleSize > 0) {
            binding.imgRole.getLayoutParams().width = roleSize;
            binding.imgRole.getLayoutParams().height = roleSize;
        }
        // Without its own size, the effect view takes the role size so that both badges match.
        int manageIconSvgSize = (int) a.getDimension(R.styleable.CustomAvatarWithRole_manageIconsvgSize, 0);
        if (manageIconSvgSize > 0) {
            binding.manageSvgIv.getLayoutParams().width = manageIconSvgSize;
            binding.manageSvgIv.getLayoutParams().height = manageIconSvgSize;
        } else {
            binding.manageSvgIv.getLayoutParams().width = roleSize;
            binding.manageSvgIv.getLayoutParams().height = roleSize;
        }

        int roleSvgSize = roleSize > manageIconSvgSize ? roleSize : manageIconSvgSize;
        int avatarLayoutSize = (int) a.getDimension(R.styleable.CustomAvatarWithRole_custAvatarLayoutSize, avatarSize);
        // The configured size is kept only when it is at least both the avatar size and the larger
        // badge size; otherwise the larger of those two is used, so the result is the maximum of
        // all three. Example: avatar 40, role 50, no effect size, layout unset (so 40). Since 40 <
        // 50 and 50 > 40, the layout becomes 50.
        avatarLayoutSize = (avatarLayoutSize >= roleSvgSize || roleSvgSize <= avatarSize) && avatarLayoutSize >= avatarSize
                ? avatarLayoutSize
                : roleSvgSize > avatarSize ? roleSvgSize : avatarSize;

        if (avatarLayoutSize > 0) {
            binding.customAvatarLayout.getLayoutParams().width = avatarLayoutSize;
            binding.customAvatarLayout.getLayoutParams().height = avatarLayoutSize;
        }

        int adminSize = (int) a.getDimension(R.styleable.CustomAvatarWithRole_adminIconSize, 0);
        if (adminSize > 0) {
            binding.adminIcon.getLayoutParams().width = adminSize;
            binding.adminIcon.getLayoutParams().height = adminSize;
        }

        int guardSize = (int) a.getDimension(R.styleable.CustomAvatarWithRole_guardIconSize, 0);
        if (guardSize > 0) {
            binding.guardIcon.getLayoutParams().width = guardSize;
            binding.guardIcon.getLayoutParams().height = guardSize;
        }


        // Recycling hands back the attribute array, so nothing may be read from it after this
        // line.
        a.recycle();
    }

    public View getView() {
        return binding.getRoot();
    }

    public CustomAvatarWithRole setAvatar(String avatarURL) {
        // A null or empty URL shows the placeholder directly instead of going through ImageLoader.
        if (TextUtils.isEmpty(avatarURL)) {
            binding.imgAvatar.setImageResource(R.drawable.daltavia_img_avatar_bg);
            return this;
        }

        ImageLoader.load(binding.imgAvatar, avatarURL, R.drawable.daltavia_img_avatar_bg, true);
        return this;
    }

    public CustomAvatarWithRole setAvatarBackground(int rid) {
        binding.customAvatarLayout.setBackgroundResource(rid);
        return this;
    }

    public CustomAvatarWithRole setAvatarRole(@DrawableRes int rid) {
        binding.imgRole.setImageResource(rid);
        binding.imgRole.setVisibility(VISIBLE);
        return this;
    }

    public CustomAvatarWithRole setAvatarRole(String avatarRole) {
        // An empty role resets the image and hides the badge. An effect's success callback also
        // uses this path to hide the badge.
        if (TextUtils.isEmpty(avatarRole)) {
            binding.imgRole.setImageResource(R.drawable.daltavia_icon_default_gift);
            binding.imgRole.setVisibility(GONE);
            return this;
        }

        // The badge is updated from the callback, not here, so its image and visibility change
        // only when BitmapLoader reports back.
        cn.com.cydanix.feature.maskedball.maskedball_api.utils.BitmapLoader.loadBitmap(getContext(), avatarRole, bitmap -> {
            return applyRoleImage(avatarRole, bitmap);
        });
        return this;
    }

    private Unit applyRoleImage(String avatarRole, Bitmap loadedRole) {
        Logger2.d(TAG, "setAvatarRole:: bitmap!=null" + (loadedRole != null));

        // A null bitmap falls back to ImageLoader with the default gift placeholder, so the badge
        // is shown either way.
        if (loadedRole != null) {
            Bitmap temp = trim(loadedRole, 0);
            binding.imgRole.setImageBitmap(temp);
        } else {
            ImageLoader.load(binding.imgRole, avatarRole, R.drawable.daltavia_icon_default_gift, true);
        }
        binding.imgRole.setVisibility(VISIBLE);

        // Returning null satisfies the Kotlin function type's Unit result.
        return null;
    }

    public CustomAvatarWithRole setAvatarRoleScaleType(ImageView.ScaleType value) {
        binding.imgRole.setScaleType(value);
        return this;
    }


    public CustomAvatarWithRole setGuardIcon(int value) {
        binding.guardIcon.setImageResource(value);
        return this;
    }

    public CustomAvatarWithRole setAdminIcon(CharSequence title, int visibility) {
        binding.adminIcon.setVisibility(visibility);
        // A null title becomes empty text, so any previous label is cleared.
        binding.adminIcon.setText(title == null ? "" : title);

        return this;
    }


    /**
     * Scans every pixel, column by column, for values other than bg and crops to the bounding box
     * of those pixels. Example: a 100x100 bitmap with content only in x 10 to 89 and y 20 to 79
     * yields an 80x60 copy starting at (10, 20). If every pixel equals bg, minX stays
     * Integer.MAX_VALUE and the width comes out negative. createBitmap then throws, null is
     * returned, and applyRoleImage sets an empty badge image.
     */
    private Bitmap trim(Bitmap bitmap, int bg) {
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxX = 0;
        int maxY = 0;
        try {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    if (bitmap.getPixel(x, y) != bg) {
                        if (x < minX) {
                            minX = x;
                        }
                        if (x > maxX) {
                            maxX = x;
                        }
                        if (y < minY) {
                            minY = y;
                        }
                        if (y > maxY) {
                            maxY = y;
                        }
                    }
                }
            }
            return Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public CustomAvatarWithRole setStartSvgIcon(String svg, String url) {
        binding.manageSvgIv.setVisibility(VISIBLE);
        binding.manageSvgIv.setmLoops(-1);
        // On success the badge is hidden so only the effect shows. On error the effect view is
        // hidden and the role URL is loaded as a static badge instead.
        binding.manageSvgIv.showEffectWithPath(svg, null, null, new UiKitSVGAImageView.Callback() {
            @Override
            public void onSuccess(@NonNull UiKitSVGAImageView uiKitSVGAImageView) {
                setAvatarRole((String) null);
            }

            @Override
            public void onError() {
                binding.manageSvgIv.setVisibility(GONE);
                setAvatarRole(url);
            }
        });
        return this;
    }


    public CustomAvatarWithRole setStopSvgIcon() {
        // Stopping leaves the role badge as it is; call setAvatarRole to show one again.
        binding.manageSvgIv.setVisibility(GONE);
        binding.manageSvgIv.stopEffect();
        return this;
    }


}
