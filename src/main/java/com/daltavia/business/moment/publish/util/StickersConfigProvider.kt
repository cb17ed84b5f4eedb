/*
 * Builds fallback sticker and background-color settings from hard-coded values. Both factories
 * live in the companion object, hold no state and build new objects on every call, so callers may
 * change what they get back without affecting later calls. Nothing is read from the network or
 * from storage here.
 */
package com.daltavia.business.moment.publish.util

import com.cydanix.feature.config.bean.ColorListBg
import com.cydanix.feature.config.bean.StickersConfig

class StickersConfigProvider {
	companion object {
		fun createDefaultStickersConfig(): StickersConfig {
			// Both lists are assigned before anything is added, because every later addition goes
			// through a safe call on these properties.
			val defaultConfig = StickersConfig()
			defaultConfig.stickers_list = ArrayList()
			defaultConfig.color_list = ArrayList()

			// Twenty sticker image URLs, kept in the order added, which is the order anyone
			// reading stickers_list sees them.
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050711534459950218.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050711540267915253.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050622155042122546.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050622160386790891.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050711511215569479.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050711512021049921.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050711495384063011.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050711510591752182.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050711541127999912.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050711535289706724.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202206/2022061317191910817718.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050622163855372841.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050711472320233154.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050711541836430736.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050711512827327450.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050711513524508724.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050711503283912635.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050711493227639169.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050711494064276935.png")
			defaultConfig.stickers_list?.add("https://img.assets.example/upload/files/202205/2022050711542793029493.png")

			// Three start and end color pairs as #RRGGBB strings, appended to color_list as
			// color1, color2, color3.
			val color1 = ColorListBg()
			color1.startColor = "#EAFFFE"
			color1.endColor = "#E9F6FF"
			val color2 = ColorListBg()
			color2.startColor = "#FFE9F2"
			color2.endColor = "#FFF5DA"
			val color3 = ColorListBg()
			color3.startColor = "#EDEDFF"
			color3.endColor = "#FFE8F2"
			defaultConfig.color_list?.add(color1)
			defaultConfig.color_list?.add(color2)
			defaultConfig.color_list?.add(color3)
			return defaultConfig
		}

		/**
		 * Returns six #RRGGBB strings in a new list on each call, independent of any
		 * StickersConfig.
		 */
		fun createDefaultColors(): ArrayList<String> {
			val defaultColors = ArrayList<String>()
			defaultColors.add("#FFD9D9")
			defaultColors.add("#D9F6FF")
			defaultColors.add("#FFF2D9")
			defaultColors.add("#E9FFD9")
			defaultColors.add("#F1E5FF")
			defaultColors.add("#FFE3D9")
			return defaultColors
		}
	}
}
