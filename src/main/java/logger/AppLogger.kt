package logger

import app.log4.Logger

/** The push part's logger (module "base:push") for the push services and receivers. */
class AppLogger : Logger by push2.logger
