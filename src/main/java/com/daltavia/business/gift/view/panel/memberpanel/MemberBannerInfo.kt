/*
 * Holds the CP flag, jump link and texts for a member banner.
 */
package com.daltavia.business.gift.view.panel.memberpanel

class MemberBannerInfo(val isCp: Boolean, val bannerJumpUrl: String?, val bannerText: String?, val btnText: String?)
