package state

/** Value of the shared LiveData keyed by this class: the member screen's state flag. */
class StateChangeEvent(val state: Boolean)
