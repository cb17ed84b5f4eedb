/*
 * Builds a dialog from one inflated layout and reshapes it by a DialogType, showing or hiding
 * panels, buttons, an edit box, lists and up to three scroll wheels when the dialog is created.
 * The constructor shows the dialog at once, which runs onCreate, binds every view and applies the
 * type. Callers therefore get a visible dialog with its public view fields ready. Button taps, and
 * for some wheel setups the end of a wheel scroll, report to the CustomDialogCallback and then
 * dismiss. Wheel selections are kept in the public SELECT_INDEX fields for the callback to read,
 * and a non-zero update type blocks back and touch handling.
 */
package com.daltavia.business.moment.view;

import app.resources3.LayoutIds;
import app.resources3.MomentLogs;
import app.resources3.ResourceIds;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class CustomDialog extends AlertDialog implements View.OnClickListener {

    private static final String TAG = CustomDialog.class.getSimpleName();

    /**
     * May be null; the dialog then applies only the button listeners and window style.
     */
    private DialogType type;
    /**
     * Root of the inflated layout, null until onCreate, and the view returned by getDialogView.
     */
    private View convertView;

    public CheckBox btnCheckbox;
    public TextView textHeader;
    public TextView textContent;
    //wheel
    public WheelView wheeListContent;


    public GridView gridViewImages;
    public RelativeLayout layoutReportImages;

    public EditText editTextContent;
    public Button btnNegative;
    public Button btnPositive;//小按钮
    public Button btnPositiveBig;//大按钮
    public LinearLayout layoutTop;
    public LinearLayout layoutBtnGroup;
    public View layoutTopBottomLine;
    public View bottomLine;
    public ListView multipleContent;
    public ScrollView textScroll;

    public CustomDialogContentView viewContent;
    private LinearLayout wheeListLinearLayout;
    private LinearLayout wheeListLinearLayout2;
    private LinearLayout wheeListLinearLayout3;
    private WheelView wheeListContent2, wheeListContent3;

    private Context context;
    private RelativeLayout layoutBase;
    private LinearLayout layoutRoot, layoutMiddle, layoutBottom;

    private ListView listViewContent;

    /**
     * Never null after construction, because a missing listener is replaced by one that does
     * nothing.
     */
    private CustomDialogCallback callback;

    private TextView textScrollContent;

    /**
     * Zero-based item indexes of the three wheels; each stays -1 until the matching
     * setWheeSelectItems method sets an initial selection.
     */
    public int SELECT_INDEX = -1;//选中项索引
    public int SELECT_INDEX2 = -1;//选中项索引
    public int SELECT_INDEX3 = -1;//选中项索引

    private ImageView imgRabbit;

    public CustomDialog(Context context, DialogType type, CustomDialogCallback listener) {
        super(context);
        this.type = type;
        this.context = context;
        callback = listener;
        if (null == callback) {
            callback = new CustomDialogCallback() {
                @Override
                public void onConfirm(CustomDialog dialog) {

                }

                @Override
                public void onCancel(CustomDialog dialog) {

                }
            };
        }
        // Showing here creates the dialog, so onCreate has run and the view fields are bound
        // before the constructor returns.
        super.show();
    }

    /**
     * 0 by default; any other value makes the dialog ignore the back key and swallow touches
     * passed to onTouchEvent.
     */
    private int updateType;

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    /**
     * Chooses which parts of the shared layout initDialogStyle shows or hides.
     */
    public enum DialogType {
        CONFIRM_WITH_TITLE,
        CONFIRM_NO_TITLE,
        CONTENT_WITH_CHECKBOX,
        EDIT,
        WHEEL_SELECT,
        WHEEL_RANGE_SELECT,
        SELECT,
        MULTIPLE_SELECT,
        CONTENT,
        NO_BUTTON,
        WHEEL_THREE_SELECT,
    }

    /**
     * Called from the button handlers and wheel scroll stops, each time just before the dialog
     * dismisses; neither method runs when the back key closes the dialog.
     */
    public interface CustomDialogCallback {
        void onConfirm(CustomDialog dialog);

        void onCancel(CustomDialog dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with no parent; setContentView then places it in the dialog window.
        convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.custom_dialog, null);
        layoutBase = convertView.findViewById(ResourceIds.layout_base);
        layoutRoot = convertView.findViewById(ResourceIds.layout_root);
        layoutTop = convertView.findViewById(ResourceIds.layout_top);
        layoutMiddle = convertView.findViewById(ResourceIds.layout_middle);
        layoutBottom = convertView.findViewById(ResourceIds.layout_bottom);
        bottomLine = convertView.findViewById(ResourceIds.bottom_line);
        layoutBtnGroup = convertView.findViewById(ResourceIds.layout_btn_group);
        multipleContent = convertView.findViewById(ResourceIds.multiple_content);
        textHeader = convertView.findViewById(ResourceIds.text_header);
        textContent = convertView.findViewById(ResourceIds.text_content);
        editTextContent = convertView.findViewById(ResourceIds.edit_text_content);
        wheeListContent = convertView.findViewById(ResourceIds.wheel_list_content);
        listViewContent = convertView.findViewById(ResourceIds.list_view_content);
        btnCheckbox = convertView.findViewById(ResourceIds.btn_checkbox);
        wheeListLinearLayout = convertView.findViewById(ResourceIds.wheel_list_layout);
        wheeListLinearLayout2 = convertView.findViewById(ResourceIds.wheel_list_layout2);
        wheeListLinearLayout3 = convertView.findViewById(ResourceIds.wheel_list_layout3);
        wheeListContent2 = convertView.findViewById(ResourceIds.wheel_list_content2);
        wheeListContent3 = convertView.findViewById(ResourceIds.wheel_list_content3);
        layoutTopBottomLine = convertView.findViewById(ResourceIds.layout_top_bottom_line);
        textScroll = convertView.findViewById(ResourceIds.text_scroll);
        textScrollContent = convertView.findViewById(ResourceIds.text_scroll_content);
        btnNegative = convertView.findViewById(ResourceIds.btn_negative);
        btnPositive = convertView.findViewById(ResourceIds.btn_positive);
        btnPositiveBig = convertView.findViewById(ResourceIds.btn_positive_big);
        viewContent = convertView.findViewById(ResourceIds.view_content);
        gridViewImages = convertView.findViewById(ResourceIds.grid_view_images);
        layoutReportImages = convertView.findViewById(ResourceIds.layout_report_images);

        setContentView(convertView);

        initDialogStyle();
    }

    private void initDialogStyle() {
        // A transparent window background lets the layout's own shape show instead of the default
        // frame.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // The window may carry flags that keep it from taking focus or the soft keyboard; clearing
        // them lets the edit box in the custom layout receive input.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        btnNegative.setOnClickListener(this);
        btnPositive.setOnClickListener(this);
        btnPositiveBig.setOnClickListener(this);

        // The buttons are wired before this check, so a dialog with no type still reports taps
        // through the callback.
        if (null == type) {
            return;
        }

        // Each case starts from the inflated layout and changes only the views it names;
        // CONFIRM_WITH_TITLE has no case and keeps the layout as inflated.
        switch (type) {
            case CONFIRM_NO_TITLE:
                layoutTop.setVisibility(View.GONE);
                break;
            case CONTENT_WITH_CHECKBOX:
                layoutTop.setVisibility(View.GONE);
                btnCheckbox.setVisibility(View.VISIBLE);
                // The bottom padding of 12 is in pixels, since setPadding takes pixel values.
                textContent.setPadding(textContent.getPaddingLeft(), textContent.getPaddingTop(), textContent.getPaddingRight(), 12);
                break;
            case EDIT:
                editTextContent.setVisibility(View.VISIBLE);
                textContent.setVisibility(View.GONE);
                break;
            case WHEEL_SELECT:
                textContent.setVisibility(View.GONE);
                wheeListContent.setVisibility(View.VISIBLE);
                // The selection listeners subtract this offset from the reported position to get
                // the item index.
                wheeListContent.setOffset(2);
                bottomLine.setVisibility(View.GONE);
                // The single-wheel type swaps the two-button row for the big confirm button.
                layoutBtnGroup.setVisibility(View.GONE);
                btnPositiveBig.setVisibility(View.VISIBLE);
                setRootTopMargin0();
                break;
            case WHEEL_RANGE_SELECT:
                textContent.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                layoutBtnGroup.setVisibility(View.GONE);
                btnPositiveBig.setVisibility(View.VISIBLE);
                // The range type uses only the second and third wheels and hides the first wheel's
                // row.
                wheeListLinearLayout.setVisibility(View.GONE);
                wheeListLinearLayout2.setVisibility(View.VISIBLE);
                wheeListLinearLayout3.setVisibility(View.VISIBLE);
                wheeListContent2.setOffset(2);
                wheeListContent3.setOffset(2);
                setRootTopMargin0();
                break;
            case SELECT:
                textContent.setVisibility(View.GONE);
                listViewContent.setVisibility(View.VISIBLE);
                // Hides the bottom area with its buttons, so this type offers no confirm or cancel
                // button.
                layoutBottom.setVisibility(View.GONE);
                setRootTopMargin0();
                break;
            case MULTIPLE_SELECT:
                textContent.setVisibility(View.GONE);
                multipleContent.setVisibility(View.VISIBLE);
                setRootTopMargin0();
                break;
            case CONTENT:
                layoutTop.setVisibility(View.GONE);
                layoutMiddle.setVisibility(View.GONE);
                viewContent.setVisibility(View.VISIBLE);
                break;
            case NO_BUTTON:
                layoutTop.setVisibility(View.GONE);
                layoutMiddle.setVisibility(View.GONE);
                // Unlike CONTENT, this type also hides the bottom area, leaving only the custom
                // content view.
                layoutBottom.setVisibility(View.GONE);
                viewContent.setVisibility(View.VISIBLE);
                break;
            case WHEEL_THREE_SELECT:
                textContent.setVisibility(View.GONE);
                bottomLine.setVisibility(View.GONE);
                layoutBtnGroup.setVisibility(View.GONE);
                btnPositiveBig.setVisibility(View.VISIBLE);
                wheeListLinearLayout.setVisibility(View.VISIBLE);
                wheeListLinearLayout2.setVisibility(View.VISIBLE);
                wheeListLinearLayout3.setVisibility(View.VISIBLE);
                wheeListContent.setOffset(2);
                wheeListContent2.setOffset(2);
                wheeListContent3.setOffset(2);
                setRootTopMargin0();
                break;
            default:
                break;
        }
    }

    private void setRootTopMargin0() {
        // The cast holds only while layout_root sits directly inside a RelativeLayout in the
        // inflated layout. setLayoutParams is called again so the changed margin is laid out.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutRoot.getLayoutParams();
        params.topMargin = 0;
        layoutRoot.setLayoutParams(params);
    }

    /**
     * @return Dialog内容视图
     */
    public View getDialogView() {
        return convertView;
    }

    @Override
    public void onBackPressed() {
        // The back key closes the dialog only when updateType is 0.
        if (0 == updateType) {
            super.onBackPressed();
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int i = v.getId();
        // Each button calls the callback before dismissing, so the callback can still read the
        // edit text, checkbox and SELECT_INDEX values while the dialog is open.
        if (i == ResourceIds.btn_negative) {
            callback.onCancel(CustomDialog.this);
            dismiss();
        } else if (i == ResourceIds.btn_positive) {
            callback.onConfirm(CustomDialog.this);
            dismiss();
        } else if (i == ResourceIds.btn_positive_big) {
            callback.onConfirm(CustomDialog.this);
            dismiss();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // A non-zero updateType returns true without the default handling, so touches never reach
        // the dialog's own touch logic, such as closing on an outside touch.
        if (0 == updateType) {
            return super.onTouchEvent(event);
        } else {
            return true;
        }
    }

    /**
     * Call only after the dialog is created. Outside the range and three-wheel types, stopping the
     * scroll confirms and closes the dialog, so a single scroll acts as a selection without
     * pressing a button.
     */
    public void setWheeSelectItems(List<String> items, int selected) {
        wheeListContent.setItems(items);
        wheeListContent.setSeletion(selected);
        // Seeds the index so that a confirm before any scroll reports the initial selection.
        SELECT_INDEX = selected;
        wheeListContent.setOnWheelViewListener(new WheelView.WheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // For example, with an offset of 2, a reported position of 5 is stored as item
                // index 3.
                SELECT_INDEX = selectedIndex - wheeListContent.getOffset();
                MomentLogs.logger.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
            }

            @Override
            public void onScrollingStop() {
                super.onScrollingStop();

                if (type != DialogType.WHEEL_RANGE_SELECT && type != DialogType.WHEEL_THREE_SELECT) {
                    callback.onConfirm(CustomDialog.this);
                    dismiss();
                }
            }
        });
    }

    public void setWheeSelectItems2(List<String> items, int selected) {
        // Unlike the first wheel, these items are set with an extra argument of 5; the third wheel
        // passes 3.
        wheeListContent2.setItems(items, 5);
        wheeListContent2.setSeletion(selected);
        SELECT_INDEX2 = selected;
        wheeListContent2.setOnWheelViewListener(new WheelView.WheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                // Stored without the offset, the same way as SELECT_INDEX.
                SELECT_INDEX2 = selectedIndex - wheeListContent2.getOffset();
                MomentLogs.logger.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
            }

            @Override
            public void onScrollingStop() {
                super.onScrollingStop();

                // In range and three-wheel dialogs the confirm button closes the dialog; an unmoved
                // wheel's index keeps the initial selected value.
                if (type != DialogType.WHEEL_RANGE_SELECT && type != DialogType.WHEEL_THREE_SELECT) {
                    callback.onConfirm(CustomDialog.this);
                    dismiss();
                }
            }
        });
    }

    public void setWheeSelectItems3(List<String> items, int selected) {
        wheeListContent3.setItems(items, 3);
        wheeListContent3.setSeletion(selected);
        // Seeded the same way, so an unmoved third wheel reports the value passed here.
        SELECT_INDEX3 = selected;
        wheeListContent3.setOnWheelViewListener(new WheelView.WheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                SELECT_INDEX3 = selectedIndex - wheeListContent3.getOffset();
                MomentLogs.logger.d(TAG, "selectedIndex: " + selectedIndex + ", item: " + item);
            }

            @Override
            public void onScrollingStop() {
                super.onScrollingStop();

                if (type != DialogType.WHEEL_RANGE_SELECT && type != DialogType.WHEEL_THREE_SELECT) {
                    callback.onConfirm(CustomDialog.this);
                    dismiss();
                }
            }
        });
    }
}
