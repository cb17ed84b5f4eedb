/*
 * Event carrying a mutable totalCount and an isFamily flag.
 */
package app.model

import app.base2.BaseEvent

class FamilyCountBean (
        var totalCount: Int,
        var isFamily: Boolean
):BaseEvent(){

}
