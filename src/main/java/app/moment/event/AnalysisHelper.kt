package app.moment.event

/** Posted on the event bus once the user switched personalised recommendation back on. */
class AnalysisHelper
