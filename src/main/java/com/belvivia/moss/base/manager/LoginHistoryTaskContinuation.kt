package com.belvivia.moss.base.manager
