package app.kit.business.moment.publish.camera.beauty.contract

/** The shot screen as its manager tells it: the album button's prompt, once its text is known. */
interface BeautyPhotographyView {
    fun showAlbumPromptBubble(content: String?)
}
