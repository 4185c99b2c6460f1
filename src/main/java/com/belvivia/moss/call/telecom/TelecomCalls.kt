package com.belvivia.moss.call.telecom
