package app.pribevel

/**
 * The skill-effect resource service: whether a skill's effect file is on the device, and its
 * download. The files live under files/skill_res, where the effect code looks them up.
 */
interface ServiceContract {

    /** True when the skill's effect file still has to be downloaded. */
    fun dispatch(skillId: String, resource: String?): Boolean

    /** Runs the block on the service's download thread. */
    fun dispatchSkill(block: () -> Unit)

    /** Downloads the skill's effect from resource (its url); the callback gets the success flag. */
    fun download(skillId: String, isForce: Boolean, resource: String?, callback: (Boolean) -> Unit)

    companion object {
        private val manager: ServiceContract by lazy { PribeVelManager() }

        fun pribeVelManager(): ServiceContract = manager
    }
}
