/*
 * Shows a fixed error text on the game's view when getGameView returns one.
 */
package com.cydanix.game.mesh

class ShowLoadErrorAction(private val game: QuaneLia) {
    fun execute() {
        QuaneLia.getGameView(game)?.showError("加载失败")
    }
}
