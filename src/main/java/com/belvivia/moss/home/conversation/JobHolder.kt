package com.belvivia.moss.home.conversation

import kotlinx.coroutines.Job

/**
 * [job] フィールドだけを持つホルダー。
 */
class JobHolder { var job: Job? = null }
