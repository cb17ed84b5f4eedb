package callback

/**
 * What the KTV applause helper hands out to be told of an applause (KtvApplauseHelper.getCallback).
 */
interface ApplauseCallback
