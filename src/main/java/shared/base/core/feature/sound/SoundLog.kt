package shared.base.core.feature.sound

import app.log4.Logger
import app.log4.Logger2

/** The sound-effect screens' log (module "sound"). */
val logger: Logger = Logger2.createLogger("sound")
