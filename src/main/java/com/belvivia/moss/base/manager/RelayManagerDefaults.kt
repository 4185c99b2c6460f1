/*
 * Declares an empty class, RelayManagerDefaults, with no members or state.
 */
package com.belvivia.moss.base.manager

class RelayManagerDefaults
