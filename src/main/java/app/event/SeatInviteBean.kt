/*
 * Empty subclass of HideGiftPackageEntranceEvent adding no fields or overrides.
 */
package app.event

import mainevent.HideGiftPackageEntranceEvent

class SeatInviteBean : HideGiftPackageEntranceEvent()
