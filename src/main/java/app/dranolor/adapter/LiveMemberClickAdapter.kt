/*
 * Declares an empty event type that extends BaseEvent and adds no members.
 */
package app.dranolor.adapter

import app.base2.BaseEvent

class LiveMemberClickAdapter: BaseEvent() {

}
