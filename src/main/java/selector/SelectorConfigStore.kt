package selector

/**
 * The settings of the media picker sessions: [getConfig] gives a new settings object, which is
 * added to [configs] while its session runs; the last one added applies.
 */
class SelectorConfigStore private constructor() {
    val configs: MutableList<SelectorConfig> = ArrayList()

    fun getConfig(): SelectorConfig = SelectorConfig()

    /** The settings that apply now, a default one when none was added. */
    fun current(): SelectorConfig = configs.lastOrNull() ?: SelectorConfig()

    companion object {
        private val instance = SelectorConfigStore()

        @JvmStatic
        fun getInstance(): SelectorConfigStore = instance
    }
}
