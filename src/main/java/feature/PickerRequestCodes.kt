package feature

/** Request codes that tell apart the photo pickers of one host (PickerDelegateFragment.Builder.startPicking). */
object PickerRequestCodes {
    /** The avatar upload page's picker (UploadAvatarFragment). */
    const val PICK_AVATAR = 1
}
