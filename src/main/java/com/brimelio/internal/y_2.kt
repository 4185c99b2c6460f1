package com.brimelio.internal

import com.google.gson.reflect.TypeToken
import com.brimelio.BrimeLioEvent

/**
 * Subclassing TypeToken keeps the full generic type List<BrimeLioEvent>, which erasure would
 * otherwise lose when it is handed to Gson.
 */
public class y_2 : TypeToken<List<BrimeLioEvent>>()
