/*
 * Empty marker interface extending the common gift panel type.
 */
package app.gift.memberpanel

import com.daltavia.business.gift.common.panel.GiftPanel as Gift

interface GiftPanel : Gift
