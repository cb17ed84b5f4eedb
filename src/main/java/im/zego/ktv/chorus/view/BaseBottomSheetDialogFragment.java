/*
 * Base for bottom sheets whose subclasses supply a layout and set it up. onCreateView inflates the
 * layout into rootView and only then calls initView, so initView can look up children of rootView.
 * The height settings are read only in onStart, so setHeight and setShowHeight take effect at the
 * next start of the sheet.
 */
package im.zego.ktv.chorus.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet of the KTV panels: inflates getLayoutResId() into rootView and hands it to
 * initView. With setShowHeight(true) the sheet opens expanded at setHeight (dp).
 */
public abstract class BaseBottomSheetDialogFragment extends BottomSheetDialogFragment {

    protected View rootView;
    private int heightDp;
    private boolean showHeight;

    public abstract int getLayoutResId();

    public abstract void initView(Bundle savedInstanceState);

    public void setHeight(int heightDp) {
        this.heightDp = heightDp;
    }

    public void setShowHeight(boolean showHeight) {
        this.showHeight = showHeight;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        initView(savedInstanceState);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Nothing changes unless setShowHeight(true) and a positive height were both given and the
        // dialog is a BottomSheetDialog. Otherwise the sheet keeps its default size and peek.
        if (!showHeight || heightDp <= 0 || !(dialog instanceof BottomSheetDialog)) {
            return;
        }
        // The sheet container comes from the Material library's own id; if it is not found, the
        // sheet is left as it is.
        View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        // Converts dp to px by screen density, truncated: 300 dp at density 2.75 gives 825 px.
        int heightPx = (int) (heightDp * getResources().getDisplayMetrics().density);
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        params.height = heightPx;
        sheet.setLayoutParams(params);
        // A peek height equal to the full height, together with the expanded state, opens the
        // sheet at heightPx at once instead of at the default peek.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
        behavior.setPeekHeight(heightPx);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
