package im.zego.ktv.chorus.view;

/**
 * Bottom sheet of the KTV song lists (the order dialog); the same frame as
 * BaseBottomSheetDialogFragment.
 */
public abstract class BaseKtvBottomDialogFragment extends BaseBottomSheetDialogFragment {
}
