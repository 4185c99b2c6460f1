/*
 * Preference key under which the currently chosen domain is stored.
 */
package com.belvivia.moss.proxy

const val DOMAIN_KEY = "env_domain"
